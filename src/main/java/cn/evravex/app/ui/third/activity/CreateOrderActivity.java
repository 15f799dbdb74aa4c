/*
 * Confirms an order for a list of products passed in the intent, shows the items and the total,
 * and takes the order through address choice, delivery mode and payment. initData reads the
 * intent, computes the total into ttmoney, builds the dialogs and payment helpers, and then loads
 * the delivery modes into modeList. Tapping pay, once an address and a mode are chosen, opens the
 * pay-type dialog. getPayType then calls commitOrder, which posts the order and on success either
 * calls getPaySign for Alipay or WeChat or opens the balance password dialog. Payment results come
 * back through the listener methods, which close the screen on success.
 */
package cn.evravex.app.ui.third.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import cn.evravex.app.bean.AddressBean;
import cn.evravex.app.bean.DeliveryMode;
import cn.evravex.app.bean.Pay;
import cn.evravex.app.bean.ProductList;
import cn.evravex.app.dialog.InputPayDialog;
import cn.evravex.app.dialog.InputPhoneCodeDialog;
import cn.evravex.app.dialog.UserDeliveryModeDialog;
import cn.evravex.app.net2.OkHttpUtils;
import cn.evravex.app.ui.fourth.activity.MyAddressActivity;
import cn.evravex.app.ui.fourth.mvp.UserState;
import cn.evravex.app.utils.LogUtils;
import cn.evravex.app.utils.SpUtils;
import cn.evravex.app.utils.ToastUtils;
import cn.evravex.app.wxapi.WXPayUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import zm.bus.event.BusProvider;

public class CreateOrderActivity extends BasePayActivity implements View.OnClickListener, AliPayV2.OnAliPayV2ResultListener, WXPayUtils.OnWxPayResultListener {
    @BindView(R.id.ll_select_address)
    LinearLayout ll_select_address;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.rv_list)
    ListView rv_list;
    @BindView(R.id.tv_num)
    TextView tv_num;

    @BindView(R.id.tv_address_name)
    TextView tv_address_name;
    @BindView(R.id.tv_address_phone)
    TextView tv_address_phone;
    @BindView(R.id.tv_address_info)
    TextView tv_address_info;
    @BindView(R.id.tv_select_address)
    TextView tv_select_address;


    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_total_price1)
    TextView tv_total_price1;

    @BindView(R.id.tv_mode)
    TextView tv_mode;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.et_remark)
    EditText et_remark;


    /**
     * Holds "from_product" or "from_shoppingcart" from the intent; any other value leaves the
     * total at zero and commitOrder with an empty URL.
     */
    private String whereFrom = "";
    /**
     * Items being ordered, read from the "list" extra with an unchecked cast, so the sender must
     * put a serializable List of ProductList.Data.
     */
    private List<ProductList.Data> goodList = null;


    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_create_order);
    }

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this).setTitle("确认订单")
                .setLineHeight(1f)
                .setBackImage(R.drawable.arrow_back_blue)
                .create();
    }

    /**
     * Last step of balance payment: its callback opens PaySuccessActivity.
     */
    private InputPhoneCodeDialog dialog;
    /**
     * Shown after a balance order is created; its commit hands over to dialog.
     */
    private InputPayDialog inputPayDialog;

    private AliPayV2 aliPayV2;

    private WXPayUtils wXPayUtils;

    /**
     * Filled by getExpressList. Its index order matches the names shown in modeDialog, which is
     * how onGetStringWheel maps a position back to an Id.
     */
    private List<DeliveryMode> modeList = new ArrayList<DeliveryMode>();

    /**
     * Set from the address screen's result; while empty, payment is blocked.
     */
    private String addressId = "";
    /**
     * Id of the picked delivery mode, sent as ExpressId.
     */
    private String expressId = "";

    private UserDeliveryModeDialog modeDialog = null;

    @Override
    public void initData() {
        // from_product：商品详情立即购买  from_shoppingcart：购物车
        whereFrom = getIntent().getStringExtra("whereFrom");

        goodList = (List<ProductList.Data>) getIntent().getSerializableExtra("list");

        // Must run after whereFrom and goodList are read. It fills ttmoney, which is later shown
        // to the pay-type dialog and sent as Amount.
        getTotalMoney();

        // With no items the list gets no adapter.
        if (goodList != null && goodList.size() > 0) {
            rv_list.setAdapter(new ZmAdapter<ProductList.Data>(mActivity, goodList, R.layout.itemt_goods_list) {
                @Override
                public void init(ZmHolder holder, ProductList.Data bean, int pos) {
                    ImageView iv_image = holder.getView(R.id.iv_image);
                    TextView tv_good_name = holder.getView(R.id.tv_good_name);
                    TextView tv_good_weight = holder.getView(R.id.tv_good_weight);
                    TextView tv_good_price = holder.getView(R.id.tv_good_price);
                    TextView tv_number = holder.getView(R.id.tv_number);

                    if (bean != null) {
                        // The item's image path is appended to the fixed host; default_img covers
                        // both loading and failure.
                        Glide.with((Activity) mActivity)
                                .load("http://api.shop.example" + bean.CoverPath)
                                .error(R.drawable.default_img)
                                .placeholder(R.drawable.default_img)
                                .into(iv_image);
                        tv_good_name.setText(bean.Title);
                        // Joined as strings with no separator between amount and unit.
                        tv_good_weight.setText(bean.SaleCount + bean.Unit);
                        tv_good_price.setText(bean.Price + "/" + bean.Unit);
                        tv_number.setText("x" + bean.Count);
                    }
                }
            });
        }

        // The callback ignores which and values, always opens the success screen, and does not
        // finish this one.
        dialog = new InputPhoneCodeDialog(mActivity, new OnCallbackListener() {
            @Override
            public void onCallback(int which, Object... values) {
                //支付成功
                startActivity(new Intent(mActivity, PaySuccessActivity.class));
            }
        });

        inputPayDialog = new InputPayDialog(mActivity);
        inputPayDialog.setOnPayTypeListener(new InputPayDialog.CommitPwdListener() {
            @Override
            public void commitPwd(String msg) {
                // The entered password msg is not passed on; control moves to dialog.
                dialog.showInputPayPwdDialog();
                inputPayDialog.dismissDialog();
            }
        });

        aliPayV2 = new AliPayV2(mActivity);
        aliPayV2.setOnAliPayV2ResultListener(this);

        // One builder is reused for every WeChat payment, with this activity as its result
        // listener.
        builder = new WXPayUtils.WXPayBuilder();

        builder.setOnWxPayResultListener(this);

        // Requested last. Until its response lands, modeList is empty and the mode picker shows
        // nothing.
        getExpressList();

    }

    /**
     * Posts for the first page of six delivery modes using the stored token, and appends them to
     * modeList when the code is 200. A network failure only hides the loading indicator; a non-200
     * code is ignored.
     */
    public void getExpressList() {
        Map<String, String> params = new HashMap<>();
        params.put("Token", (String) SpUtils.getData(mActivity, "user_token", ""));
        params.put("PageIndex", "1");
        params.put("PageSize", "6");

        OkHttpUtils.getInstance().jxswPost("/Info/GetExpressList", params, new okhttp3.Callback() {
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
                // The body is read on the OkHttp callback thread and captured as final so the
                // main-thread runnable can parse it.
                final String str = response.body().string();
                LogUtils.e("获取配送方式", str.toString());
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        JSONObject json = JSON.parseObject(str);
                        // The code field is compared as a string.
                        if (json.getString("code").equals("200")) {

                            List<DeliveryMode> list = JSON.parseArray(json.getJSONArray("data").toJSONString(), DeliveryMode.class);

                            // Appends to what is already there; initData calls this once.
                            modeList.addAll(list);

                        }
                    }
                });
            }
        });
    }

    /**
     * Handles the three bound views; ButterKnife's binding routes their clicks here.
     */
    @Override
    @OnClick({R.id.ll_select_address, R.id.tv_pay, R.id.tv_mode})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_select_address://选择地址
                // Request code 1 is what onActivityResult checks for.
                startActivityForResult(new Intent(mActivity, MyAddressActivity.class), 1);
                break;
            case R.id.tv_mode://选择配送方式
                // Made again until it has been filled: a tap before the modes arrive leaves it empty.
                if (modeDialog == null || !modeDialog.isInited()) {
                    modeDialog = new UserDeliveryModeDialog(mActivity);
                    modeDialog.setOnGetStringWheelListener(new UserDeliveryModeDialog.OnGetStringWheelListener() {
                        @Override
                        public void onGetStringWheel(String content, int pos) {
                            // pos indexes modeList directly, relying on strings below being built
                            // in the same order.
                            expressId = modeList.get(pos).Id;
                            tv_mode.setText(content);
                        }
                    });

                    List<String> strings = new ArrayList<String>();
                    // With no modes loaded yet, the dialog is built but not shown, so the tap does
                    // nothing.
                    if (modeList.size() > 0) {
                        for (int x = 0; x < modeList.size(); x++) {
                            strings.add(modeList.get(x).Name);
                        }
                        modeDialog.setList(strings);
                        modeDialog.showDialog();
                    }
                } else {
                    // A filled dialog is reused with its earlier list.
                    modeDialog.showDialog();
                }

                break;
            case R.id.tv_pay://提交订单
                // Both checks must pass before payment: addressId comes from onActivityResult, and
                // the mode check reads tv_mode's text rather than expressId.
                if (TextUtils.isEmpty(addressId)) {
                    ToastUtils.showToast(mActivity, "请选择收货地址");
                    return;
                }

                if (TextUtils.isEmpty(AtyUtils.getText(tv_mode))) {
                    ToastUtils.showToast(mActivity, "请选择配送方式");
                    return;
                }
                // payTypeDialog comes from the base class, and the choice returns through
                // getPayType. ttmoney was set by getTotalMoney and is parsed to a double here.
                payTypeDialog.showPayTypeDialog(Double.parseDouble(ttmoney), "1");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores a cancel and any result without data.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            ll_address.setVisibility(View.VISIBLE);
            tv_select_address.setVisibility(View.GONE);
            AddressBean.Data bean = (AddressBean.Data) data.getSerializableExtra("address");
            // Only the Id goes into the order; the other fields are just displayed.
            addressId = bean.Id;

            tv_address_name.setText(bean.Name);
            tv_address_phone.setText(bean.Mobile);
            // Address parts are joined with no separator.
            tv_address_info.setText(bean.AddressSheng + bean.AddressShi + bean.AddressXian + bean.AddressDetails);

        }
    }

    /**
     * Maps pay type 1, 2 or 3 to the same PayWay string for commitOrder; other values do nothing,
     * and nanoTime is not used.
     */
    @Override
    public void getPayType(int payType, String nanoTime) {
        switch (payType) {
            case 1://支付宝
                commitOrder("1");
                break;
            case 2://微信
                commitOrder("2");
                break;
            case 3://余额
                commitOrder("3");
                break;
        }
    }

    /**
     * Taken from the first Pay in the order response and passed to getPaySign.
     */
    private String orderNo;

    private double payMoney;

    /**
     * Builds the order request from the address, delivery mode, remark, pay type and ttmoney,
     * picks the endpoint by whereFrom, and on a 200 code moves on to the chosen payment step.
     */
    private void commitOrder(final String payType) {


        String url = "";

        Map<String, String> params = new HashMap<>();
        params.put("Token", (String) SpUtils.getData(mActivity, "user_token", ""));
        params.put("UserId", MyApplication.mID);
        params.put("AddressId", addressId);
        params.put("ExpressId", expressId);
        params.put("Remark", AtyUtils.getText(et_remark));
        params.put("PayWay", payType);
        params.put("Amount", ttmoney);

        // Direct purchase sends product Ids joined by commas: Ids 11 and 12 give "11,12".
        if (whereFrom.equals("from_product")) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < goodList.size(); i++) {
                if (buffer.length() != 0) {
                    buffer.append(",");
                }
                ProductList.Data bean = goodList.get(i);
                buffer.append(bean.Id);
            }
            params.put("ProductId", buffer.toString());
            url = "/User/UserOrderAdd2";
        } else if (whereFrom.equals("from_shoppingcart")) {
            url = "/User/UserOrderAdd";

            StringBuffer sb2 = new StringBuffer();
            for (int i = 0; i < goodList.size(); i++) {
                if (sb2.length() != 0) {
                    sb2.append(",");
                }
                ProductList.Data bean = goodList.get(i);
                sb2.append(bean.UserCartId);
            }
            params.put("ProductId", sb2.toString());

            params.put("JsonStrs", "[" + sb2.toString() + "]");
        }


        // url stays empty if whereFrom matched neither branch.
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
                final String str = response.body().string();
                LogUtils.e("提交订单", str.toString());
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        JSONObject json = JSON.parseObject(str);
                        if (json.getString("code").equals("200")) {
                            //提交成功


                            List<Pay> list = JSON.parseArray(json.getJSONArray("data").toJSONString(), Pay.class);
                            // Only the first Pay entry is used, even if data holds more.
                            orderNo = list.get(0).OrderNo;
                            if (payType.equals("1")) {//支付宝

                                getPaySign(orderNo, payType, 1);

                            } else if (payType.equals("2")) {//微信

                                getPaySign(orderNo, payType, 2);

                            } else if (payType.equals("3")) {//余额
                                // Balance payment needs no signing and goes through the password
                                // dialog chain instead.
                                inputPayDialog.showInputPayPwdDialog();
                            }


                        }
                    }
                });
            }
        });

    }

//    PayWay 支付方式，1：支付宝  2：微信  3：余额

    private void getPaySign(String orderNo, final String payType, int where) {
        // Requests signing data for orderNo. where 1 picks the Alipay endpoint and 2 the WeChat
        // one; payType then decides which SDK gets the data.
        Map<String, String> params = new HashMap<>();
        params.put("Token", (String) SpUtils.getData(mActivity, "user_token", ""));
        params.put("UserId", MyApplication.mID);
        params.put("OrderNo", orderNo);

        String url = "";

        switch (where) {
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
                final String str = response.body().string();
                LogUtils.e("获取参数", str.toString());
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        JSONObject json = JSON.parseObject(str);
                        if (json.getString("code").equals("200")) {
                            JSONObject json2 = json.getJSONObject("data");
                            if (payType.equals("1")) {

                                // Alipay needs only the sign string from data.
                                aliPayV2.payV2(json2.getString("sign"));

                            } else if (payType.equals("2")) {
                                // WeChat needs prepayid, noncestr, timestamp and sign from data;
                                // the app ID, partner ID and package value are fixed here.
                                builder.setAppId("YOUR_WX_APP_ID")
                                        .setPartnerId("YOUR_WX_PARTNER_ID")
                                        .setPrepayId(json2.getString("prepayid"))
                                        .setPackageValue("Sign=WXPay")
                                        .setNonceStr(json2.getString("noncestr"))
                                        .setTimeStamp(json2.getString("timestamp"))
                                        .setSign(json2.getString("sign"))
                                        .build().toWXPayNotSign(CreateOrderActivity.this);
                            }

                        }
                    }
                });
            }
        });

    }

    /**
     * Sum of item Counts. getTotalMoney adds to it without resetting, so it holds only after a
     * single call.
     */
    private int totalcount = 0;

    /**
     * Unrounded float total; the amount shown and sent is ttmoney.
     */
    private float totalMo = 0f;


    /**
     * Sums Count × Price over goodList: Count "2" at Price "3.5" plus Count "1" at "1.25" gives a
     * total of 8.25 and totalcount 3. Count and Price must parse as numbers or this throws. Both
     * branches compute the same thing.
     */
    private void getTotalMoney() {
        float total = 0f;
        if (whereFrom.equals("from_product")) {
            for (int i = 0; i < goodList.size(); i++) {
                ProductList.Data bean = goodList.get(i);
                totalcount += Integer.parseInt(bean.Count);
                total = (float) (total + Double.parseDouble(bean.Count) * Float.parseFloat(bean.Price));
            }
            totalMo = total;
        } else if (whereFrom.equals("from_shoppingcart")) {
            for (int i = 0; i < goodList.size(); i++) {
                ProductList.Data bean = goodList.get(i);
                totalcount += Integer.parseInt(bean.Count);
                total = (float) (total + Double.parseDouble(bean.Count) * Float.parseFloat(bean.Price));
            }
            totalMo = total;
        }
        // ttmoney feeds the labels below, the pay-type dialog and the Amount field.
        ttmoney = AtyUtils.get2Point(total);

        tv_num.setText("共" + totalcount + "件商品");
        tv_total_price1.setText("小计：￥" + ttmoney);
        tv_total_price.setText("￥" + ttmoney);
    }

    /**
     * Formatted order amount as a string; empty until getTotalMoney runs.
     */
    private String ttmoney = "";

    //阿里支付成功
    @Override
    public void aliPayV2Success() {
        dismissLoading();
        // Posts UserState(101) on the bus, then returns RESULT_OK to the caller and closes.
        BusProvider.getInstance().post(new UserState(101));
        AtyUtils.showShort(mActivity, "支付成功", false);

        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    //阿里支付失败
    @Override
    public void aliPayV2Failed() {
        dismissLoading();
        // Unlike payWxFailed, this leaves the screen open.
        AtyUtils.showShort(mActivity, "支付失败", false);
    }

    /**
     * Created in initData and reused by getPaySign.
     */
    private WXPayUtils.WXPayBuilder builder = null;

    @Override
    public void payWxSuccess() {
        dismissLoading();
        BusProvider.getInstance().post(new UserState(101));
        AtyUtils.showShort(mActivity, "支付成功", false);

        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void payWxFailed() {
        dismissLoading();
        AtyUtils.showShort(mActivity, "支付失败", false);
        // WeChat failure and cancel both close the screen without setting a result.
        finish();
    }

    @Override
    public void payWxCancel() {
        dismissLoading();
        AtyUtils.showShort(mActivity, "支付取消", false);
        finish();
    }

    @Override
    public void onDismiss(boolean isSuccess, String message) {
    }
}
