/*
 * Model whose data list holds bank entries with a logo path, background image path, name and id.
 * In the sample both paths are relative and start with a slash; they are not full URLs.
 */
package cn.evravex.app.bean;

import java.io.Serializable;
import java.util.List;

public class BankList extends BaseModel implements Serializable {

    /**
     * data : [{"LogoPath":"/Public/images/logo.png","BackgroundPath":"/Public/images/backing_bg.png","Name":"亚哥银行","Id":"e9f5ca4e-149d-4015-af5a-0e5ef4573cf0"},{"LogoPath":"/Public/images/logo.png","BackgroundPath":"/Public/images/backing_bg.png","Name":"中国银行","Id":"94f7fb09-256a-4cb7-81e2-2bcca5d81c49"},{"LogoPath":"/Public/images/logo.png","BackgroundPath":"/Public/images/backing_bg.png","Name":"华夏银行","Id":"80913020-fc89-4be1-80ce-dc7ede508283"}]
     */

    public List<Data> data;

    /**
     * Static and Serializable, so an entry can be serialized on its own, without an outer
     * BankList.
     */
    public static class Data implements Serializable{
        /**
         * LogoPath : /Public/images/logo.png
         * BackgroundPath : /Public/images/backing_bg.png
         * Name : 亚哥银行
         * Id : e9f5ca4e-149d-4015-af5a-0e5ef4573cf0
         */

        public String LogoPath;
        public String BackgroundPath;
        public String Name;
        public String Id;
    }
}
