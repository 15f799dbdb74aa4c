/*
 * Model for a list of machines, each with status, name, ip and sn strings and an endtime wrapper.
 * Unlike most models here it does not extend BaseModel, so data is its only field. In the sample,
 * status takes the values 0 to 3.
 */
package cn.evravex.app.bean;

import java.util.List;

public class FieldMillList  {
    /**
     * data : [{"status":"1","name":"服务器-01","ip":"192.168.1.2","sn":"SN545487","endtime":{"time":"1535449881"}},{"status":"0","name":"服务器-02","ip":"192.168.1.3","sn":"SN545487","endtime":{"time":"1535449881"}},{"status":"2","name":"服务器-03","ip":"192.168.1.4","sn":"SN545487","endtime":{"time":"1535449881"}},{"status":"3","name":"服务器-04","ip":"192.168.1.5","sn":"SN545487","endtime":{"time":"1535449881"}},{"status":"1","name":"服务器-05","ip":"192.168.1.6","sn":"SN545487","endtime":{"time":"1535449881"}},{"status":"0","name":"服务器-06","ip":"192.168.1.7","sn":"SN545487","endtime":{"time":"1535449881"}},{"status":"2","name":"服务器-07","ip":"192.168.1.8","sn":"SN545487","endtime":{"time":"1535449881"}},{"status":"3","name":"服务器-08","ip":"192.168.1.9","sn":"SN545487","endtime":{"time":"1535449881"}},{"status":"1","name":"服务器-09","ip":"192.168.1.10","sn":"SN545487","endtime":{"time":"1535449881"}}]
     */

    public List<Data> data;

    public class Data {
        /**
         * status : 1
         * name : 服务器-01
         * ip : 192.168.1.2
         * sn : SN545487
         * endtime : {"time":"1535449881"}
         */

        public String status;
        public String name;
        public String ip;
        public String sn;
        public Endtime endtime;

        /**
         * The sample sends time as a quoted string, while the field is a long, so the JSON reader
         * must turn numeric strings into numbers.
         */
        public class Endtime {
            /**
             * time : 1535449881
             */

            public long time;
        }
    }
}
