/*
 * Shows the user's notice messages as a paged list. initData wires the pull-to-refresh and
 * load-more gestures and then requests page 0. The presenter answers through setMessageNotice,
 * which appends each page to one list that the adapter also reads. refresh clears that list and
 * restarts at page 0, while loadMore asks for the next page. Tapping a row opens the detail screen
 * with that row's Id. If the very first reply is empty, the refresh layout is hidden and the empty
 * view stub is shown in its place.
 */
package cn.evravex.app.ui.fourth.activity;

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
import cn.evravex.app.adapter.MessageNoticeAdapter;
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

public class MessageNoticeActivity extends BaseActivity<MessagePresenter> implements OnListItemClickListener, MessageView {


    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    @BindView(R.id.viewStub)
    ViewStub viewStub;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created on the first non-null reply, not in initData, so it stays null until the presenter
     * has answered at least once.
     */
    private MessageNoticeAdapter adapter;

    /**
     * Zero-based page index sent unchanged to the presenter. refresh sets it back to 0, and each
     * loadMore adds one, so the first load-more after opening asks for page 1.
     */
    private int page = 0;

    /**
     * Holds every page received since the last refresh, in arrival order. The adapter is built
     * over this same instance, and onItemClick indexes it by position.
     */
    private List<MessageNotice.Data> list = new ArrayList<>();
    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_message_notice);
    }

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this)
                .setTitle("通知消息")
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
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refresh();
                // The spinner is closed after a fixed 1000 ms whether or not the reply has
                // arrived. The same pattern is used for load-more below.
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
        // Sends the current page value, so callers must set page before calling this.
        mPresenter.getNoticeList(mActivity,page);

    }

    public void refresh(){
        // Cleared before the request so the reply, which only appends, starts from an empty list.
        // The adapter shows this list and is told of the clear.
        list.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        page=0;
        getData();

    }

    /**
     * 加载更多
     */
    public void loadMore(){
        // The page is incremented before the request, so the request asks for the page after the
        // last one fetched.
        page++;
        getData();
    }

    @Override
    public void onItemClick(View v, int position) {
        // The position is used as an index into list, which lines up with the adapter because both
        // share the same list.
        startActivity(new Intent(mActivity, NoticeMessageDetailActivity.class).putExtra("msgId",list.get(position).Id));
    }

    @Override
    public void setMessageNotice(List<MessageNotice.Data> list) {
        if (list != null){
            if (list.size()==0){
                // The empty state is used only when nothing has accumulated. An empty later page,
                // such as the end of the data on load-more, leaves the existing rows on screen.
                if (this.list.size()==0){
                    refreshLayout.setVisibility(View.GONE);
                    viewStub.setVisibility(View.VISIBLE);
                }
            }else {
                this.list.addAll(list);

            }
            // The first non-null reply, even an empty one, sets an adapter over the whole
            // accumulated list; later replies tell the same adapter, so the list keeps its place.
            if (adapter == null) {
                adapter = new MessageNoticeAdapter(mActivity,this.list,R.layout.item_message_system,this);
                rv_list.setLayoutManager(new LinearLayoutManager(mActivity));
                rv_list.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            // The list is made non-focusable in touch mode and then asked for focus after each
            // reply.
            rv_list.setFocusableInTouchMode(false);
            rv_list.requestFocus();
        }
    }

    /**
     * Message-count replies from the shared view interface are ignored on this screen.
     */
    @Override
    public void setUserMsgCount(List<UserMsgCount.Data> list) {

    }
}
