/*
 * Model for one machine's detail. Its data object is created up front and carries the same status,
 * name, ip, sn and endtime fields as a FieldMillList entry, plus yesterdayearn and countEarn kept
 * as strings.
 */
package cn.evravex.app.bean;

public class FieldMillListDetail extends BaseModel {
    /**
     * data : {"status":"1","name":"服务器-01","ip":"192.168.1.50","sn":"SN545487","endtime":{"time":1535380856},"yesterdayearn":"122130","countEarn":"915560"}
     */

    public DataResult data=new DataResult();

    public class DataResult {
        /**
         * status : 1
         * name : 服务器-01
         * ip : 192.168.1.50
         * sn : SN545487
         * endtime : {"time":1535380856}
         * yesterdayearn : 122130
         * countEarn : 915560
         */

        public String status;
        public String name;
        public String ip;
        public String sn;
        public Endtime endtime;
        public String yesterdayearn;
        public String countEarn;

        public class Endtime {
            /**
             * Unlike FieldMillList's sample, this sample sends time as a bare number.
             */
            public long time;
        }
    }
}
