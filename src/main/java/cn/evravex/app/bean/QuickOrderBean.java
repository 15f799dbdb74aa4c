/*
 * Response model extending BaseModel whose data list holds quick-order rows, each with quantities,
 * prices, state and time values kept as plain strings.
 */
package cn.evravex.app.bean;

import java.util.List;

public class QuickOrderBean extends BaseModel{
	public List<Data> data;

	public class Data {
		public String id;
		public String type;
		public String quantity;
		public String totalquantity;
		public String price;
		public String totalPrice;
		public String ordertype;
		public String sj;
		public String paySj;
		public String ordername;
		public String cname;
		public String cid;
		public String orderstate;
	}
}
