/*
 * Plain holder of an expert's icon, name and level as strings.
 */
package cn.evravex.app.bean;

public class ExpertBean {

	public String icon;
	public String name;
	public String level;
}
