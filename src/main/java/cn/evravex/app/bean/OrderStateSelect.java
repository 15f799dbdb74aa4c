/*
 * Filter option pairing a display name with a type id, plus a selection flag that starts false.
 */
package cn.evravex.app.bean;

/**
 * 订单状态筛选
 */
public class OrderStateSelect {

	public String state;// 名称
	public String type;// ID
	public boolean isSelected;
	public OrderStateSelect(String state, String type) {
		this.state = state;
		this.type = type;
	}

}
