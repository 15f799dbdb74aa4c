/*
 * Model listing a currency's records, each with an sj time wrapper plus id, realquantity, rowid,
 * typeStr and guess strings. The sample's quantity and show_realquantity keys have no matching
 * field here.
 */
package cn.evravex.app.bean;

import java.util.List;

public class OneCurrencyList extends BaseModel {

    /**
     * data : [{"sj":{"time":"1537517806"},"id":"456f47f26f6043598e5be29c61810686","quantity":"1.00000000","realquantity":"0.99898000","rowid":"ydm561tmu","typeStr":"挂单","show_realquantity":""},{"sj":{"time":"1537503342"},"id":"617d3b036c4c4392b508513622f6d189","quantity":"1.00000000","realquantity":"0.99898000","rowid":"ydm561tmu","typeStr":"挂单","show_realquantity":""}]
     */

    public List<Data> data;
    public class Data {
        public Sj sj;
        public String id;
        public String realquantity;
        public String rowid;
        public String typeStr;
        public String guess;//猜涨跌

        public class Sj {
            public long time;
        }
    }
}
