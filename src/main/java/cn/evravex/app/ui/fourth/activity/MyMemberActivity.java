/*
 * Lets the user pick a membership price tier and pay for it by Alipay or WeChat Pay. The presenter
 * delivers the tiers to setMemberPriceList, which fills the grid, preselects the first tier and
 * keeps the chosen price and MemberPriceId in fields. Tapping pay opens the base class's pay-type
 * dialog, and getPayType either starts commitOrder or opens the password dialog. commitOrder posts
 * the order, and on success getPaySign fetches the signing data for the matching payment SDK. The
 * SDK result callbacks show a toast; success sets RESULT_OK and closes the screen, and WeChat
 * failure or cancel also close it.
 */
package cn.evravex.app.ui.fourth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.appoa.aframework.titlebar.BaseTitlebar;
import cn.appoa.aframework.titlebar.DefaultTitlebar;
import cn.appoa.aframework.utils.AsyncRun;
import cn.appoa.aframework.utils.AtyUtils;
import cn.appoa.aframework.widget.noscroll.NoScrollGridView;
import cn.evravex.app.R;
import cn.evravex.app.adapter.MemberPriceAdapter;
import cn.evravex.app.adapter.AliPayV2;
import cn.evravex.app.app.MyApplication;
import cn.evravex.app.base.BasePayActivity;
import cn.evravex.app.bean.MemberPrice;
import cn.evravex.app.bean.Pay;
import cn.evravex.app.dialog.InputPayDialog;
import cn.evravex.app.dialog.InputPhoneCodeDialog;
import cn.evravex.app.net2.OkHttpUtils;
import cn.evravex.app.ui.fourth.mvp.presenter.MemberPricePresenter;
import cn.evravex.app.ui.fourth.mvp.view.MemberPriceView;
import cn.evravex.app.utils.LogUtils;
import cn.evravex.app.utils.SpUtils;
import cn.evravex.app.wxapi.WXPayUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MyMemberActivity extends BasePayActivity<MemberPricePresenter> implements View.OnClickListener, MemberPriceView, AliPayV2.OnAliPayV2ResultListener, WXPayUtils.OnWxPayResultListener {


    @BindView(R.id.gv_price)
    NoScrollGridView gv_price;
    @BindView(R.id.tv_pay)
    TextView tv_pay;


    /**
     * The adapter is built over this same list, so changes to the items' ischeck flags appear once
     * notifyDataSetChanged is called.
     */
    private List<MemberPrice.Data> list = new ArrayList<>();
    private MemberPriceAdapter memberPriceAdapter;
    /**
     * price and MemberPriceId hold the selected tier. They stay 0 and "" until the tier list
     * arrives, so a pay tap before then posts an empty MemberPriceId.
     */
    private double price = 0;

    private AliPayV2 aliPayV2;
    private InputPayDialog inputPayDialog;
    private InputPhoneCodeDialog dialog;
    private String MemberPriceId = "";
    /**
     * Taken from the first Pay element of a successful commitOrder response and handed to
     * getPaySign.
     */
    private String orderNo;
    private double payMoney;

    /**
     * One builder is reused for every WeChat payment; initData registers this activity as its
     * result listener.
     */
    private WXPayUtils.WXPayBuilder builder = null;

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_my_memeber);
    }

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this).setTitle("成为会员").setLineHeight(1f).setBackImage(R.drawable.arrow_back_blue).create();
    }


    @Override
    public MemberPricePresenter initPresenter() {
        return new MemberPricePresenter();
    }

    @Override
    public void onAttachView() {
        mPresenter.onAttach(this);
    }


    @Override
    public void initData() {
        // The request is asynchronous, and the tiers arrive later through setMemberPriceList.
        mPresenter.getMemberPriceList(mActivity);

        builder = new WXPayUtils.WXPayBuilder();
        builder.setOnWxPayResultListener(this);
        aliPayV2 = new AliPayV2(mActivity);
        aliPayV2.setOnAliPayV2ResultListener(this);

        // Created here so that the password callback below can open it.
        dialog = new InputPhoneCodeDialog(mActivity, null);

        inputPayDialog = new InputPayDialog(mActivity);
        inputPayDialog.setOnPayTypeListener(new InputPayDialog.CommitPwdListener() {

            // The typed password is not passed on; the callback only swaps the password dialog for
            // the phone-code dialog.
            @Override
            public void commitPwd(String pwd) {
                dialog.showInputPayPwdDialog();
                inputPayDialog.dismissDialog();
            }
        });
    }


    @Override
    @OnClick(R.id.tv_pay)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                // Passes the currently selected tier price, which is 0 if no tiers have loaded
                // yet.
                payTypeDialog.showPayTypeDialog(price, "1");
                break;
        }
    }

    @Override
    public void getPayType(int type, String pwd) {
        // Types 1 and 2 become PayWay "1" and "2", which later select Alipay and WeChat signing.
        // Type 3 opens the password dialog instead, and any other value does nothing; pwd is not
        // used here.
        switch (type) {
            case 1:
                commitOrder("1");
                break;
            case 2:
                commitOrder("2");
                break;
            case 3:
                if (inputPayDialog != null) {

                    inputPayDialog.showInputPayPwdDialog();
                }
                break;
        }
    }

    /**
     * Posts the purchase with the saved token, user id, selected tier and PayWay. OkHttp calls
     * back off the main thread, so every UI step goes through AsyncRun.runInMain. A network
     * failure only dismisses the loading indicator.
     */
    private void commitOrder(final String payType) {

        Map<String, String> params = new HashMap<>();
        params.put("Token", (String) SpUtils.getData(mActivity, "user_token", ""));
        params.put("UserId", MyApplication.mID);
        params.put("MemberPriceId", MemberPriceId);
        params.put("PayWay", payType);
        OkHttpUtils.getInstance().jxswPost("/User/UserBuyMember", params, new okhttp3.Callback() {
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
                final String responseText = response.body().string();
                LogUtils.e("提交订单", responseText.toString());
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        JSONObject jsonObj = JSON.parseObject(responseText);
                        // Only code "200" continues; any other code ends the flow after the
                        // loading indicator is dismissed.
                        if (jsonObj.getString("code").equals("200")) {
                            // The data array must hold at least one Pay, and its first OrderNo is
                            // the order to pay. For example, data [{OrderNo:"A1"}] with PayWay "1"
                            // leads to getPaySign("A1", "1", 1).
                            List<Pay> list = JSON.parseArray(jsonObj.getJSONArray("data").toJSONString(), Pay.class);
                            orderNo = list.get(0).OrderNo;
                            if (payType.equals("1")) {
                                getPaySign(orderNo, payType, 1);
                            } else if (payType.equals("2")) {
                                getPaySign(orderNo, payType, 2);
                            }

                        }
                    }
                });
            }

        });

    }

    /**
     * type picks the endpoint (1 for the Alipay sign, 2 for WeChat order data), and payType picks
     * how the reply is used, so callers pass them matched.
     */
    private void getPaySign(String orderNo, final String payType, int type) {

        Map<String, String> params = new HashMap<>();
        params.put("Token", (String) SpUtils.getData(mActivity, "user_token", ""));
        params.put("UserId", MyApplication.mID);
        params.put("OrderNo", orderNo);
        // The URL stays empty if type is neither 1 nor 2; commitOrder only passes 1 or 2.
        String url = "";
        switch (type) {
            case 1:
                url = "/User/GetAlipaySign";
                break;
            case 2:
                url = "/User/GetWxpayXD";
                break;
        }
        OkHttpUtils.getInstance().jxswPost(url, params, new okhttp3.Callback() {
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
                final String responseText = response.body().string();
                LogUtils.e("获取参数", responseText.toString());
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();

                        JSONObject jsonObj = JSON.parseObject(responseText);
                        if (jsonObj.getString("code").equals("200")) {
                            // For Alipay, data carries a single sign string. For WeChat, its
                            // prepayid, noncestr, timestamp and sign fields feed the builder.
                            JSONObject object = jsonObj.getJSONObject("data");
                            if (payType.equals("1")) {
                                aliPayV2.payV2(object.getString("sign"));
                            } else if (payType.equals("2")) {
                                // The server's sign is passed as is, together with the fixed
                                // package value, before the WeChat request is sent.
                                builder.setAppId("YOUR_WX_APP_ID")
                                        .setPartnerId("YOUR_WX_PARTNER_ID")
                                        .setPrepayId(object.getString("prepayid"))
                                        .setPackageValue("Sign=WXPay")
                                        .setNonceStr(object.getString("noncestr"))
                                        .setTimeStamp(object.getString("timestamp"))
                                        .setSign(object.getString("sign"))
                                        .build()
                                        .toWXPayNotSign(MyMemberActivity.this);
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    public void setMemberPriceList(List<MemberPrice.Data> list) {
        // A null or empty list leaves the grid without an adapter and the selection empty.
        if (list != null && list.size() > 0) {
            this.list.addAll(list);
            memberPriceAdapter = new MemberPriceAdapter(mActivity, this.list);
            gv_price.setAdapter(memberPriceAdapter);
            // The first tier is preselected. For example, tiers priced 99 and 199 give price 99
            // and the first tier's MemberPriceId until another tier is tapped.
            this.list.get(0).ischeck = true;
            price = this.list.get(0).Price;
            MemberPriceId = this.list.get(0).MemberPriceId;
            gv_price.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // All flags are cleared before the tapped one is set, so exactly one tier
                    // stays checked.
                    for (int i = 0; i < MyMemberActivity.this.list.size(); i++) {
                        MyMemberActivity.this.list.get(i).ischeck = false;
                    }
                    MyMemberActivity.this.list.get(position).ischeck = true;
                    price = MyMemberActivity.this.list.get(position).Price;
                    MemberPriceId = MyMemberActivity.this.list.get(position).MemberPriceId;
                    memberPriceAdapter.notifyDataSetChanged();

                }
            });
        }
    }

    @Override
    public void aliPayV2Success() {
        dismissLoading();
        AtyUtils.showShort(mActivity, "支付成功", false);
        // RESULT_OK with an empty Intent tells the caller that the purchase completed.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void aliPayV2Failed() {
        dismissLoading();
        // Unlike the WeChat failure path, an Alipay failure keeps the screen open, so the user can
        // pay again.
        AtyUtils.showShort(mActivity, "支付失败", false);
    }

    @Override
    public void payWxSuccess() {
        dismissLoading();
        AtyUtils.showShort(mActivity, "支付成功", false);
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void payWxFailed() {
        dismissLoading();
        AtyUtils.showShort(mActivity, "支付失败", false);
        // WeChat failure and cancel close the screen without setting a result.
        finish();
    }

    @Override
    public void payWxCancel() {
        dismissLoading();
        AtyUtils.showShort(mActivity, "支付取消", false);
        finish();
    }

    @Override
    public void commitSuccess(String msg) {

    }
}
