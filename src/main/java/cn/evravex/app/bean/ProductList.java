/*
 * Model for a page of products: data holds the items and extra carries the user's cart count. Item
 * numbers such as price, sale count and store count arrive as strings in the sample and stay
 * strings here.
 */
package cn.evravex.app.bean;

import java.io.Serializable;
import java.util.List;

public class ProductList extends BaseModel implements Serializable {

    /**
     * data : [{"Id":"097ed07b-4a28-43d0-8bf3-5885f189f712","CoverPath":"1.jpg","Title":"胡椒","SaleCount":"372","StoreCount":"10","Unit":"包","Price":"11"},{"Id":"1107586a-7406-4f18-bd61-5b6acf1e3ec2","CoverPath":"1.jpg","Title":"营养Level2","SaleCount":"84","StoreCount":"5","Unit":"公斤","Price":"18"},{"Id":"aa0d5ad0-df5b-4aed-a6f9-e50b58798b12","CoverPath":"1.jpg","Title":"生鲜Level2","SaleCount":"3","StoreCount":"100","Unit":"梯","Price":"12"},{"Id":"c74862db-f3b9-4d01-a9cc-6b71ddf0a88a","CoverPath":"1.jpg","Title":"新鲜菠菜","SaleCount":"1","StoreCount":"100","Unit":"梯","Price":"108"},{"Id":"e27ecbcb-eec3-434b-8409-4c1f28781293","CoverPath":"1.jpg","Title":"测试","SaleCount":"0","StoreCount":"10","Unit":"KG","Price":"200"}]
     * extra : {"UserCartCount":0}
     */

    public Extra extra;
    public List<Data> data;

    /**
     * UserCartCount is a number (0) in the sample but is stored as a string.
     */
    public static class Extra implements Serializable {
        /**
         * UserCartCount : 0
         */

        public String UserCartCount;
    }

    public static class Data implements Serializable{
        /**
         * Id : 097ed07b-4a28-43d0-8bf3-5885f189f712
         * CoverPath : 1.jpg
         * Title : 胡椒
         * SaleCount : 372
         * StoreCount : 10
         * Unit : 包
         * Price : 11
         * Count
         */

        public String Id;
        public String CoverPath;
        public String Title;
        public String SaleCount;
        public String StoreCount;
        public String Unit;
        public String Price;
        /**
         * UserCartId, Count and Intro do not appear in the sample, so they stay null for responses
         * shaped like it.
         */
        public String UserCartId;
        public String Count;
        public String Intro;
        /**
         * selected and addCartNum are not in the sample response; they start as false and 0 unless
         * set after parsing.
         */
        public boolean selected;
        public int addCartNum;
    }
}
