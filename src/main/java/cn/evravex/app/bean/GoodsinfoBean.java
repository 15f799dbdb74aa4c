/*
 * Plain goods row: image, name, price, unit and num as strings, plus a selection flag.
 */
package cn.evravex.app.bean;

public class GoodsinfoBean {

	public String image;
	public String name;
	public String price;
	public String unit;
	public String num;
	public boolean selected;
	
}
