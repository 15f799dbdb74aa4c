/*
 * Holds an order's state code and, when built with two arguments, the order id as well.
 */
package cn.evravex.app.ui.first.mvp;

public class OrderState {
    public int state;
    public String order_id;

    public OrderState(int state) {
        this.state = state;
    }

    public OrderState(int state, String order_id) {
        this.state = state;
        this.order_id = order_id;
    }
}
