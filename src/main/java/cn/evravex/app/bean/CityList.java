/*
 * City node with ID, Name, a selection flag and a Childrens list of DistrictList. Childrens stays
 * null unless the three-argument constructor or the deserializer fills it.
 */
package cn.evravex.app.bean;

import java.io.Serializable;
import java.util.List;

public class CityList implements Serializable {

    private static final long serialVersionUID = 1L;
    // 区域
    // {"Name":"滁州市","ID":"20908","Childrens":["Name":"滁州市","ID":"82668"]}
    public String Name;
    public String ID;
    public boolean isSelected;
    public List<DistrictList> Childrens;

    public CityList() {

    }

    public CityList(String ID, String Name) {
        this.ID = ID;
        this.Name = Name;
    }

    public CityList(String ID, String Name, List<DistrictList> Childrens) {
        this.ID = ID;
        this.Name = Name;
        this.Childrens = Childrens;
    }
}
