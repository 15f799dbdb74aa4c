/*
 * Model whose data list holds notice detail rows with content, read state, publish time, name and
 * ip.
 */
package cn.evravex.app.bean;

import java.util.List;

public class NoticeDetails extends BaseModel {

    public List<Data> data;

    public class Data {

        public String Content;
        public String IsRead;
        public String PublicTime;
        public String name;
        public String ip;
    }
}
