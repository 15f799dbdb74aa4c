/*
 * Model whose data list holds provinces, each with ID, Name, a selection flag and a Childrens list
 * of CityList. The sample shows each child as an ID and Name pair.
 */
package cn.evravex.app.bean;

import java.io.Serializable;
import java.util.List;

public class ProvinceList extends BaseModel implements Serializable {

    /**
     * ID : 23079
     * Name : 北京市
     * Childrens : [{"Name":"北京市","ID":"9656"},{"Name":"石家庄市","ID":"9657"},{"Name":"唐山市","ID":"9680"},{"Name":"秦皇岛市","ID":"9708"},{"Name":"邯郸市","ID":"9716"},{"Name":"邢台市","ID":"9739"},{"Name":"保定市","ID":"9766"},{"Name":"张家口市","ID":"9797"},{"Name":"承德市","ID":"9825"},{"Name":"沧州市","ID":"9841"},{"Name":"廊坊市","ID":"9869"},{"Name":"衡水市","ID":"9881"}]
     */

    public List<Data> data;

    /**
     * The top of a province, CityList, DistrictList tree.
     */
    public static class Data implements Serializable {
        private static final long serialVersionUID = 1L;
        public String Name;
        public String ID;
        /**
         * isSelected is absent from the sample and starts false.
         */
        public boolean isSelected;
        public List<CityList> Childrens;

    }
}
