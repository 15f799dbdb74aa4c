/*
 * Shows one order passed in through the launching Intent and offers the actions its status allows.
 * initData fills the address, totals, dates and goods list from the OrderBean.Data stored under
 * the extra "orderBean". It then sets the text and visibility of two action buttons from
 * OrderStatus. onClick dispatches on a button's current text, so the labels set in initData decide
 * which action runs. Cancelling and confirming receipt go to OrderPresenter, and paying goes
 * through the pay-type dialog, getPayType, commitOrder and getPaySign, after which the AliPayV2
 * and WXPayUtils result callbacks post an order-state event and close the screen.
 */
package cn.evravex.app.ui.fourth.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.appoa.aframework.adapter.ZmAdapter;
import cn.appoa.aframework.adapter.ZmHolder;
import cn.appoa.aframework.listener.OnCallbackListener;
import cn.appoa.aframework.titlebar.BaseTitlebar;
import cn.appoa.aframework.titlebar.DefaultTitlebar;
import cn.appoa.aframework.utils.AsyncRun;
import cn.appoa.aframework.utils.AtyUtils;
import cn.evravex.app.R;
import cn.evravex.app.adapter.AliPayV2;
import cn.evravex.app.app.MyApplication;
import cn.evravex.app.base.BasePayActivity;
import cn.evravex.app.bean.OrderDetailBean;
import cn.evravex.app.bean.OrderBean;
import cn.evravex.app.dialog.SelectCancelOrderDialog;
import cn.evravex.app.net2.OkHttpUtils;
import cn.evravex.app.ui.first.mvp.OrderState;
import cn.evravex.app.ui.fourth.mvp.presenter.OrderPresenter;
import cn.evravex.app.ui.fourth.mvp.view.OrderView;
import cn.evravex.app.ui.second.activity.ChatActivity;
import cn.evravex.app.utils.AppUtils;
import cn.evravex.app.utils.LogUtils;
import cn.evravex.app.utils.SpUtils;
import cn.evravex.app.wxapi.WXPayUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.ContentFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import zm.bus.event.BusProvider;

/**
 * The activity is the presenter's OrderView and the result listener for both payment helpers.
 * dataBean, read once in initData, is the shared state from which every later action takes its Id,
 * OrderNo and Amount.
 */
public class OrderDetailActivity extends BasePayActivity<OrderPresenter> implements View.OnClickListener, OrderView, AliPayV2.OnAliPayV2ResultListener, WXPayUtils.OnWxPayResultListener {

    /**
     * Created in initData with this activity as its result listener; getPaySign hands it the sign
     * string returned by the server.
     */
    private AliPayV2 aliPayV2;
    @BindView(R.id.tv_address_name)
    TextView tv_address_name;
    @BindView(R.id.tv_address_phone)
    TextView tv_address_phone;
    @BindView(R.id.tv_address_info)
    TextView tv_address_info;
    @BindView(R.id.tv_mode)
    TextView tv_mode;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_order_no)
    TextView tv_order_no;
    @BindView(R.id.tv_add_time)
    TextView tv_add_time;
    @BindView(R.id.tv_pay_time)
    TextView tv_pay_time;
    @BindView(R.id.tv_expressName)
    TextView tv_expressName;
    @BindView(R.id.tv_tab1)
    TextView tv_tab1;
    @BindView(R.id.tv_tab2)
    TextView tv_tab2;
    @BindView(R.id.rv_list)
    ListView rv_list;
    @BindView(R.id.ll_logistics)
    LinearLayout ll_logistics;

    /**
     * Its callback passes the chosen cancel reason as the first extra argument.
     */
    private SelectCancelOrderDialog dialog;

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_order_detail);
    }

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this)
                .setTitle("订单详情")
                .setLineHeight(1)
                .setBackImage(R.drawable.arrow_back_blue)
                .create();
    }

    @Override
    public OrderPresenter initPresenter() {
        return new OrderPresenter();
    }

    @Override
    public void onAttachView() {
        mPresenter.onAttach(this);
    }


    /**
     * Order read from the launching Intent. If the extra is absent it stays null, and initData
     * then leaves every view as laid out.
     */
    private OrderBean.Data dataBean = null;


    @Override
    public void initData() {
        // Both payment helpers get their listeners here, before any order data is read, so they
        // are ready by the time a pay request returns.
        aliPayV2 = new AliPayV2(mActivity);
        aliPayV2.setOnAliPayV2ResultListener(this);

        builder = new WXPayUtils.WXPayBuilder();
        builder.setOnWxPayResultListener(this);

        dataBean = (OrderBean.Data) this.getIntent().getSerializableExtra("orderBean");
        if (dataBean != null) {
            tv_address_phone.setText(dataBean.AddressMobile);
            tv_address_name.setText("收货人：" + dataBean.AddressName);
            // The four address parts are concatenated in this order with no separator between
            // them.
            tv_address_info.setText(dataBean.AddressSheng +
                    dataBean.AddressShi + dataBean.AddressXian +
                    dataBean.AddressDetails);
            // A null Remark and an empty Remark both end as empty text.
            if (TextUtils.isEmpty(dataBean.Remark)) {
                tv_remark.setText("");
            } else {
                tv_remark.setText(dataBean.Remark);
            }

            tv_mode.setText(dataBean.PayWay);
            tv_num.setText("共" + dataBean.ProductCount + "件商品");
            tv_total_price.setText("小计：￥" + dataBean.Amount);

            // The carrier name and number are joined directly, with no separator.
            tv_expressName.setText(dataBean.ExpressName + dataBean.ExpressNo);
            tv_order_no.setText(dataBean.OrderNo);
            tv_add_time.setText(dataBean.AddTime);
            tv_pay_time.setText(dataBean.PayTime);


            List<OrderBean.Data.GoodsDetails> list = dataBean.Details;
            // Each row is filled from one GoodsDetails. Inside init the parameter dataBean shadows
            // the activity's field, so there the name means the row item. The image URL is a fixed
            // host prefix plus CoverPath, with default_img used as both placeholder and error
            // image. For example, Price "12.5" with Unit "kg" shows as "12.5/kg", and Count 3
            // shows as "x3".
            rv_list.setAdapter(new ZmAdapter<OrderBean.Data.GoodsDetails>(mActivity, list, R.layout.itemt_goods_list) {
                @Override
                public void init(ZmHolder holder, OrderBean.Data.GoodsDetails dataBean, int position) {
                    ImageView iv_image = holder.getView(R.id.iv_image);
                    TextView tv_good_name = holder.getView(R.id.tv_good_name);
                    TextView tv_good_weight = holder.getView(R.id.tv_good_weight);
                    TextView tv_good_price = holder.getView(R.id.tv_good_price);
                    TextView tv_number = holder.getView(R.id.tv_number);

                    if (dataBean != null) {
                        Glide.with((Activity) mActivity).load("http://api.shop.example" + dataBean.CoverPath).error(R.drawable.default_img).placeholder(R.drawable.default_img).into(iv_image);
                        tv_good_name.setText(dataBean.Title);
                        tv_good_weight.setText(dataBean.SaleCount + dataBean.Unit);
                        tv_good_price.setText(dataBean.Price + "/" + dataBean.Unit);
                        tv_number.setText("x" + dataBean.Count);
                    }
                }
            });


            // Only four codes set the buttons. "0" shows cancel on tab1 and pay now on tab2. "1"
            // and "3" hide tab1 and show contact-the-mall on tab2. "2" shows view-logistics on
            // tab1 and confirm-receipt on tab2. Any other code leaves both tabs as laid out.
            // onClick matches these exact labels, so changing a label here also means changing it
            // there.
            if (dataBean.OrderStatus.equals("0")) {
                tv_tab1.setText("取消订单");
                tv_tab2.setText("立即付款");
                tv_tab1.setVisibility(View.VISIBLE);
                tv_tab2.setVisibility(View.VISIBLE);
            } else if (dataBean.OrderStatus.equals("1")) {
                tv_tab2.setText("联系商城");
                tv_tab1.setVisibility(View.GONE);
                tv_tab2.setVisibility(View.VISIBLE);
            } else if (dataBean.OrderStatus.equals("2")) {
                tv_tab1.setText("查看物流");
                tv_tab2.setText("确认收货");
                tv_tab1.setVisibility(View.VISIBLE);
                tv_tab2.setVisibility(View.VISIBLE);
            } else if (dataBean.OrderStatus.equals("3")) {
                tv_tab2.setText("联系商城");
                tv_tab1.setVisibility(View.GONE);
                tv_tab2.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * The tabs are told apart by their label, not by their id, so an action runs from whichever
     * tab carries its text. For example, with OrderStatus "2", tapping tab1 reads "查看物流" and calls
     * onClick with ll_logistics, which opens a fixed tracking page through AppUtils.openBrowser.
     */
    @OnClick({R.id.tv_tab1, R.id.tv_tab2, R.id.ll_logistics})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tab1:
            case R.id.tv_tab2:
                TextView tv = (TextView) view;
                if (tv.getText().toString().equals("取消订单")) {
                    //取消订单
                    dialog = new SelectCancelOrderDialog(mActivity);
                    dialog.setOnCallbackListener(new OnCallbackListener() {
                        @Override
                        public void onCallback(int position, Object... objects) {
                            String msg = (String) objects[0];
                            mPresenter.cancelOrder(mActivity, dataBean.Id, msg);
                        }
                    });
                    dialog.showDialog();
                } else if (tv.getText().toString().equals("确认收货")) {
                    mPresenter.receiveOrder(mActivity, dataBean.Id);
                } else if (tv.getText().toString().equals("立即付款")) {
                    // Amount is parsed from its string form, for example "99.00" becomes 99.0. A
                    // value that is not numeric throws NumberFormatException at this point.
                    payTypeDialog.showPayTypeDialog(Double.parseDouble(dataBean.Amount), "1");
                } else if (tv.getText().toString().equals("查看物流")) {
                    onClick(ll_logistics);
                } else if (tv.getText().toString().equals("联系商城")) {

                    // With no saved agent name the chat opens without a scheduled agent. Otherwise
                    // the same visitor info is sent and setScheduleAgent names that agent. Every
                    // visitor field is read from SpUtils with an empty-string default.
                    if (TextUtils.isEmpty((String) SpUtils.getData(mActivity, "user_agent_name", ""))) {
                        this.startActivity(new IntentBuilder(mActivity)
                                .setTargetClass(ChatActivity.class)
                                .setServiceIMNumber("YOUR_KEFU_IM_NUMBER")   //技能组号
                                .setVisitorInfo(ContentFactory.createVisitorInfo(null)//设置访客信息
                                        .companyName((String) SpUtils.getData(mActivity, "user_company_name", ""))//公司名称
                                        .phone((String) SpUtils.getData(mActivity, "user_phone", ""))//访客手机号
                                        .nickName((String) SpUtils.getData(mActivity, "user_nick_name", ""))//昵称
                                        .qq((String) SpUtils.getData(mActivity, "user_qq", ""))//qq
                                        .email((String) SpUtils.getData(mActivity, "user_eamil", ""))//邮箱
                                        .name((String) SpUtils.getData(mActivity, "user_name", ""))//访客昵称
                                )
                                .setTitleName("示例客服")                   //设置聊天页面标题
                                .setShowUserNick(true)
                                .build());
                    } else {
                        this.startActivity(new IntentBuilder(mActivity)
                                .setTargetClass(ChatActivity.class)
                                .setServiceIMNumber("YOUR_KEFU_IM_NUMBER")   //技能组号
                                .setVisitorInfo(ContentFactory.createVisitorInfo(null)//设置访客信息
                                        .companyName((String) SpUtils.getData(mActivity, "user_company_name", ""))//公司名称
                                        .phone((String) SpUtils.getData(mActivity, "user_phone", ""))//访客手机号
                                        .nickName((String) SpUtils.getData(mActivity, "user_nick_name", ""))//昵称
                                        .qq((String) SpUtils.getData(mActivity, "user_qq", ""))//qq
                                        .email((String) SpUtils.getData(mActivity, "user_eamil", ""))//邮箱
                                        .name((String) SpUtils.getData(mActivity, "user_name", ""))//访客昵称
                                )
                                .setScheduleAgent(ContentFactory.createAgentIdentityInfo((String) SpUtils.getData(mActivity, "user_agent_name", "")))
                                .setTitleName("示例客服")                   //设置聊天页面标题
                                .setShowUserNick(true)
                                .build());
                    }

                }
                break;
            case R.id.ll_logistics:
                AppUtils.openBrowser(mActivity, "http://www.kuaidi100.com/");
                break;
        }
    }

    @Override
    public void getOrderList(List<OrderBean.Data> orderList) {

    }

    @Override
    public void getOrderDetail(OrderDetailBean.DataResult dataResult) {

    }

    @Override
    public void payOrderSuccess(String msg) {

    }

    /**
     * Cancel and delete both end this screen once the presenter reports success.
     */
    @Override
    public void cancelOrderSuccess(String msg) {
        finish();
    }

    @Override
    public void deleteOrderSuccess(String msg) {
        finish();
    }


    /**
     * Maps pay type 1, 2 or 3 to the string "1", "2" or "3" for commitOrder, and any other value
     * does nothing. For example, 2 leads to commitOrder("2"), then getPaySign(OrderNo, "2", 2),
     * which posts to the prepay endpoint.
     */
    @Override
    public void getPayType(int payType, String payWay) {
        switch (payType) {
            case 1:
                commitOrder("1");
                break;
            case 2:
                commitOrder("2");
                break;
            case 3:
                commitOrder("3");
                break;
        }
    }


    /**
     * Only "1" and "2" start a request. Each passes the same choice twice: as the string that
     * getPaySign's response handler tests and as the int that picks the endpoint.
     */
    private void commitOrder(String payWay) {
        if (payWay.equals("1")) {
            //点击支付 alipay
            getPaySign(dataBean.OrderNo, payWay, 1);
        } else if (payWay.equals("2")) {
            getPaySign(dataBean.OrderNo, payWay, 2);
            //点击支付 wxpay
        } else if (payWay.equals("3")) {
            //点击支付 线下

        }

    }

    /**
     * Set up in initData with this activity as its result listener. getPaySign refills it with the
     * server's prepay fields on each attempt before calling build().
     */
    private WXPayUtils.WXPayBuilder builder = null;

    /**
     * 获取支付宝/微信的加密参数
     *
     * @param orderNo 订单号
     * @param payType 支付方式  1、支付宝  2、微信
     */
    private void getPaySign(String orderNo, final String payType, int payWay) {
        // The request carries the saved token, the application's user id and the order number.
        // payWay picks the endpoint: 1 for the AliPayV2 sign and 2 for the WXPayUtils prepay
        // fields.
        Map<String, String> params = new HashMap<>();
        params.put("Token", (String) SpUtils.getData(mActivity, "user_token", ""));
        params.put("UserId", MyApplication.mID);
        params.put("OrderNo", orderNo);

        String url = "";
        switch (payWay) {
            case 1:
                url = "/User/GetAlipaySign";
                break;
            case 2:
                url = "/User/GetWxpayXD";
                break;
        }
        // OkHttp calls back off the main thread, so both outcomes post to the main thread before
        // touching the loading view or starting a payment.
        OkHttpUtils.getInstance().jxswPost(url, params, new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, final IOException e) {
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the background thread and held as a final string,
                // because an OkHttp response body can be consumed only once and the main-thread
                // runnable needs it.
                final String body = response.body().string();
                LogUtils.e("获取参数", body.toString());
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        JSONObject jsonObject = JSON.parseObject(body);
                        // Only code "200" starts a payment, and any other code just ends loading.
                        // For type "1", data.sign goes to AliPayV2. For type "2", prepayid,
                        // noncestr, timestamp and sign fill the builder along with fixed app id,
                        // partner id and package values.
                        if (jsonObject.getString("code").equals("200")) {
                            JSONObject resultObject = jsonObject.getJSONObject("data");
                            if (payType.equals("1")) {//支付宝
                                aliPayV2.payV2(resultObject.getString("sign"));
                            } else if (payType.equals("2")) {//微信
                                builder.setAppId("YOUR_WX_APP_ID")
                                        .setPartnerId("YOUR_WX_PARTNER_ID")
                                        .setPrepayId(resultObject.getString("prepayid"))
                                        .setPackageValue("Sign=WXPay")
                                        .setNonceStr(resultObject.getString("noncestr"))
                                        .setTimeStamp(resultObject.getString("timestamp"))
                                        .setSign(resultObject.getString("sign"))
                                        .build()
                                        .toWXPayNotSign(OrderDetailActivity.this);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Success from either helper posts OrderState(101) on the bus, returns RESULT_OK and closes
     * the screen.
     */
    @Override
    public void aliPayV2Success() {
        dismissLoading();
        BusProvider.getInstance().post(new OrderState(101)); //刷新订单列表状态
        AtyUtils.showShort(mActivity, "支付成功", false);
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    /**
     * Only shows a toast, so the screen stays open after an AliPayV2 failure.
     */
    @Override
    public void aliPayV2Failed() {
        dismissLoading();
        AtyUtils.showShort(mActivity, "支付失败", false);
    }

    @Override
    public void payWxSuccess() {
        dismissLoading();
        BusProvider.getInstance().post(new OrderState(101)); //刷新订单列表状态
        AtyUtils.showShort(mActivity, "支付成功", false);
        setResult(Activity.RESULT_OK, new Intent());
        this.finish();
    }

    /**
     * Unlike aliPayV2Failed, both WXPayUtils failure and cancel close the screen after their
     * toast.
     */
    @Override
    public void payWxFailed() {
        dismissLoading();
        AtyUtils.showShort(mActivity, "支付失败", false);
        this.finish();
    }

    @Override
    public void payWxCancel() {
        dismissLoading();
        AtyUtils.showShort(mActivity, "支付取消", false);
        this.finish();
    }
}
