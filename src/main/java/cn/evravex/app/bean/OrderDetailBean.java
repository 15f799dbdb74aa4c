/*
 * Model for a single order's detail, with a data object created up front. Every value is a string,
 * including sj, which the sample sends as a bare number, and the money fields, which the sample
 * shows with eight decimal places.
 */
package cn.evravex.app.bean;

public class OrderDetailBean extends BaseModel {
    /**
     * data : {"orderId":"7dffd116b8b0b8bdf76ac566b23f2bc1","status":"PENDING","currencyName":"eth","currencyId":"f8c579f0-730d-4eb9-b389-bb0abc401050","projectName":"hashpower","price":"1.00000000","number":"2","projectId":"b7bb76b1819d42328377e6736510f033","sj":1535363511,"totalPrice":"2.00000000"}
     */

    public DataResult data=new DataResult();
    public class DataResult {
        /**
         * orderId : 7dffd116b8b0b8bdf76ac566b23f2bc1
         * status : PENDING
         * currencyName : eth
         * currencyId : f8c579f0-730d-4eb9-b389-bb0abc401050
         * projectName : hashpower
         * price : 1.00000000
         * number : 2
         * projectId : b7bb76b1819d42328377e6736510f033
         * sj : 1535363511
         * totalPrice : 2.00000000
         */

        public String orderId;
        /**
         * The sample shows status as an uppercase word such as PENDING, so it is compared as text.
         */
        public String status;
        public String currencyName;
        public String currencyId;
        public String projectName;
        public String price;
        public String number;
        public String projectId;
        public String sj;
        /**
         * Sent ready-made rather than computed here; in the sample it equals price 1.00000000
         * times number 2.
         */
        public String totalPrice;

        /**
         * 每日电费
         */
        public String electricity;
        /**
         * 委托代管期限
         */
        public String trusteeship;
        /**
         * 效率
         */
        public String hashOne;
        /**
         * 产能周期
         */
        public String period;
    }
}
