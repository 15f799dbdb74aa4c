/*
 * Model whose data object is created up front and holds sj, typeStr, sxf, quantity, realquantity,
 * statusStr, walleturl and showquantity as strings.
 */
package cn.evravex.app.bean;

public class OneDealDetail extends BaseModel {
    public DataResult data=new DataResult();
    public class DataResult{
        public String sj;
        public String typeStr;
        public String sxf;
        public String quantity;
        public String realquantity;
        public String statusStr;
        public String walleturl;
        public String showquantity;
    }
    //一币链成交 详细信息
}
