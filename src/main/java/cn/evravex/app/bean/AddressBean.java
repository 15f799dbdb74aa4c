/*
 * Model whose data list holds address records: the address parts, name, mobile, id, add time and
 * an IsDefault flag stored as a string.
 */
package cn.evravex.app.bean;

import java.io.Serializable;
import java.util.List;

public class AddressBean extends BaseModel implements Serializable{

    public List<Data> data;

    public static class Data implements Serializable{

        public String AddressSheng;
        public String AddressShi;
        public String AddressXian;
        public String AddressDetails;
        public String IsDefault;
        public String Name;
        public String Mobile;
        public String Id;
        public String AddTime;
    }
}
