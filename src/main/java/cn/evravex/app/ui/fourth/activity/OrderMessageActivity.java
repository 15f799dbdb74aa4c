/*
 * Lists order messages in a paged RecyclerView that supports pull-to-refresh, fed by
 * MessagePresenter. initData wires refresh and load-more, then requests page 0. refresh clears the
 * shared list and restarts at page 0, while loadMore moves on to the next page. Each reply reaches
 * setMessageNotice, which appends to the same list the adapter shows. An empty reply while nothing
 * is shown swaps the list view for the empty-state stub.
 */
package cn.evravex.app.ui.fourth.activity;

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
import cn.evravex.app.adapter.MessageOrderAdapter;
import cn.evravex.app.base.BaseActivity;
import cn.evravex.app.bean.MessageNotice;
import cn.evravex.app.bean.UserMsgCount;
import cn.evravex.app.listener.OnListItemClickListener;
import cn.evravex.app.ui.fourth.mvp.presenter.MessagePresenter;
import cn.evravex.app.ui.fourth.mvp.view.MessageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class OrderMessageActivity extends BaseActivity<MessagePresenter> implements OnListItemClickListener, MessageView {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.viewStub)
    ViewStub viewStub;
    private MessageOrderAdapter adapter;
    /**
     * Page index sent with each request. It starts at 0 and refresh resets it to 0.
     */
    private int page = 0;

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_message_notice);
    }

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this)
                .setTitle("订单消息")
                .setLineHeight(1)
                .setBackImage(R.drawable.arrow_back_blue)
                .create();
    }

    @Override
    public MessagePresenter initPresenter() {
        return new MessagePresenter();
    }

    @Override
    public void onAttachView() {
        mPresenter.onAttach(this);
    }

    @Override
    public void initData() {

        // The refresh spinner stops after a fixed 1000 ms, not when the reply arrives; load-more
        // below works the same way.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refresh();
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
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadMore();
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
        mPresenter.getUserMsgList(mActivity, page);
    }

    /**
     * The single list shared with the adapter. Replies are appended to it, so the adapter relies
     * on this same instance throughout.
     */
    private List<MessageNotice.Data> list = new ArrayList<>();

    public void refresh() {
        // The list is cleared before the request so that the reply replaces the old rows instead
        // of appending to them. The adapter shows this list and is told of the clear.
        list.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        page = 0;
        getData();
    }

    public void loadMore() {
        // Each pull asks for the next page; for example, two pulls from page 0 request pages 1 and
        // 2.
        page++;
        getData();
    }

    @Override
    public void setMessageNotice(List<MessageNotice.Data> data) {
        // A null reply changes nothing. An empty reply switches to the empty-state stub only when
        // the list holds no rows yet. A non-empty reply is appended after the rows already shown.
        if (data != null) {
            if (data.size() == 0) {
                if (list.size() == 0) {
                    refreshLayout.setVisibility(View.GONE);
                    viewStub.setVisibility(View.VISIBLE);
                }
            } else {
                list.addAll(data);
            }

            // The first response sets an adapter over the whole accumulated list; later ones tell
            // the same adapter, so the list keeps its place.
            if (adapter == null) {
                adapter = new MessageOrderAdapter(mActivity, list, R.layout.item_message_order,this);
                //设置布局管理器
                rv_list.setLayoutManager(new LinearLayoutManager(mActivity));
                //设置Adapter
                rv_list.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            rv_list.setFocusableInTouchMode(false);
            rv_list.requestFocus();
        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void setUserMsgCount(List<UserMsgCount.Data> data) {

    }
}
