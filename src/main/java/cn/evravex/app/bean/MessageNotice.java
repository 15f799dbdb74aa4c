/*
 * Model listing notices with title, publish and add times, id, an IsRead value kept as a string,
 * content and cover path.
 */
package cn.evravex.app.bean;

import java.io.Serializable;
import java.util.List;

public class MessageNotice extends BaseModel {

    public List<Data> data;

    public static class Data implements Serializable{

        public String Title;
        public String PublicTime;
        public String AddTime;
        public String Id;
        public String IsRead;
        public String Content;
        public String CoverPath;
    }
}
