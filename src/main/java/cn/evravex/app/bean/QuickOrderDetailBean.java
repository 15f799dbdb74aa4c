/*
 * Models one quick-order detail: order identity and state, names and phones, amounts kept as
 * strings, a nested PaySj time, and a list of PayType payment methods, each with a selected flag.
 */
package cn.evravex.app.bean;

import java.util.List;

public class QuickOrderDetailBean {
	/**
	 * Starts as an empty DataResult, so reading data before any parse gives null fields instead of
	 * a null object.
	 */
	public DataResult data = new DataResult();

	public class DataResult {
		public String orderid;
		public String nickname;
		public String ordernumber;
		public String orderstate;
		public String ordertype;
		public PaySj paySj;
		public String endTime;
		// 交易类型
		public String type;
		//币种ID
		public String currencyid;
		public String symbol;
		public String quantity;
		public String price;
		public String tranprice;
		public String objRealName;
		public String phone;
		public String objPhone;
		public String copyquantity;
		public String appealStatus;
		public List<PayType> payType;
		public String sj;

		public String realname;

		public String bankno;

		public String bankpay;

		public String wxpay;

		public String alipay;

		public String serverDate;

		public String objNickname;

		public class PaySj {
			public String time;
		}

		public class PayType {
			public String cardid;
			public String tdcodeimg;
			public String type;
			public String cardno;
			public boolean selected;
		}
	}
}
