/*
 * Response model for a bank card list. Both the outer class and the static nested Data implement
 * Serializable, so a whole card list can be serialized, and Data needs no outer instance.
 */
package cn.evravex.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 储蓄卡列表
 */
public class UserBankCardGetList extends BaseModel implements Serializable{

    public List<Data> data;

    public static class Data implements Serializable{

        public String BankName;
        public String BankBackgroundPath;
        public String BankLogoPath;
        public String Id;
        public String AddTime;
        public String BankId;
        public String CardNo;
    }

}
