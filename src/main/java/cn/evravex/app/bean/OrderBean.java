/*
 * Model listing orders. Each order keeps its status flags, payment, shipping and address fields as
 * strings and carries a Details list of GoodsDetails line items.
 */
package cn.evravex.app.bean;

import java.io.Serializable;
import java.util.List;

public class OrderBean extends BaseModel implements Serializable{

    public List<Data> data;

    public static class Data implements Serializable{

        public String AddTime;
        /**
         * IsCancel, IsComp and IsPay are strings rather than booleans, so callers have to compare
         * text.
         */
        public String IsCancel;
        public String Amount;
        public String OrderStatus;
        public String PayWay;
        public String AddressMobile;
        public String Id;
        public String PayTime;
        public String AddressName;
        public String ExpressName;
        public String ProductCount;
        public String IsComp;
        public String Remark;
        public String ExpressNo;
        public String AddressSheng;
        public String IsPay;
        public String AddressDetails;
        public String AddressShi;
        public String OrderNo;
        public String AddressXian;

        public List<GoodsDetails> Details;
        /**
         * GoodsDetails is an inner class, not a static one, so each instance holds a reference to
         * its enclosing Data, and serializing a line item also serializes its whole order.
         */
        public class GoodsDetails implements Serializable{

            /**
             * CoverPath : 1.jpg
             * Count : 1
             * Id : c74862db-f3b9-4d01-a9cc-6b71ddf0a88a
             * Unit : 梯
             * Price : 108
             * Title : 新鲜菠菜
             * SaleCount : 1
             * StoreCount : 100
             */

            public String CoverPath;
            public String Count;
            public String Id;
            public String Unit;
            public String Price;
            public String AddTime;
            public String Title;
            public String SaleCount;
            public String StoreCount;
            public String Amount;
            public String ProductId;
        }

    }
}
