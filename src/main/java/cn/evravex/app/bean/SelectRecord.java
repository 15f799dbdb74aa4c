/*
 * Serializable record choice; unlike SelectAccount, the constructor takes type first and then
 * name, leaving selected false.
 */
package cn.evravex.app.bean;

import java.io.Serializable;

/**
 * 选择记录
 */

public class SelectRecord implements Serializable {

    public String name;
    public String type;
    public boolean selected;
    public int position;

    public SelectRecord(String type, String name) {
        super();
        this.name = name;
        this.type = type;
    }

}
