/*
 * Model listing news items with content, title, publish time, cover path, id and ShareURL, all
 * strings.
 */
package cn.evravex.app.bean;

import java.io.Serializable;
import java.util.List;

public class NewsList extends BaseModel implements Serializable {

    public List<Data> data;

    public static class Data implements Serializable{

        public String Content;
        public String Title;
        public String PublicTime;
        public String CoverPath;
        public String Id;
        public String ShareURL;
    }
}
