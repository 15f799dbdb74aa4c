/*
 * Model listing currencies with name, deposit, logo, ye and currencyid strings, plus a selected
 * flag that starts false.
 */
package cn.evravex.app.bean;

import java.util.List;

public class DepositCoinNumBean extends BaseModel {

    public List<Data> data;
    public class Data{
        public String name;
        public String deposit;
        public String logo;
        public String ye;
        public String currencyid;
        public boolean selected;
    }
}
