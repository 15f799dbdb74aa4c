/*
 * Serializable response whose static Data entries carry Msg and Notice values as strings.
 */
package cn.evravex.app.bean;

import java.io.Serializable;
import java.util.List;

public class UserMsgCount extends BaseModel implements Serializable {

    public List<Data> data;

    public static class Data implements Serializable {
        public String Msg;
        public String Notice;
    }

}
