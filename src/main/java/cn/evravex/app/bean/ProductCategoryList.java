/*
 * Model listing product categories by Id and Name, with a selected flag that the sample lacks and
 * that starts false.
 */
package cn.evravex.app.bean;

import java.io.Serializable;
import java.util.List;

public class ProductCategoryList extends BaseModel implements Serializable {

    public List<Data> data;

    public static class Data implements Serializable{
        /**
         * Id : 02ec8b30-a246-4257-be94-dcce2bf5458d
         * Name : 粮油
         */

        public String Id;
        public String Name;

        public boolean selected;
    }
}
