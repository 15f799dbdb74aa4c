/*
 * Model for a buy order's result; data starts as an empty DataResult rather than null, and every
 * field in it is a string.
 */
package cn.evravex.app.bean;

public class ClickBuySubmitBean extends BaseModel {
    public DataResult data=new DataResult();
    public class DataResult{
        public String orderid;
        public String totalprice;
        public String price;
        public String coinName;
        public String quantity;
        public String payType;
    }
}
