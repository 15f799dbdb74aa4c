/*
 * Model whose data object is created up front and holds a merchant's profile and order figures as
 * strings; passSj alone is a long.
 */
package cn.evravex.app.bean;

public class MerchantOrderInfo extends BaseModel {

    public  DataResult data = new DataResult();
    public class DataResult{

        public String nickname;
        public String icon;
        public String countOrderNum;
        public String thirtyDayOrder;
        public String sj;
        public String rank;
        public long passSj;
        public String userid;
        public String orderRate;
    }
}
