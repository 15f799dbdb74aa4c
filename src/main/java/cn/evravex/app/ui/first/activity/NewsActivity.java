/*
 * Shows a paged news list with pull-to-refresh and load-more, fetching each page through
 * GoodPresenter and receiving it in getNewsList. page and list are shared state: refresh resets
 * both and asks for page 1, while loadMore increments page and asks for the next one. Each
 * non-empty reply is appended to list, which the adapter reads directly. Tapping a row opens
 * NewsDetailActivity with that item's Id.
 */
package cn.evravex.app.ui.first.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.BindView;

import cn.appoa.aframework.titlebar.BaseTitlebar;
import cn.appoa.aframework.titlebar.DefaultTitlebar;
import cn.evravex.app.R;
import cn.evravex.app.adapter.NewsAdapter;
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

public class NewsActivity extends BaseActivity<GoodPresenter> implements OnListItemClickListener, GoodView {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.viewStub)
    ViewStub viewStub;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private NewsAdapter adapter;
    /**
     * 1-based index of the page last requested; loadMore moves it ahead before the reply arrives.
     */
    private int page = 1;
    /**
     * Backing list shared with NewsAdapter; items are added and cleared in place and the adapter
     * is only notified, never replaced.
     */
    private List<NewsList.Data> list = new ArrayList<>();

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_message_notice);
    }

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this)
                .setTitle("新闻动态")
                .setLineHeight(1.0F)
                .setBackImage(R.drawable.arrow_back_blue)
                .create();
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
    public void initData() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshlayout) {
                refresh();
                // finishRefresh runs after a fixed 1000 ms rather than when the reply arrives, so
                // the spinner can stop before or after the data lands.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshlayout.finishRefresh();
                    }
                }, 1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshlayout) {
                loadMore();
                // The load-more indicator likewise stops after a fixed 1000 ms, whatever the
                // reply.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshlayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
        getData();
    }

    private void getData() {
        mPresenter.getNewsList(mActivity, page);
    }

    public void refresh() {
        // Cleared before the request so the reply replaces the old items instead of being
        // appended; the adapter is told at once.
        list.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        page = 1;
        getData();
    }

    public void loadMore() {
        page++;
        getData();
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes list directly, which matches the adapter because the adapter was built
        // over this same list.
        startActivity(new Intent(mActivity, NewsDetailActivity.class).putExtra("newsId", list.get(position).Id));

    }

    @Override
    public void getProductList(List<ProductList.Data> dataList, String cartCount) {

    }

    @Override
    public void getExpertsList(List<ExpertsList.Data> dataList) {

    }

    @Override
    public void getNewsList(List<NewsList.Data> dataList) {
        // A null reply leaves the screen unchanged. An empty reply with nothing loaded yet hides
        // the list and shows the empty stub. An empty later page keeps the items already shown. The
        // adapter is built over the whole list on the first reply; later replies only notify it, so
        // the list keeps its place.
        if (dataList != null) {
            if (dataList.size() == 0) {
                if (list.size() == 0) {
                    refreshLayout.setVisibility(View.GONE);
                    viewStub.setVisibility(View.VISIBLE);
                }
            } else {
                list.addAll(dataList);
            }
            if (adapter == null) {
                adapter = new NewsAdapter(mActivity, list, R.layout.item_news_list, this);
                rv_list.setLayoutManager(new LinearLayoutManager(mActivity));
                rv_list.setAdapter(adapter);
                rv_list.setFocusableInTouchMode(false);
                rv_list.requestFocus();
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void getProductCategoryList(List<ProductCategoryList.Data> dataList) {

    }
}
