/*
 * Shows one status-filtered page of orders at a time in a pull-to-refresh list and carries out the
 * actions offered on each order row. initData reads the filter from the arguments, wires the
 * payment helpers and the refresh and load-more listeners, then asks the presenter for page 1. The
 * OrderView callback getOrderList appends each returned page to the shared list and rebinds the
 * adapter over it. Row buttons are told apart by their label text: cancel, confirm receipt and pay
 * go to the presenter or to a server sign request. Success callbacks, or an OrderState event with
 * state 5 or 21, call refresh, which reloads the list from page 1.
 */
package cn.evravex.app.ui.fourth.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;

import cn.appoa.aframework.listener.OnCallbackListener;
import cn.appoa.aframework.utils.AsyncRun;
import cn.appoa.aframework.utils.AtyUtils;
import cn.evravex.app.R;
import cn.evravex.app.adapter.AliPayV2;
import cn.evravex.app.adapter.OrderListAdapter;
import cn.evravex.app.app.MyApplication;
import cn.evravex.app.base.BaseFragment;
import cn.evravex.app.bean.OrderDetailBean;
import cn.evravex.app.bean.OrderBean;
import cn.evravex.app.dialog.InputPayPwdDialog;
import cn.evravex.app.dialog.PayTypeDialog;
import cn.evravex.app.dialog.SelectCancelOrderDialog;
import cn.evravex.app.listener.OnListItemClickListener;
import cn.evravex.app.net2.OkHttpUtils;
import cn.evravex.app.ui.first.mvp.OrderState;
import cn.evravex.app.ui.fourth.activity.OrderDetailActivity;
import cn.evravex.app.ui.fourth.mvp.presenter.OrderPresenter;
import cn.evravex.app.ui.fourth.mvp.view.OrderView;
import cn.evravex.app.ui.second.activity.ChatActivity;
import cn.evravex.app.utils.AppUtils;
import cn.evravex.app.utils.LogUtils;
import cn.evravex.app.utils.SpUtils;
import cn.evravex.app.wxapi.WXPayUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.otto.Subscribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Lint's ValidFragment check is silenced for the constructor that takes the tab index; it also
 * keeps the status filter in the arguments, which a fragment re-made through the no-argument
 * constructor reads back.
 */
@SuppressLint("ValidFragment")
public class OrderListFragment extends BaseFragment<OrderPresenter> implements OnListItemClickListener, OrderView, View.OnClickListener, PayTypeDialog.OnPayTypeListener, AliPayV2.OnAliPayV2ResultListener, WXPayUtils.OnWxPayResultListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.viewStub)
    ViewStub viewStub;
    /**
     * The adapter is built over this same list. Click handlers index into it by row position, so
     * its order must match the rows on screen.
     */
    private List<OrderBean.Data> list = new ArrayList<>();
    /**
     * Stays null until the first getOrderList callback, which is why refresh checks it before
     * notifying.
     */
    private OrderListAdapter adapter;
    /**
     * Server-side status filter sent with every list request; it stays -1 unless the constructor
     * maps a known tab. initData takes it from the arguments.
     */
    private int orderStatus = -1;
    /**
     * 1-based page number sent with each request. loadMore raises it by one and refresh puts it
     * back to 1.
     */
    private int page = 1;
    private String orderId = "";//订单Id

    public OrderListFragment() {
    }

    /**
     * Maps the tab index to a server status, tab n giving n-1, except that tab 0 gives -1 (no
     * filter). For example, new OrderListFragment(3) stores 2. An index outside 0 to 4 leaves the
     * default -1.
     */
    public OrderListFragment(int status) {
        switch (status) {
            case 0:
                orderStatus = -1;
                break;
            case 1:
                orderStatus = 0;
                break;
            case 2:
                orderStatus = 1;
                break;
            case 3:
                orderStatus = 2;
                break;
            case 4:
                orderStatus = 3;
                break;
        }
        // Only the arguments bundle is kept when the system recreates the fragment, so the mapped
        // value is written there as well as to the field.
        Bundle bundle = new Bundle();
        bundle.putInt("orderStatus", orderStatus);
        setArguments(bundle);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes into list, which is the same list the adapter draws, so the tapped
        // row's OrderBean.Data is passed to the detail screen under the key "orderBean".
        startActivity(new Intent(mActivity, OrderDetailActivity.class).putExtra("orderBean", list.get(position)));
    }

    @Override
    public View initFragment(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(mActivity, R.layout.fragment_purchase_record, null);
    }

    @Override
    public OrderPresenter initPresenter() {
        return new OrderPresenter();
    }

    @Override
    public void onAttachView() {
        mPresenter.onAttach(this);
    }

    private AliPayV2 aliPayV2;
    private WXPayUtils.WXPayBuilder builder = null;
    private InputPayPwdDialog inputPwdDialog;

    public PayTypeDialog payTypeDialog;

    @Override
    public void initData() {
        // This needs arguments to have been set, as the int constructor does. The -1 default only
        // covers a bundle that lacks the key.
        orderStatus = getArguments().getInt("orderStatus", -1);
        aliPayV2 = new AliPayV2(mActivity);
        aliPayV2.setOnAliPayV2ResultListener(this);

        builder = new WXPayUtils.WXPayBuilder();
        builder.setOnWxPayResultListener(this);

        payTypeDialog = new PayTypeDialog(mActivity);
        payTypeDialog.setOnPayTypeListener(this);
        // A pull-down calls refresh, and the spinner is closed after a fixed 1000 ms. That delay
        // does not depend on when the request actually finishes.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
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
                // A pull-up requests the next page. Its spinner is also closed after a fixed 1000
                // ms.
                loadMore();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
        getData();
    }

    public void refresh() {
        // The list is emptied before the request so that getOrderList, which only appends,
        // rebuilds page 1 from scratch. The adapter shares this list and is told of the clear.
        list.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        page = 1;
        getData();
    }

    public void loadMore() {
        // The page is raised before the request. For example, after page 1 has loaded, this asks
        // for page 2.
        page++;
        getData();
    }


    private void getData() {
        // The current page and orderStatus are sent together. orderStatus -1 means every status.
        mPresenter.getOrderList(mActivity, page, orderStatus);
    }

    /** The OrderState(5) posted with this call already refreshes every list, this one too. */
    @Override
    public void cancelOrderSuccess(String result) {
    }

    @Override
    public void payOrderSuccess(String result) {
        // The list is reloaded from page 1 so the paid order shows its new state.
        refresh();
    }

    @Override
    public void getOrderDetail(OrderDetailBean.DataResult result) {
    }

    @Override
    public void onDismiss(boolean flag, String message) {

    }

    @Override
    public void deleteOrderSuccess(String result) {
        // After a delete, the list is reloaded from page 1 so the removed order disappears.
        refresh();
    }

    @Override
    public void getOrderList(List<OrderBean.Data> list) {
        // A null result changes nothing on screen. An empty page swaps in the empty view only when
        // nothing has been loaded yet. An empty later page, past the last order, keeps the current
        // rows.
        if (list != null) {
            if (list.size() == 0) {
                //没有数据
                if (this.list.size() == 0) {
                    refreshLayout.setVisibility(View.GONE);
                    viewStub.setVisibility(View.VISIBLE);
                }
            } else {
                // New rows are appended, never replaced. refresh clears the list first when a
                // reload should start from page 1.
                this.list.addAll(list);
                refreshLayout.setVisibility(View.VISIBLE);
                viewStub.setVisibility(View.GONE);
            }
            // A new adapter is made over the same list on every non-null response, and that is how
            // appended rows reach the screen.
            adapter = new OrderListAdapter(mActivity, this.list, R.layout.item_purchase_record_list, this);
            rv_list.setLayoutManager(new LinearLayoutManager(mActivity));
            adapter.setOnClickListener(this);
            rv_list.setAdapter(adapter);
            rv_list.setFocusableInTouchMode(false);
            rv_list.requestFocus();

        }
    }


    private SelectCancelOrderDialog dialog;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tab1:
            case R.id.tv_tab2:
                // The button's tag is read as the row position, so it must hold an Integer; any
                // other type throws ClassCastException here.
                final int position = (int) view.getTag();
                TextView tv = (TextView) view;
                // The action is chosen by comparing the label with exact strings. A label that
                // matches none of them does nothing.
                if (tv.getText().toString().equals("取消订单")) {
                    dialog = new SelectCancelOrderDialog(mActivity);
                    dialog.setOnCallbackListener(new OnCallbackListener() {
                        @Override
                        public void onCallback(int type, Object... args) {
                            // args[0] is taken as the reason text from the cancel dialog and is
                            // sent with the order's Id.
                            String desc = (String) args[0];
                            mPresenter.cancelOrder(mActivity, list.get(position).Id, desc);
                        }
                    });
                    dialog.showDialog();

                } else if (tv.getText().toString().equals("确认收货")) {
                    mPresenter.receiveOrder(mActivity, list.get(position).Id);
                } else if (tv.getText().toString().equals("立即付款")) {
                    // Amount is a string parsed to a double, so a non-numeric value throws
                    // NumberFormatException. The order number goes to the dialog and comes back in
                    // getPayType.
                    payTypeDialog.showPayTypeDialog(Double.parseDouble(list.get(position).Amount), list.get(position).OrderNo);
                } else if (tv.getText().toString().equals("查看物流")) {
                    // The same page as the order detail's logistics row.
                    AppUtils.openBrowser(mActivity, "http://www.kuaidi100.com/");
                } else if (tv.getText().toString().equals("联系商城")) {
                    // When no agent name is stored, the chat opens with the stored visitor details
                    // only. Otherwise the same details are sent and that agent is also scheduled.
                    // Every stored value defaults to an empty string.
                    if (TextUtils.isEmpty((String) SpUtils.getData(mActivity, "user_agent_name", ""))) {
                        startActivity(new IntentBuilder(mActivity)
                                .setTargetClass(ChatActivity.class)
                                .setServiceIMNumber("YOUR_KEFU_IM_NUMBER")
                                .setVisitorInfo(ContentFactory.createVisitorInfo(null).companyName((String) SpUtils.getData(mActivity, "user_company_name", ""))
                                        .phone((String) SpUtils.getData(mActivity, "user_phone", ""))
                                        .nickName((String) SpUtils.getData(mActivity, "user_nick_name", ""))
                                        .qq((String) SpUtils.getData(mActivity, "user_qq", ""))
                                        .email((String) SpUtils.getData(mActivity, "user_eamil", ""))
                                        .name((String) SpUtils.getData(mActivity, "user_name", ""))
                                )
                                .setTitleName("示例客服")
                                .setShowUserNick(true)
                                .build());
                    } else {
                        startActivity(new IntentBuilder(mActivity)
                                .setTargetClass(ChatActivity.class)
                                .setServiceIMNumber("YOUR_KEFU_IM_NUMBER")
                                .setVisitorInfo(ContentFactory.createVisitorInfo(null).companyName((String) SpUtils.getData(mActivity, "user_company_name", ""))
                                        .phone((String) SpUtils.getData(mActivity, "user_phone", ""))
                                        .nickName((String) SpUtils.getData(mActivity, "user_nick_name", ""))
                                        .qq((String) SpUtils.getData(mActivity, "user_qq", ""))
                                        .email((String) SpUtils.getData(mActivity, "user_eamil", ""))
                                        .name((String) SpUtils.getData(mActivity, "user_name", "")
                                        )
                                )
                                .setScheduleAgent(ContentFactory.createAgentIdentityInfo((String) SpUtils.getData(mActivity, "user_agent_name", "")))
                                .setTitleName("示例客服")
                                .setShowUserNick(true)
                                .build());
                    }


                }
                break;
        }
    }

    @Subscribe
    public void updateUserState(OrderState event) {
        // States 5 and 21 both reload the list from page 1. A null event or any other state is
        // ignored.
        if (event != null && event.state == 5) {
            refresh();
        } else if (event != null && event.state == 21) {
            refresh();
        }
    }

    @Override
    public void getPayType(int payType, String orderNo) {
        // Type 1 (Alipay) and type 2 (WeChat) both lead to a sign request in commitOrder. Any
        // other type is dropped here.
        switch (payType) {
            case 1:
                //支付宝支付
                commitOrder("1", orderNo);
                break;
            case 2:
                //微信支付
                commitOrder("2", orderNo);
                break;
            case 3:
                commitOrder("3", orderNo);
                break;
        }
    }

    /**
     * 调取支付的方法
     */
    private void commitOrder(final String payType, String orderNo) {
        // The string type is mapped back to the int that selects the sign endpoint, so only "1"
        // and "2" make a request.
        if (payType.equals("1")) {
            getPaySign(orderNo, payType, 1);
        } else if (payType.equals("2")) {
            getPaySign(orderNo, payType, 2);

        } else if (payType.equals("3")) {
        }
    }

    /**
     * 得到签名
     */
    private void getPaySign(String orderNo, final String payType, int type) {
        // The form carries the stored token, the user id and the order number. A missing token is
        // sent as an empty string.
        Map<String, String> map = new HashMap<>();
        map.put("Token", (String) SpUtils.getData(mActivity, "user_token", ""));
        map.put("UserId", MyApplication.mID);
        map.put("OrderNo", orderNo);
        // The path stays empty for any type other than 1 or 2, and commitOrder never passes
        // another value.
        String url = "";
        switch (type) {
            case 1:
                url = "/User/GetAlipaySign";//获取阿里签名
                break;
            case 2:
                url = "/User/GetWxpayXD";//获取微信签名
                break;
        }

        // OkHttp callbacks run off the main thread, so both branches post their UI work through
        // AsyncRun.runInMain.
        OkHttpUtils.getInstance().jxswPost(url, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only hides the loading indicator and shows no message.
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the background thread. string() consumes it, so it can
                // be read only once.
                final String json = response.body().string();
                LogUtils.e("获取参数", json.toString());

                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // The "code" field is compared as the string "200". Any other code only
                        // hides the loading indicator.
                        JSONObject jsonObject1 = JSON.parseObject(json);
                        if (jsonObject1.getString("code").equals("200")) {
                            JSONObject jsonObject2 = jsonObject1.getJSONObject("data");
                            if (payType.equals("1")) {
                                // Alipay needs only data.sign. The outcome comes back through
                                // aliPayV2Success or aliPayV2Failed.
                                aliPayV2.payV2(jsonObject2.getString("sign"));
                            } else if (payType.equals("2")) {
                                // WeChat Pay needs prepayid, noncestr, timestamp and sign from
                                // data. The package value is the fixed "Sign=WXPay" that the
                                // WeChat SDK expects for app payments.
                                builder.setAppId("YOUR_WX_APP_ID")
                                        .setPartnerId("YOUR_WX_PARTNER_ID")
                                        .setPrepayId(jsonObject2.getString("prepayid"))
                                        .setPackageValue("Sign=WXPay")
                                        .setNonceStr(jsonObject2.getString("noncestr"))
                                        .setTimeStamp(jsonObject2.getString("timestamp"))
                                        .setSign(jsonObject2.getString("sign"))
                                        .build().toWXPayNotSign(mActivity);
                            }

                        }
                    }
                });
            }
        });
    }

    /**
     * After an Alipay success, the list is reloaded from page 1 so the order shows as paid.
     */
    @Override
    public void aliPayV2Success() {
        dismissLoading();
        AtyUtils.showShort(mActivity, "支付成功", false);
        refresh();
    }

    @Override
    public void aliPayV2Failed() {
        dismissLoading();
        AtyUtils.showShort(mActivity, "支付失败", false);
    }

    /**
     * After a WeChat success, this only hides the loading indicator and shows a toast.
     */
    @Override
    public void payWxSuccess() {
        dismissLoading();
        AtyUtils.showShort(mActivity, "支付成功", false);
    }

    @Override
    public void payWxFailed() {
        dismissLoading();
        AtyUtils.showShort(mActivity, "支付失败", false);
    }

    /**
     * A WeChat cancel gets its own message, separate from a failure.
     */
    @Override
    public void payWxCancel() {
        dismissLoading();
        AtyUtils.showShort(mActivity, "支付取消", false);
    }
}
