/*
 * Plain holder that pairs a bank id with its name, both filled by the constructor.
 */
package cn.evravex.app.bean;

public class BankBean {

	public String id;
	public String name;

	public BankBean(String id, String name) {
		this.id = id;
		this.name = name;
	}
}
