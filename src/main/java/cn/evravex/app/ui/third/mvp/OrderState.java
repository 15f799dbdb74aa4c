package cn.evravex.app.ui.third.mvp;

/**
 * order_id stays null when the one-argument constructor is used.
 */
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
