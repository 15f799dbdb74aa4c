/*
 * Model whose data list holds version records with a download URL, VerNo, VerContent, VerId and
 * VerStatus, all kept as strings.
 */
package cn.evravex.app.bean;

import java.io.Serializable;
import java.util.List;

public class CheckVersionBean extends BaseModel implements Serializable{

    public List<Data> data;

    public static class Data implements Serializable{

        public String DownloadURL;
        public String VerNo;
        public String VerContent;
        public String VerId;
        public String VerStatus;
    }
}
