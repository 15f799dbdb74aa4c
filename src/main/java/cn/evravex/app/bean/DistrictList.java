/*
 * Leaf node of the region tree under CityList, holding ID, Name and a selection flag; the empty
 * constructor leaves both strings null.
 */
package cn.evravex.app.bean;

import java.io.Serializable;

/**
 * 地区
 */
public class DistrictList implements Serializable {

    private static final long serialVersionUID = 1L;
    public String ID;
    public String Name;

    public boolean isSelected;

    public DistrictList() {

    }

    public DistrictList(String ID, String Name) {
        this.ID = ID;
        this.Name = Name;
    }
}
