/*
 * Model listing membership price options, each with an id, two description strings, a numeric
 * Price and an ischeck flag that starts false.
 */
package cn.evravex.app.bean;

import java.io.Serializable;
import java.util.List;

public class MemberPrice extends BaseModel {


    /**
     * data : [{"MemberPriceId":"6e6962b3-4bac-4c6b-8481-d81e3406461a","MemberDesc":"月免费会员","DayDesc":"按月租用","Price":10},{"MemberPriceId":"c7a12cf3-b80f-4797-8cd0-6c4a3f2a5ce1","MemberDesc":"半年免费会员","DayDesc":"180天","Price":299},{"MemberPriceId":"377f4b8a-267f-47a4-9812-c266fadf390f","MemberDesc":"季度免费会员","DayDesc":"90天","Price":169},{"MemberPriceId":"963c89fc-d90f-4028-b313-3fd630f6c14e","MemberDesc":"年度免费会员","DayDesc":"365天","Price":499}]
     */

    public List<Data> data;
    public static class Data implements Serializable{
        /**
         * MemberPriceId : 6e6962b3-4bac-4c6b-8481-d81e3406461a
         * MemberDesc : 月免费会员
         * DayDesc : 按月租用
         * Price : 10.0
         */

        public String MemberPriceId;
        public String MemberDesc;
        public String DayDesc;
        /**
         * Price is a double, unlike the string prices in the other models here, so the sample's
         * 299 reads back as 299.0.
         */
        public double Price;
        public boolean ischeck;
    }

}
