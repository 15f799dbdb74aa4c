/*
 * Lists the user's bank cards and lets another screen pick one. The "type" extra decides whether
 * tapping a card selects it. The value "1" posts the card as a BankState on the shared bus and
 * closes the screen, and any other value makes taps do nothing. Adding a card opens
 * AddMyBankActivity with request code 1. A RESULT_OK return that carries an intent reloads the
 * list, and so does a UserState bus event with state 6. Each reply from the presenter appends
 * cards to one shared list and builds a new adapter over it.
 */
package cn.evravex.app.ui.fourth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.appoa.aframework.titlebar.BaseTitlebar;
import cn.appoa.aframework.titlebar.DefaultTitlebar;
import cn.evravex.app.R;
import cn.evravex.app.adapter.BankListAdapter;
import cn.evravex.app.base.BaseActivity;
import cn.evravex.app.bean.BankList;
import cn.evravex.app.bean.UserBankCardGetList;
import cn.evravex.app.listener.OnListItemClickListener;
import cn.evravex.app.ui.fourth.mvp.BankState;
import cn.evravex.app.ui.fourth.mvp.UserState;
import cn.evravex.app.ui.fourth.mvp.presenter.BankPresenter;
import cn.evravex.app.ui.fourth.mvp.view.BankView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import zm.bus.event.BusProvider;

/**
 * 描述: ${我的银行卡}
 *
 */

public class MyBankActivity extends BaseActivity<BankPresenter> implements OnListItemClickListener, View.OnClickListener, BankView {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.ll_add_bank)
    LinearLayout ll_add_bank;
    private BankListAdapter adapter;
    private List<UserBankCardGetList.Data> list = new ArrayList<>();
    private UserBankCardGetList.Data addressBean = null;
    private int page = 1;
    /**
     * Selection mode flag taken from the launching intent in initData. It may be null when the
     * extra is absent, which onItemClick tolerates.
     */
    private String type = "";
    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_my_bank);
    }

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this)
                .setTitle("我的银行卡")
                .setLineHeight(1)
                .setBackImage(R.drawable.arrow_back_blue)
                .create();
    }

    @Override
    public BankPresenter initPresenter() {
        return new BankPresenter();
    }

    @Override
    public void onAttachView() {
        mPresenter.onAttach(this);
    }

    @Override
    public void initData() {
        type = getIntent().getStringExtra("type");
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

        // As on the address screen, load-more is switched off, so only refresh fetches data and
        // page stays at 1.
        refreshLayout.setEnableLoadMore(false);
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
        mPresenter.getUserBankCardGetList(mActivity,page);
    }

    /**
     * Clearing before the request matters because the reply only appends. The adapter shows this
     * list and is told of the clear.
     */
    public void refresh(){
        list.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        page=1;
        getData();

    }

    /**
     * 加载更多
     */
    public void loadMore(){
        page++;
        getData();
    }

    @Override
    public void onItemClick(View v, int position) {
        // TextUtils.isEmpty handles a null type, so only an exact "1" enables selection.
        if (!TextUtils.isEmpty(type)&&type.equals("1")){
            // The chosen card is delivered to listeners through the Otto bus instead of through a
            // result intent.
            BusProvider.getInstance().post(new BankState(list.get(position)));
            mActivity.finish();
        }
    }

    @OnClick({R.id.ll_add_bank})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_add_bank:
                startActivityForResult(new Intent(mActivity, AddMyBankActivity.class),1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Unlike the address screen, this also requires a non-null result intent before reloading.
        if(resultCode == RESULT_OK && requestCode == 1&&data!=null){
            refresh();
        }
    }

    @Override
    public void setUserBankCardGetList(List<UserBankCardGetList.Data> list) {
        // Null or empty replies are ignored entirely. There is no empty view here, so after a
        // refresh that returns nothing the cleared list simply stays blank.
        if (list != null&& list.size()>0){
            this.list.addAll(list);
            // A new adapter is created on every non-empty reply, wrapping the whole accumulated
            // list.
            adapter = new BankListAdapter(mActivity,this.list,R.layout.item_my_bank,this);
            rv_list.setLayoutManager(new LinearLayoutManager(mActivity));
            rv_list.setAdapter(adapter);
            rv_list.setFocusableInTouchMode(false);
            rv_list.requestFocus();
        }
    }

    /**
     * Otto calls this for posted UserState events when this activity is registered with the bus.
     */
    @Subscribe
    public void updateUserState(UserState event) {
        //用户状态
        if (event != null) {
            // Only a state of 6 causes a reload, and all other states are ignored here.
            if (event.state==6){
               refresh();
            }
        }
    }
    /**
     * Bank-name list replies from the shared view interface are not used on this screen.
     */
    @Override
    public void setBankList(List<BankList.Data> list) {

    }


}
