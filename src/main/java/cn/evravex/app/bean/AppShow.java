package cn.evravex.app.bean;

import java.util.List;

public class AppShow extends BaseModel {

    public List<Data> data;

    /**
     * Non-static inner class; each instance needs an enclosing AppShow.
     */
    public class Data {

        public String Copyrigth_EN2;
        public String Copyrigth_EN1;
        public String Copyrigth_CN;
        public String Phone;
        public String Email;
        public String WxGZH;
    }
}
