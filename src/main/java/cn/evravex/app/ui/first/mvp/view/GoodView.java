/*
 * Declares the callbacks a presenter uses to hand loaded product categories, experts, products and
 * news lists to a screen; the product list also arrives with a num string.
 */
package cn.evravex.app.ui.first.mvp.view;

import cn.appoa.aframework.view.IBaseView;
import cn.evravex.app.bean.ExpertsList;
import cn.evravex.app.bean.NewsList;
import cn.evravex.app.bean.ProductCategoryList;
import cn.evravex.app.bean.ProductList;

import java.util.List;

public interface GoodView extends IBaseView {

    void getProductCategoryList(List<ProductCategoryList.Data> dataList);

    void getExpertsList(List<ExpertsList.Data> dataList);

    void getProductList(List<ProductList.Data> dataList, String num);

   void getNewsList(List<NewsList.Data> dataList);
}
