/*
 * Manages the user's delivery addresses. The list is fetched from page 1 and, because load-more is
 * switched off, only pull-to-refresh reloads it. Tapping an address returns it to the caller and
 * closes the screen. Add and edit open AddMyAddressActivity with request code 1, and a RESULT_OK
 * return reloads the list. Delete asks for confirmation first, and then updateSuccess reloads the
 * list. Each reply from setAddressList appends rows and rebuilds the adapter over the shared list.
 */
package cn.evravex.app.ui.fourth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.appoa.aframework.listener.ConfirmHintDialogListener;
import cn.appoa.aframework.titlebar.BaseTitlebar;
import cn.appoa.aframework.titlebar.DefaultTitlebar;
import cn.evravex.app.R;
import cn.evravex.app.adapter.AddressListAdapter;
import cn.evravex.app.base.BaseActivity;
import cn.evravex.app.bean.AddressBean;
import cn.evravex.app.dialog.DefaultHintDialog;
import cn.evravex.app.listener.OnListItemClickListener;
import cn.evravex.app.ui.fourth.mvp.presenter.AddressPresenter;
import cn.evravex.app.ui.fourth.mvp.view.AddressView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: ${地址列表}
 *
 */

public class MyAddressActivity extends BaseActivity<AddressPresenter> implements OnListItemClickListener, View.OnClickListener, AddressView {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_add_address)
    TextView tv_add_address;
    private AddressListAdapter adapter;
    private List<AddressBean.Data> list = new ArrayList<>();
    private AddressBean.Data addressBean = null;
    /**
     * One-based page index, which refresh resets to 1.
     */
    private int page = 1;
    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_my_address);
    }

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this)
                .setTitle("地址管理")
                .setLineHeight(1)
                .setBackImage(R.drawable.arrow_back_blue)
                .create();
    }

    @Override
    public AddressPresenter initPresenter() {
        return new AddressPresenter();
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
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshlayout.finishRefresh();
                    }
                }, 1000);
            }
        });

        // The load-more gesture is turned off, so the listener below is registered but not reached
        // by the swipe.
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
        mPresenter.getUserAddressList(mActivity,page);
    }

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
        // The tapped entry is handed back under the key "address" with RESULT_OK, and the activity
        // then finishes.
        setResult(RESULT_OK,new Intent().putExtra("address",list.get(position)));
        finish();
    }

    /**
     * Butter Knife routes only the add-address view here. The edit and delete cases arrive through
     * the adapter, which gets this activity as its click listener in setAddressList.
     */
    @OnClick({R.id.tv_add_address})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_address_edit:
                // The tag is cast to int, so the clicked view must carry an Integer tag holding
                // its row position, or the cast throws.
                int pos = (int) v.getTag();
                // Edit and add share request code 1, so either one returning RESULT_OK triggers
                // the refresh in onActivityResult.
                startActivityForResult(new Intent(mActivity, AddMyAddressActivity.class).putExtra("address",list.get(pos)),1);
                break;

            case R.id.tv_address_del:
                // Declared final so the dialog callback can capture it. The delete result arrives
                // in updateSuccess.
                final int position = (int) v.getTag();

                new DefaultHintDialog(mActivity).showHintDialog2("确定删除该地址？", new ConfirmHintDialogListener() {
                    @Override
                    public void clickConfirmButton() {
                        // The position is read from list at confirm time, so the list must not
                        // have been refreshed while the dialog was open.
                        mPresenter.delAddress(mActivity,list.get(position).Id);
                    }
                });
                break;
            case R.id.tv_add_address:
                startActivityForResult(new Intent(mActivity, AddMyAddressActivity.class),1);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor or any other request code leaves the list as it is.
        if(resultCode == RESULT_OK && requestCode == 1){
            refresh();
        }
    }

    @Override
    public void setAddressList(List<AddressBean.Data> list) {
        if (list != null){
            // An empty reply hides the list only when no rows are held. If rows are present, an
            // empty page changes nothing.
            if (list.size()==0){
                if (this.list.size()==0){
                    rv_list.setVisibility(View.GONE);
                }
            }else {
                this.list.addAll(list);
                rv_list.setVisibility(View.VISIBLE);
                // Each non-empty reply builds a fresh adapter and layout manager over the whole
                // accumulated list, rather than notifying the old adapter. The adapter field then
                // points at the newest one, which refresh later notifies.
                adapter = new AddressListAdapter(mActivity,this.list,R.layout.item_my_address,this);
                rv_list.setLayoutManager(new LinearLayoutManager(mActivity));
                adapter.setOnClickListener(this);
                rv_list.setAdapter(adapter);
                rv_list.setFocusableInTouchMode(false);
                rv_list.requestFocus();
            }

        }
    }

    @Override
    public void updateSuccess(String data) {
        // Any non-null string counts as success. The content is not inspected before reloading.
        if (data != null){
            refresh();
        }
    }
}
