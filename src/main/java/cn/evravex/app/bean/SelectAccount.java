/*
 * Serializable selectable account; the constructor sets only name and type, leaving selected false
 * and position zero.
 */
package cn.evravex.app.bean;

import java.io.Serializable;

/**
 * 选择账户
 */

public class SelectAccount implements Serializable {
    public String name;
    public String type;
    public boolean selected;
    public int position;

    public SelectAccount(String name, String type) {
        super();
        this.name = name;
        this.type = type;
    }

}
