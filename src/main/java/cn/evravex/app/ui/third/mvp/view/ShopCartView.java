/*
 * Callbacks that ShopCartPresenter calls on the main thread, after loading has been dismissed,
 * once a cart or version response has parsed.
 */
package cn.evravex.app.ui.third.mvp.view;

import cn.appoa.aframework.view.IBaseView;
import cn.evravex.app.bean.CheckVersionBean;
import cn.evravex.app.bean.ProductList;

import java.util.List;

public interface ShopCartView extends IBaseView {

    /**
     * number receives extra.UserCartCount from the cart list response.
     */
    void getProductList(List<ProductList.Data> lp, String number);

    void needUpdate(List<CheckVersionBean.Data> lp);

}
