/*
 * Serializable currency choice; the constructor takes type, then an int bg, and leaves selected
 * false and position zero.
 */
package cn.evravex.app.bean;

import java.io.Serializable;

/**
 * 选择币种
 */

public class SelectCurrency implements Serializable {

    public int bg;
    public String type;
    public boolean selected;
    public int position;

    public SelectCurrency(String type, int bg) {
        super();
        this.bg = bg;
        this.type = type;
    }

}
