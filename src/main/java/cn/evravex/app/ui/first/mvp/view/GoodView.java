package cn.evravex.app.ui.first.mvp.view;

import cn.appoa.aframework.view.IBaseView;
import cn.evravex.app.bean.ExpertsList;
import cn.evravex.app.bean.NewsList;
import cn.evravex.app.bean.ProductCategoryList;
import cn.evravex.app.bean.ProductList;

import java.util.List;

/**
 * Screen callbacks that receive the Data lists a presenter loads; getProductList also receives a
 * num string.
 */
public interface GoodView extends IBaseView {

    void getProductCategoryList(List<ProductCategoryList.Data> DateList);

    void getExpertsList(List<ExpertsList.Data> DateList);

    void getProductList(List<ProductList.Data> DateList, String num);

   void getNewsList(List<NewsList.Data> DateList);
}
