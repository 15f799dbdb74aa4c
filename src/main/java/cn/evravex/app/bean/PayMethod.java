/*
 * Model listing payment currencies with logo, coinName, currencyid and a selected flag.
 */
package cn.evravex.app.bean;

import java.util.List;

public class PayMethod extends BaseModel {

    public List<DataResult> data;
    public class DataResult{
        public String logo;
        public String coinName;
        public boolean selected;
        public String currencyid;
    }
}
