/*
 * Model listing experts with position, intro, content, head image path, name and id; the static
 * Data class can be serialized on its own.
 */
package cn.evravex.app.bean;

import java.io.Serializable;
import java.util.List;

public class ExpertsList extends BaseModel implements Serializable {

    public List<Data> data;

    public static class Data implements Serializable {

        public String Position;
        public String Intro;
        public String Content;
        public String HeadPath;
        public String Name;
        public String Id;
    }
}
