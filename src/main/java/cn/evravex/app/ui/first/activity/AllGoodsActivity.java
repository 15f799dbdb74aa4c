/*
 * Shows a product browser with a category list and a paged grid of products for the picked
 * category. Loading starts with a category request; its response selects the first category and
 * triggers the first product refresh. Later taps on a category select it and refresh again.
 * Pull-to-refresh clears the collected goods and asks for page 1, load-more asks for the next
 * page, and every accepted product response appends to goodsList and rebinds the grid over it. The
 * shared state is cateId and page, which decide what getData asks for and which responses are
 * kept.
 */
package cn.evravex.app.ui.first.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import cn.appoa.aframework.titlebar.BaseTitlebar;
import cn.appoa.aframework.titlebar.DefaultTitlebar;
import cn.appoa.aframework.widget.noscroll.NoScrollGridView;
import cn.evravex.app.R;
import cn.evravex.app.adapter.GoodsHomeAdapter;
import cn.evravex.app.adapter.GoodsTypeAdapter;
import cn.evravex.app.adapter.SubCategoryAdapter;
import cn.evravex.app.base.BaseActivity;
import cn.evravex.app.bean.ExpertsList;
import cn.evravex.app.bean.NewsList;
import cn.evravex.app.bean.ProductCategoryList;
import cn.evravex.app.bean.ProductList;
import cn.evravex.app.listener.OnListItemClickListener;
import cn.evravex.app.ui.first.mvp.presenter.GoodPresenter;
import cn.evravex.app.ui.first.mvp.view.GoodView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AllGoodsActivity extends BaseActivity<GoodPresenter> implements OnListItemClickListener, GoodView {


    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.gridview_goods)
    NoScrollGridView gridview_goods;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.viewStub)
    ViewStub viewStub;
    private List<ProductCategoryList.Data> goodsTypeList = new ArrayList<>();
    private GoodsTypeAdapter adapter;
    private GoodsHomeAdapter goodadapter;
    /**
     * Goods collected across pages for the current category; refresh empties it and each accepted
     * response appends to it.
     */
    private List<ProductList.Data> goodsList = new ArrayList<>();
    /**
     * Next page to request: refresh sets it to 1 and loadMore adds 1 before asking, so two
     * load-mores after a refresh ask for pages 2 and 3.
     */
    private int page = 1;
    /**
     * Id of the selected category; it is sent with every product request and used to drop
     * responses for another category.
     */
    private String cateId = "";
    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_all_goods);

    }

    @Override
    public GoodPresenter initPresenter() {
        return new GoodPresenter();
    }

    @Override
    public void onAttachView() {
        mPresenter.onAttach(this);
    }


    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this)
                .setTitle("全部商品")
                .setLineHeight(1)
                .setBackImage(R.drawable.arrow_back_blue)
                .create();
    }

    @Override
    public void initData() {

        // Products are not requested here because a category Id is needed first. The first refresh
        // happens in getProductCategoryList.
        mPresenter.getProductCategoryList(mActivity, 1);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
                // The spinner is stopped after a fixed 1000 ms on the current thread's looper,
                // whether or not the product response has arrived.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });


    }
    private void getData(){
        // Asks the presenter for one page of the selected category; the result comes back through
        // getProductList.
        mPresenter.getProductList(mActivity, cateId,"", page);

    }

    public void refresh() {
        // Collected goods are cleared before the request, so the next response starts a fresh
        // list; the grid is told at once, so it shows no goods that are gone.
        goodsList.clear();
        // The grid has no adapter until the first accepted product response; after that it is
        // always the SubCategoryAdapter set in getProductList, which the cast relies on.
        if (gridview_goods.getAdapter() != null) {
            ((SubCategoryAdapter) gridview_goods.getAdapter()).notifyDataSetChanged();
        }
        page=1;
        getData();
    }

    /**
     * Each call moves page forward by one whatever the last response held; an empty page leaves
     * goodsList as it is.
     */
    public void loadMore() {
        page++;
        getData();

    }
    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void getExpertsList(List<ExpertsList.Data> list) {

    }

    @Override
    public void getNewsList(List<NewsList.Data> list) {

    }

    @Override
    public void getProductCategoryList(List<ProductCategoryList.Data> list) {
        // A null or empty response leaves the category list without an adapter or click handler,
        // and no product request is made.
        if (list!=null&&list.size()>0){
            // Appends rather than replaces, so a second response would add its categories after
            // the first ones.
            goodsTypeList.addAll(list);
            adapter = new GoodsTypeAdapter(mActivity, goodsTypeList);
            listView.setAdapter(adapter);
            // The first category starts selected and its Id becomes cateId before refresh, so the
            // first product request is for that category.
            goodsTypeList.get(0).selected = true;
            cateId= goodsTypeList.get(0).Id;
            refresh();
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // All flags are cleared before one is set, which keeps exactly one category
                    // selected; refresh then restarts paging at 1 for the new cateId.
                    for (int j = 0; j < goodsTypeList.size(); j++) {
                        goodsTypeList.get(j).selected = false;
                    }
                    goodsTypeList.get(position).selected = true;
                    cateId = goodsTypeList.get(position).Id;
                    adapter.notifyDataSetChanged();
                    refresh();

                }
            });


        }

    }
    @Override
    public void getProductList(List<ProductList.Data> list, String productsType) {
        // A null response, or one for a category no longer picked, is ignored. An empty page shows
        // the empty stub only when nothing has been collected yet. An empty later page keeps the
        // goods already shown.
        if (list != null && TextUtils.equals(cateId, productsType)) {
            if (list.size() == 0) {
                if (goodsList.size() == 0) {
                    refreshLayout.setVisibility(View.GONE);
                    viewStub.setVisibility(View.VISIBLE);
                }
            } else {
                goodsList.addAll(list);
                refreshLayout.setVisibility(View.VISIBLE);
                viewStub.setVisibility(View.GONE);
            }

            // A new adapter over the same goodsList is set on each accepted response, including an
            // empty one; the click handler reads goodsList at tap time, so position maps to the
            // entry shown.
            SubCategoryAdapter adapter = new SubCategoryAdapter(mActivity, goodsList);
            gridview_goods.setAdapter(adapter);
            gridview_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    startActivity(new Intent(mActivity, GoodDetailActivity.class).putExtra("dataBean", goodsList.get(position)));
                }
            });

        }
    }
}
