/*
 * Model listing entries with province, district, city and street address, MemberId, Phone, Id,
 * Name and AddTime. IsDefault is a boolean here, unlike the string flag in AddressBean.
 */
package cn.evravex.app.bean;

import java.io.Serializable;
import java.util.List;

public class MyBankBean extends BaseModel implements Serializable {

    public List<Data> data;

    public static class Data implements Serializable {

        public String ProvinceName;
        public String DistrictName;
        public String Address;
        public String MemberId;
        public String CityName;
        public String Phone;
        public String Id;
        public boolean IsDefault;
        public String Name;
        public String AddTime;
    }
}
