/*
 * Model whose data list holds check-in records, each a number string and an sj value kept as
 * formatted date text, as in the sample.
 */
package cn.evravex.app.bean;

import java.util.List;

public class DayCheckInRecordBean extends BaseModel {
    /**
     * data : [{"number":"fcabb432e2","sj":"2018-08-25 16:25:19"},{"number":"aea00630e1","sj":"2018-08-25 12:10:18"}]
     */

    public List<Data> data;

    public class Data {
        /**
         * number : fcabb432e2
         * sj : 2018-08-25 16:25:19
         */

        public String number;
        public String sj;
    }
}
