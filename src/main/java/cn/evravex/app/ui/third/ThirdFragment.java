/*
 * Shows the user's shopping cart as a paged, pull-to-refresh list in which rows can be selected,
 * re-counted, deleted or sent to checkout. initData wires the refresh and load-more gestures and
 * starts the first load. Every load goes through the presenter, whose reply arrives in
 * getProductList and is appended to the shared list that the adapter wraps. The footer button acts
 * in one of two modes held in type: checkout opens the order screen with the checked goods, and
 * delete posts their cart ids after a confirmation. After a successful delete or count change, a
 * UserState event goes on the bus and the cart reloads from page 1.
 */
package cn.evravex.app.ui.third;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.appoa.aframework.listener.ConfirmHintDialogListener;
import cn.appoa.aframework.utils.AsyncRun;
import cn.appoa.aframework.utils.AtyUtils;
import cn.evravex.app.R;
import cn.evravex.app.adapter.ShopCartAdapter1;
import cn.evravex.app.app.MyApplication;
import cn.evravex.app.base.BaseFragment;
import cn.evravex.app.bean.BaseModel;
import cn.evravex.app.bean.CheckVersionBean;
import cn.evravex.app.bean.ProductList;
import cn.evravex.app.dialog.DefaultHintDialog;
import cn.evravex.app.net2.OkHttpUtils;
import cn.evravex.app.ui.fourth.activity.LoginActivity;
import cn.evravex.app.ui.fourth.mvp.UserState;
import cn.evravex.app.ui.third.activity.CreateOrderActivity;
import cn.evravex.app.ui.third.mvp.presenter.ShopCartPresenter;
import cn.evravex.app.ui.third.mvp.view.ShopCartView;
import cn.evravex.app.utils.AppUtils;
import com.hyphenate.helpdesk.easeui.util.ImmersiveStatusBar;
import cn.evravex.app.utils.LogUtils;
import cn.evravex.app.utils.SpUtils;
import cn.evravex.app.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.otto.Subscribe;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import zm.bus.event.BusProvider;

/**
 * Shopping-cart screen. Views are injected by ButterKnife; the cart list comes from
 * ShopCartPresenter through the ShopCartView callback getProductList.
 */
public class ThirdFragment extends BaseFragment<ShopCartPresenter> implements View.OnClickListener,ShopCartView{

    public static int toJump=-1;
    /**
     * Null until the first reply that is not null; the click handlers return or skip their work
     * while it is null.
     */
    private ShopCartAdapter1 adapter = null;
    /**
     * Holds every page loaded so far. The adapter shows this same instance, so it is cleared and
     * filled in place and never replaced.
     */
    private List<ProductList.Data> list = new ArrayList<>();
    /**
     * Changed only by the tv_edit branch of onClick; jiesuan updates the pay label only while it
     * is "1".
     */
    private String type = "1";//1、结算 2、删除
    /**
     * Next page to request, starting at 1; loadMore raises it before fetching and refresh resets
     * it.
     */
    private int page=1;

    @Override
    public View initFragment(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.fragment_third, null);
    }

    @Override
    public void notifyData() {
        // Only logs; it does not reload the cart.
        if (mPresenter!=null){
            Log.e("执行了notifyData","sdfdsfsdf");
        }
    }

    @Override
    public void initData() {
        // Uses ll_bar2, so the ButterKnife views must already be bound when this runs.
        ImmersiveStatusBar.initStateInFragment1(this, ll_bar2);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // The spinner is closed on a fixed one-second timer, not when the presenter's
                // reply arrives, so a slower reply lands after the indicator is gone.
                refresh();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                // Same fixed one-second close as refresh, independent of when the next page
                // actually arrives.
                loadMore();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
        // First load, with page still 1.
        getData();
    }

    /**
     * getProductList appends the returned page to the list; refresh() empties it first.
     */
    private void getData() {
        // Returns at once; nothing here waits for the reply.
        mPresenter.getUserCartGetList(mActivity,page);
        Log.e("执行了getData","sdfdsfsdf");
    }

    public void refresh() {
        // Clearing and notifying before the request removes the old rows at once, so the reply
        // appends page 1 to an empty list instead of duplicating rows.
        list.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        page = 1;
        getData();
    }

    public void loadMore() {
        // The page advances before the request; if that page comes back empty, the loaded rows
        // stay and page stays advanced.
        page++;
        getData();
    }

    @Override
    public ShopCartPresenter initPresenter() {
        return new ShopCartPresenter();
    }

    @Override
    public void onAttachView() {
        mPresenter.onAttach(this);
    }

    @OnClick({R.id.tv_pay, R.id.tv_edit,R.id.iv_shop_select, R.id.iv_all_check})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_all_check:
                // Sets every loaded row's flag from the state before the flip, keeps both check
                // icons in step, then updates the pay count.
                if (allChecked) {
                    iv_all_check.setImageResource(R.drawable.normal);
                    iv_shop_select.setImageResource(R.drawable.normal);
                    clearAllSelected();
                } else {
                    iv_all_check.setImageResource(R.drawable.selected);
                    iv_shop_select.setImageResource(R.drawable.selected);
                    selectAll();
                }
                allChecked = !allChecked;
                jiesuan();
                break;
            case R.id.iv_shop_select:
                // Same toggle as iv_all_check, so after either click both icons show the same
                // state.
                if (allChecked) {
                    iv_shop_select.setImageResource(R.drawable.normal);
                    iv_all_check.setImageResource(R.drawable.normal);
                    clearAllSelected();
                } else {
                    iv_shop_select.setImageResource(R.drawable.selected);
                    iv_all_check.setImageResource(R.drawable.selected);
                    selectAll();
                }
                allChecked = !allChecked;
                jiesuan();
                break;
            case R.id.tv_edit:
                // Chooses the mode by the button's current label. Leaving delete mode restores the
                // pay label with the checked count, e.g. 3 checked goods give "结算（3）".
                if (tv_edit.getText().toString().equals("取消")) {
                    if (adapter != null) {
                        if (adapter.getCheckGoods().size() == 0) {
                            tv_pay.setText("结算（0）");
                        } else {
                            tv_pay.setText("结算（" + adapter.getCheckGoods().size() + "）");
                        }
                    }
                    tv_edit.setText("编辑");
                    type = "1";
                } else if (tv_edit.getText().toString().equals("编辑")) {
                    tv_pay.setText("删除");
                    tv_edit.setText("取消");
                    type = "2";
                }
                break;
            case R.id.tv_jia:
                // The tag holds the row's index into list, and the clicked view's text is parsed
                // as the current count; the server is sent that count plus one. Integer.parseInt
                // throws if the text is not a number.
                int pos = (int) v.getTag();
                String jia = ((TextView) v).getText().toString().trim();
                int count = Integer.parseInt(jia) + 1;
                updateNumber(list.get(pos).UserCartId, count);

                break;
            case R.id.tv_jian:
                int position = (int) v.getTag();
                String jian = ((TextView) v).getText().toString().trim();
                // Same as tv_jia with one less; no lower bound is applied here, so a text of 1
                // sends 0.
                int ccount = Integer.parseInt(jian) - 1;
                updateNumber(list.get(position).UserCartId, ccount);
                break;
            case R.id.tv_pay:
                // Opens login with request code 1 and stops; onActivityResult adds nothing beyond
                // the superclass.
                if (!AppUtils.islogin()) {
                    startActivityForResult(new Intent(mActivity, LoginActivity.class), 1);
                    break;
                }
                if (type.equals("1")) {//结算
                    if (adapter == null) return;
                    if (adapter.getCheckGoods().size() == 0) {
                        ToastUtils.showToast(mActivity, "请选择要结算的商品");
                        break;
                    }
                    // This local list shadows the field and holds only the checked goods; the
                    // Serializable cast throws ClassCastException if the returned list type does
                    // not implement it.
                    List<ProductList.Data> list = adapter.getCheckGoods();
                    startActivityForResult(new Intent(mActivity, CreateOrderActivity.class).putExtra("list", (Serializable) list).putExtra("whereFrom", "from_shoppingcart"), 1);
                } else {//删除
                    if (adapter == null) return;
                    if (adapter.getCheckGoods().size() == 0) {
                        ToastUtils.showToast(mActivity, "请选择要删除的商品");
                        break;
                    }

                    // Nothing is sent until the user confirms in the dialog.
                    new DefaultHintDialog(mActivity).showHintDialog2("您是否确定删除商品", new ConfirmHintDialogListener() {
                        @Override
                        public void clickConfirmButton() {
                            showLoading("正在删除订单...");
                            Map<String,String> params=new HashMap<>();
                            params.put("Token",(String)SpUtils.getData(mActivity,"user_token",""));
                            params.put("UserId",MyApplication.mID);
                            // Joins the checked UserCartIds with commas inside brackets, e.g. ids
                            // 12 and 15 become "[12,15]".
                            StringBuffer sb=new StringBuffer();
                            List<ProductList.Data> checkGoods = adapter.getCheckGoods();
                            for (int i = 0; i < checkGoods.size(); i++) {
                                if (sb.length() != 0) {
                                    sb.append(",");
                                }
                                sb.append(checkGoods.get(i).UserCartId);
                            }
                            params.put("JsonStrs","["+sb+"]");
                            // OkHttp runs these callbacks off the main thread, so each UI step is
                            // posted back through AsyncRun.runInMain.
                            OkHttpUtils.getInstance().jxswPost("/User/UserCartDel",params,new Callback(){
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    AsyncRun.runInMain(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissLoading();
                                        }
                                    });
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    // The body is read on the network thread, and the string is
                                    // captured by the main-thread runnable.
                                    String string = response.body().string();
                                    LogUtils.e("删除订单",string.toString());
                                    AsyncRun.runInMain(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissLoading();
                                            // Code 200 counts as success: state 100 goes on the
                                            // bus and the cart reloads. The server message is
                                            // shown whenever parsing yields a model, success or
                                            // not.
                                            BaseModel model = JSON.parseObject(string,BaseModel.class);
                                            if (model!=null){
                                                if (model.getCode()==200){
                                                    UserState userState=new UserState(100);
                                                    BusProvider.getInstance().post(userState);
                                                    refresh();
                                                }
                                                ToastUtils.showToast(mActivity,model.getMessage());
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends a single UserCartId with its new count to the update endpoint. On code 200 it posts
     * state 100 and reloads the cart.
     */
    private void updateNumber(String userCartId, int count) {
        // Same token and user id parameters as the delete request, plus the one cart id and its
        // new count as a string.
        Map<String,String> params=new HashMap<>();
        params.put("Token",(String)SpUtils.getData(mActivity,"user_token",""));
        params.put("UserId",MyApplication.mID);
        params.put("UserCartId",userCartId);
        params.put("Count",count+"");
        OkHttpUtils.getInstance().jxswPost("/User/UserCartUpt",params,new Callback(){
            @Override
            public void onFailure(Call call, IOException e) {
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read on the network thread, then handled on the main thread as in the delete
                // request.
                String string = response.body().string();
                LogUtils.e("删除订单",string.toString());
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        BaseModel model = JSON.parseObject(string,BaseModel.class);
                        if (model!=null){
                            if (model.getCode()==200){
                                // State 100 is ignored by this fragment's own subscriber, so the
                                // cart reloads once, through the refresh() below.
                                UserState userState=new UserState(100);
                                BusProvider.getInstance().post(userState);
                                refresh();
                            }
                            ToastUtils.showToast(mActivity,model.getMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows the checked count on the pay button only in checkout mode; in delete mode the label
     * stays "删除".
     */
    private void jiesuan() {
        if (adapter != null && type.equals("1")) {
            tv_pay.setText("结算（" + adapter.getCheckGoods().size() + "）");
        }
    }

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    ListView rv_list;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.iv_shop_select)
    ImageView iv_shop_select;
    @BindView(R.id.iv_all_check)
    ImageView iv_all_check;
    @BindView(R.id.ll_bar2)
    LinearLayout ll_bar2;
    @BindView(R.id.ll_shop)
    LinearLayout ll_shop;
    /**
     * Select-all state, flipped by the two check icons and set directly by setAllCheck.
     */
    private boolean allChecked;

    /**
     * Sets the flag, both icons and the pay count; unlike the click branches, it leaves every
     * row's selected flag as it is.
     */
    public void setAllCheck(boolean allChecked) {
        this.allChecked = allChecked;
        if (this.allChecked) {
            iv_all_check.setImageResource(R.drawable.selected);
            iv_shop_select.setImageResource(R.drawable.selected);
        } else {
            iv_all_check.setImageResource(R.drawable.normal);
            iv_shop_select.setImageResource(R.drawable.normal);
        }
        jiesuan();
    }

    /**
     * Affects only rows already in list, so rows from a page loaded later keep whatever flag they
     * arrive with.
     */
    private void clearAllSelected() {
        for (ProductList.Data good : list) {
            good.selected = false;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void selectAll() {
        // Same loop as clearAllSelected with the flag set to true.
        for (ProductList.Data good : list) {
            good.selected = true;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getProductList(List<ProductList.Data> list, String msg) {
        // A null list changes nothing. An empty page shows the empty view only when nothing is
        // loaded yet, so an empty later page leaves the loaded rows on screen.
        if (list != null) {
            if (list.size() == 0) {
                if (this.list.size() == 0) {
                    ll_empty.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    checkHasGoods();
                }
            } else {
                this.list.addAll(list);
                ll_empty.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }
            Log.e("获取数量",this.list.size()+"   sdfsdfdsf");
            // The adapter is built on the first response that is not null; later ones only notify
            // it, so the list keeps its place. It wraps this.list itself, not a copy made here.
            if (adapter == null) {
                adapter = new ShopCartAdapter1(mActivity, this.list, this);
                rv_list.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * With no rows it resets the select-all icon, shows the empty view and a zero count; otherwise
     * it shows the list.
     */
    public void checkHasGoods() {
        if (list == null || list.size() == 0) {
            iv_all_check.setImageResource(R.drawable.normal);
            ll_empty.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            tv_pay.setText("结算（0）");
        } else {
            ll_empty.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    public void notifyPrice(float price) {
        String money = AtyUtils.get2Point(price + 0.001);
        if (money.startsWith(".")) {
            money = "0" + money;
        }
        // Reloads the cart from page 1.
        refresh();
    }

    @Subscribe  //UI接受消息
    public void updateUserState(UserState userState) {
        // Bus subscriber; only state 101 triggers a reload, and every other state is ignored.
        if (userState!=null){
            switch (userState.state){
                case 101:
                    refresh();
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void needUpdate(List<CheckVersionBean.Data> data) {

    }
}
