/*
 * Callbacks a presenter uses to deliver product, product-category, expert and news lists to a
 * screen.
 */
package cn.evravex.app.ui.third.mvp.view;

import cn.appoa.aframework.view.IBaseView;
import cn.evravex.app.bean.ExpertsList;
import cn.evravex.app.bean.NewsList;
import cn.evravex.app.bean.ProductCategoryList;
import cn.evravex.app.bean.ProductList;

import java.util.List;

public interface GoodView extends IBaseView {

    void getProductList(List<ProductList.Data> lp);

    void getProductCategoryList(List<ProductCategoryList.Data> lp);

    void getExpertsList(List<ExpertsList.Data> lp);

    void getNewsList(List<NewsList.Data> lp);

}
