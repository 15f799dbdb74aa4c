/*
 * Model whose data object is created up front and holds getCoinPriceList, a list of fee entries
 * for each currency, each with a convertCny string.
 */
package cn.evravex.app.bean;

import java.util.List;

public class FeeList extends BaseModel {
    public DataResult data = new DataResult();
    public class DataResult{
        public List<GetCoinPriceList> getCoinPriceList;
        public class GetCoinPriceList{
            public String currencyid;
            public String coinName;
            public String fee;
            public String convertCny;
        }
    }
}
