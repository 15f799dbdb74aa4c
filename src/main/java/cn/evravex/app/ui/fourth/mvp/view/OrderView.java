/*
 * Callbacks for order screens. One delivers an order list, one an order detail, and three deliver
 * messages after a delete, cancel or pay action succeeds.
 */
package cn.evravex.app.ui.fourth.mvp.view;

import cn.appoa.aframework.view.IBaseView;
import cn.evravex.app.bean.OrderDetailBean;
import cn.evravex.app.bean.OrderBean;

import java.util.List;

public interface OrderView extends IBaseView {

    void getOrderList(List<OrderBean.Data> dataList);

    void getOrderDetail(OrderDetailBean.DataResult dataResult);

    void deleteOrderSuccess(String message);

    void cancelOrderSuccess(String message);

    void payOrderSuccess(String message);
}
