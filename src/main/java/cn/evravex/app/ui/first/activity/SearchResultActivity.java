/*
 * Lists products for the keyword passed in as the "key" extra. It pages through
 * GoodPresenter.getProductList, whose results return through the GoodView callback getProductList.
 * Pull-to-refresh clears the list and requests page 1; load-more increments page and requests the
 * next. Each returned page is appended to one list that also backs the adapter. If nothing has
 * ever loaded and an empty page arrives, the refresh layout is hidden and the ViewStub is shown. A
 * tapped row opens GoodDetailActivity with that product as "dataBean".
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
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evravex.app.R;
import cn.evravex.app.adapter.SearchResultAdapter;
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

/**
 * 搜索结果页
 */
public class SearchResultActivity extends BaseActivity<GoodPresenter> implements View.OnClickListener,OnListItemClickListener,GoodView{
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.viewStub)
    ViewStub viewStub;

    /**
     * Set from the intent; initView shows it in et_search, and every request sends it.
     */
    private String key = "";
    /**
     * 1-based page counter sent with each request.
     */
    private int page = 1;
    private SearchResultAdapter adapter;
    /**
     * The adapter displays this same list, so appending here and notifying is enough to show new
     * rows.
     */
    private List<ProductList.Data> list = new ArrayList<>();


    @Override
    public void initIntent(Intent intent) {
        key = intent.getStringExtra("key");
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_search_result);
    }

    @Override
    public void initView() {
        super.initView();
        et_search.setText(key);
    }

    /**
     * 初始化presenter
     */
    @Override
    public GoodPresenter initPresenter() {
        return new GoodPresenter();
    }

    /**
     * 将presenter绑定
     */
    @Override
    public void onAttachView() {
        mPresenter.onAttach(this);
    }

    @Override
    public void initData() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refresh();
                // The refresh indicator closes after a fixed 1000 ms, whether or not the response
                // has arrived by then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshlayout.finishRefresh();
                    }
                },1000);
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadMore();
                new Handler().postDelayed((new Runnable() {
                    @Override
                    public void run() {
                        refreshlayout.finishLoadMore();
                    }
                }),1000);
            }
        });
        getData();
    }

    /**
     * 获取相关商品/或搜索商品
     */
    private void getData(){
        // Sends a fixed "0", the current key and page. The result comes back through
        // getProductList below.
        mPresenter.getProductList(mActivity,"0",key, page);
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes this.list, the same list the adapter shows.
        startActivity(new Intent(mActivity, GoodDetailActivity.class).putExtra("dataBean", list.get(position)));
    }

    /**
     * 刷新
     */
    public void refresh(){
        // Clearing before the request makes page 1 replace the earlier results instead of being
        // appended; the adapter is told at once.
        list.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        page = 1;
        getData();
    }

    /**
     * 加载更多
     */
    public void loadMore(){
        // For example, after pages 1 and 2 have loaded, page becomes 3. It still increments after
        // an empty page.
        page += 1;
        getData();
    }

    @OnClick({R.id.iv_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void getProductList(List<ProductList.Data> list, String msg) {
        if (list != null) {
            if (list.size() == 0) {//没商品了
                // The empty view appears only when nothing was ever loaded; an empty later page
                // leaves the existing rows in place. A null list skips all of this.
                if (this.list.size() == 0) {//总集合大小==0，从来没获取商品
                    refreshLayout.setVisibility(View.GONE);
                    viewStub.setVisibility(View.VISIBLE);
                }
            } else {//集合大小不为0
                this.list.addAll(list);
            }

            // Built once; later pages only notify it, so the list keeps its place.
            if (adapter == null) {
                adapter = new SearchResultAdapter(mActivity,this.list,R.layout.item_search_list,this);
                rv_list.setLayoutManager(new LinearLayoutManager(mActivity));
                rv_list.setAdapter(adapter);
                //防止打开页面就弹出软键盘
                rv_list.setFocusableInTouchMode(false);
                rv_list.requestFocus();
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Only product results are used here; the other GoodView callbacks do nothing.
     */
    @Override
    public void getExpertsList(List<ExpertsList.Data> list) {

    }

    @Override
    public void getNewsList(List<NewsList.Data> list) {

    }

    @Override
    public void getProductCategoryList(List<ProductCategoryList.Data> list) {

    }

}
