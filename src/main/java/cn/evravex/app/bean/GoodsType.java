/*
 * Selectable goods type; the constructor takes name before id.
 */
package cn.evravex.app.bean;

public class GoodsType {

	public String id;
	public String name;
	public boolean selected;

    public GoodsType(String name, String id) {
        this.name = name;
        this.id = id;
    }
}
