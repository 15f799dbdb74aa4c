/*
 * Standalone model, not a BaseModel, that carries its own Code and Msg with a data list of
 * regions, each holding int Id and ParentID values and an IsOpen flag.
 */
package cn.evravex.app.bean;

import java.io.Serializable;
import java.util.List;

public class CommonCityList implements Serializable {
    private static final long serialVersionUID = 1L;
    public int Code;
    public String Msg;
    /**
     * Id : 1 ParentID : 0 Name : 北京 IsOpen : true
     */

    public List<DataBean> data;

    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 1L;
        public int Id;
        public int ParentID;
        public String Name;
        public boolean IsOpen;

    }
}
