/*
 * Response model whose data list holds entries with a single code string.
 */
package cn.evravex.app.bean;

import java.util.List;

public class VerifyCode extends BaseModel {

	public List<DataResult> data;

	public class DataResult {
		public String code;
	}
}
