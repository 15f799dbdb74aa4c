/*
 * Shows one category's products in a grid and pages through them with pull-to-refresh and
 * load-more. initData wires both gestures, reads the category id from the arguments and asks
 * GoodPresenter for the current page. The presenter answers on the main thread through
 * getProductList, which appends the page to goodsList and rebinds the grid. goodsList and page are
 * the shared state: refresh empties the list and resets page to 1, while loadMore only advances
 * page, so responses build up the list in the order they arrive. A tap on a grid cell opens the
 * detail screen with the product at that position.
 */
package cn.evravex.app.ui.first.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;

import butterknife.BindView;

import cn.appoa.aframework.widget.noscroll.NoScrollGridView;
import cn.evravex.app.R;
import cn.evravex.app.adapter.GoodsHomeAdapter;
import cn.evravex.app.adapter.SubCategoryAdapter;
import cn.evravex.app.base.BaseFragment;
import cn.evravex.app.bean.ExpertsList;
import cn.evravex.app.bean.NewsList;
import cn.evravex.app.bean.ProductCategoryList;
import cn.evravex.app.bean.ProductList;
import cn.evravex.app.listener.OnListItemClickListener;
import cn.evravex.app.ui.first.activity.GoodDetailActivity;
import cn.evravex.app.ui.first.mvp.presenter.GoodPresenter;
import cn.evravex.app.ui.first.mvp.view.GoodView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the products of one category in a grid, paged through the presenter. The category id
 * arrives through a non-default constructor, which also keeps it in the arguments, so a fragment
 * the system makes again with the no-argument constructor has it; the annotation silences the lint
 * rule about that constructor.
 */
@SuppressLint("ValidFragment")
public class GoodsListFragment extends BaseFragment<GoodPresenter> implements OnListItemClickListener, GoodView {


    @BindView(R.id.gridview_goods)
    NoScrollGridView gridview_goods;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Every product received since the last refresh, in arrival order; the adapter and both click
     * handlers index into it by grid position.
     */
    private List<ProductList.Data> goodsList = new ArrayList<>();

    private String id;
    private GoodsHomeAdapter goodadapter;
    /**
     * Sent as PageIndex; starts at 1 and only refresh sets it back.
     */
    private int page = 1;

    public GoodsListFragment() {
    }

    public GoodsListFragment(String id) {

        this.id = id;
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        setArguments(bundle);
    }

    @BindView(R.id.viewStub)
    ViewStub viewStub;
    @BindView(R.id.nsv_view)
    NestedScrollView nsv_view;

    @Override
    public View initFragment(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without a parent, so layout params from the container are not
        // applied to its root.
        return View.inflate(getActivity(), R.layout.fragment_goods, null);
    }

    @Override
    public GoodPresenter initPresenter() {
        return new GoodPresenter();
    }

    @Override
    public void onAttachView() {
        // Hands this fragment to the presenter so its results reach getProductList; without it
        // every presenter request returns at once, because the presenter checks for an attached
        // view first.
        mPresenter.onAttach(this);
    }

    @Override
    public void initData() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
                // The spinner stops after a fixed 1000 ms, not when the response arrives, so a
                // slow response can land after the gesture has ended.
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
                // Same fixed 1000 ms delay as for refresh.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
        // The first load requests page 1 with the id kept in the arguments.
        id = getArguments().getString("id");
        getData();
    }

    private void getData() {
        // A tab tapped before its page was made: the page loads when it is made.
        if (mPresenter == null) return;
        mPresenter.getProductList(mActivity, id, "", page);
    }

    /**
     * Clearing before the request lets the next response's addAll start from empty. The empty-view
     * check in getProductList depends on this size being zero. A grid already shown is told at once.
     */
    public void refresh() {
        goodsList.clear();
        // The cast matches the adapter type that getProductList sets on the grid.
        if (gridview_goods != null && gridview_goods.getAdapter() != null) {
            ((SubCategoryAdapter) gridview_goods.getAdapter()).notifyDataSetChanged();
        }
        page = 1;
        getData();
    }

    public void loadMore() {
        // The page is advanced before the request: after pages 1 and 2 are shown, the next
        // load-more sends PageIndex 3 and its rows are appended after the twelve already held.
        page++;
        getData();
    }


    @Override
    public void onItemClick(View view, int position) {
        // position indexes goodsList directly, so it must come from a list that shows goodsList in
        // the same order.
        startActivity(new Intent(mActivity, GoodDetailActivity.class).putExtra("dataBean", goodsList.get(position)));
    }

    @Override
    public void getProductList(List<ProductList.Data> mData, String cartCount) {
        if (mData != null) {

            // An empty page swaps the grid for the stub only when nothing is held yet; an empty
            // page after earlier ones leaves the rows on screen.
            if (mData.size() == 0) {
                if (goodsList.size() == 0) {
                    refreshLayout.setVisibility(View.GONE);
                    viewStub.setVisibility(View.VISIBLE);
                }
            } else {
                refreshLayout.setVisibility(View.VISIBLE);
                viewStub.setVisibility(View.GONE);
                // A fresh adapter over the whole list is set for every non-empty page, so the grid
                // redraws all rows, not just the new ones.
                goodsList.addAll(mData);
                SubCategoryAdapter adapter = new SubCategoryAdapter(mActivity, goodsList);
                gridview_goods.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                // The listener reads goodsList at tap time, so positions stay right after later
                // pages are appended.
                gridview_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        startActivity(new Intent(mActivity, GoodDetailActivity.class).putExtra("dataBean", goodsList.get(position)));
                    }
                });
            }

        }
    }

    @Override
    public void getProductCategoryList(List<ProductCategoryList.Data> mData) {

    }

    @Override
    public void getExpertsList(List<ExpertsList.Data> mData) {

    }

    @Override
    public void getNewsList(List<NewsList.Data> mData) {

    }
}
