/*
 * Response model whose data list holds entries carrying a single path string.
 */
package cn.evravex.app.bean;

import java.util.List;

public class UploadFileBean extends BaseModel{

	public List<DataResult> data;
	public class DataResult {
		public String path;
	}
}
