/*
 * Lists experts in a RecyclerView page by page and opens ExpertDetailActivity for the tapped one.
 * initData wires pull-to-refresh and load-more, then asks for page 1. Each response from the
 * presenter comes back through getExpertsList and is appended to list, which the adapter reads
 * directly. refresh empties list and restarts at page 1, loadMore asks for the next page, and an
 * item tap hands the matching list entry over as the dataBean extra. The other GoodView callbacks
 * do nothing here.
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
import cn.evravex.app.adapter.ExpertListAdapter;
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

public class ExpertListActivity extends BaseActivity<GoodPresenter> implements OnListItemClickListener, GoodView {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.viewStub)
    ViewStub viewStub;
    /**
     * Next page to ask for; a refresh followed by two load-mores requests pages 1, 2 and 3.
     */
    private int page = 1;
    /**
     * Experts gathered across pages; the adapter shares this list, so changes show up after a
     * notify.
     */
    private List<ExpertsList.Data> list = new ArrayList<>();

    private ExpertListAdapter adapter;
    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.detault_list_refresh);
    }

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this)
                .setTitle("专家列表")
                .setLineHeight(1)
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
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
                // The spinner stops after a fixed 1000 ms, whether or not the response has
                // arrived.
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
        // The first request runs after both listeners are set, with page still at 1.
        getData();
    }
    private void getData(){
        mPresenter.getExpertsList(mActivity,  page);

    }

    public void refresh() {
        list.clear();
        // The adapter is built only on the first non-null response, so it may still be null here.
        if (adapter != null) adapter.notifyDataSetChanged();
        page=1;
        getData();
    }

    public void loadMore() {
        page++;
        getData();

    }


    @Override
    public void onItemClick(View view, int position) {
        // position indexes list directly, which holds because the adapter shows that same list;
        // ExpertDetailActivity reads the entry back under the key dataBean.
        startActivity(new Intent(mActivity, ExpertDetailActivity.class).putExtra("dataBean",list.get(position)));
    }

    @Override
    public void getExpertsList(List<ExpertsList.Data> inflist) {
        // A null response changes nothing. An empty page shows the empty stub only when no expert
        // has been gathered yet, so an empty later page keeps the experts already shown.
        if (inflist!=null){
            if (inflist.size()==0){
                if (list.size()==0){
                    refreshLayout.setVisibility(View.GONE);
                    viewStub.setVisibility(View.VISIBLE);
                }
            }else {
                list.addAll(inflist);
            }

        // Adapter and layout manager are built over the accumulated list on the first non-null
        // response; later pages only notify it, so the list keeps its place. Passing this activity
        // routes item taps to onItemClick.
        if (adapter == null) {
            adapter = new ExpertListAdapter(mActivity, list, R.layout.item_expert_list1,this);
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
    public void getNewsList(List<NewsList.Data> list) {

    }

    @Override
    public void getProductCategoryList(List<ProductCategoryList.Data> list) {

    }

    @Override
    public void getProductList(List<ProductList.Data> list, String collect) {

    }
}
