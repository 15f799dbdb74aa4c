/*
 * Plain holder of account summary values, all kept as strings.
 */
package cn.evravex.app.bean;

public class MineFieldHeaderInfo {

	public String accountId;
	public String ye;
	public String millLine;
	public String earnLastDay;
	public String millAll;
	public String hashLastDay;
}
