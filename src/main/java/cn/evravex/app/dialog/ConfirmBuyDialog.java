/*
 * Runs a one-click buy. setPay posts the user id, trade type, amount or price, currency id and
 * payment code, and only a reply with code 0 and data fills the views and shows the dialog.
 * Confirm posts a UserState(6) event and hands the stored reply to the listener. Close posts the
 * same event without submitting, and back only dismisses. A failed request just clears the loading
 * indicator and shows nothing.
 */
package cn.evravex.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.appoa.aframework.dialog.BaseDialog;
import cn.appoa.aframework.utils.AsyncRun;
import cn.evravex.app.R;
import cn.evravex.app.app.MyApplication;
import cn.evravex.app.bean.ClickBuySubmitBean;
import cn.evravex.app.net2.OkHttpUtils;
import cn.evravex.app.ui.fourth.mvp.UserState;
import cn.evravex.app.utils.Des3Util;
import cn.evravex.app.utils.LogUtils;
import cn.evravex.app.utils.ToastUtils;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import zm.bus.event.BusProvider;

public class ConfirmBuyDialog extends BaseDialog {

    private OnGetListListener onGetListListener;
    private boolean isInited;
    private TextView tv_payment, tv_amount, tv_price, tv_count;

    public ConfirmBuyDialog(Context context) {
        super(context);
    }

    /**
     * Reply from the last successful setPay; it stays null until then, and initdata does nothing
     * while it is null.
     */
    private ClickBuySubmitBean.DataResult dataBean = null;

    @Override
    public Dialog initDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_confirm_buy, null);
        view.findViewById(R.id.iv_back).setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
        tv_payment = view.findViewById(R.id.tv_payment);
        tv_amount = view.findViewById(R.id.tv_amount);
        tv_price = view.findViewById(R.id.tv_price);
        tv_count = view.findViewById(R.id.tv_count);
        view.setClickable(true);
        return initBottomInputMethodDialog(view, context);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                dismissDialog();
                break;
            case R.id.iv_close:
                BusProvider.getInstance().post(new UserState(6));
                dismissDialog();
                break;
            case R.id.tv_confirm:
                // Without a listener, confirm neither posts the event, submits nor closes the
                // dialog.
                if (onGetListListener != null) {
                    BusProvider.getInstance().post(new UserState(6));
                    onGetListListener.submit(dataBean);
                    dismissDialog();
                }
                break;
        }
    }

    /**
     * Needs initDialog to have run, because tv_payment is written at once. Codes 1 and 2 get their
     * own labels, and any other code gets the bank-card label. The label is set again from the
     * server's payType when the reply arrives.
     */
    public void setPay(final Activity mActivity, String payType, String id, String number, int type) {

        if (payType.equals("1")) {
            tv_payment.setText("支付宝");
        } else if (payType.equals("2")) {
            tv_payment.setText("微信");
        } else {
            tv_payment.setText("银行卡");
        }

        Map<String, String> map = new HashMap<>();
        // MyApplication.mID comes from UserInfoBean.DataResult.saveUserInfoData. Every value,
        // including the int type turned into text, goes through Des3Util.encode.
        map.put("userid", Des3Util.encode(MyApplication.mID));
        map.put("type", Des3Util.encode(type + ""));
        map.put("numberOrPrice", Des3Util.encode(number));
        map.put("currencyid", Des3Util.encode(id));
        map.put("payType", Des3Util.encode(payType));

        showLoading("加载中...");
        OkHttpUtils.getInstance().jxswPost("/ZET/neoOtc/oneClickBuy", map, new Callback() {

            @Override
            public void onFailure(Call arg0, IOException e) {
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                    }
                });
            }

            @Override
            public void onResponse(Call arg0, Response response) throws IOException {
                final String str = response.body().string();
                LogUtils.e("一键购买获取订单", str);
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        ClickBuySubmitBean bean = JSON.parseObject(str, ClickBuySubmitBean.class);
                        if (bean != null) {
                            // A non-zero code shows the server message as a toast and leaves the
                            // dialog hidden.
                            if (bean.getCode() == 0) {
                                ClickBuySubmitBean.DataResult data = bean.data;
                                if (data != null) {
                                    // Stored before initdata, which reads only this field.
                                    dataBean = data;

                                    initdata();
                                    dialog.show();
                                }
                            } else {
                                ToastUtils.showToast(mActivity, bean.getMessage());
                            }
                        }

                    }
                });
            }

        });
    }

    private void initdata() {
        if (dataBean == null) {
            return;
        }
        //总金额
        tv_amount.setText(dataBean.totalprice + "CNY");

        if (dataBean.payType.equals("1")) {
            tv_payment.setText("支付宝");
        } else if (dataBean.payType.equals("2")) {
            tv_payment.setText("微信");
        } else {
            tv_payment.setText("银行卡");
        }

        // Example: price 6.5, quantity 10 and coinName X show as 6.5CNY/X and 10X, and a
        // totalprice of 100 shows as 100CNY.
        tv_price.setText(dataBean.price + "CNY/" + dataBean.coinName);
        tv_count.setText(dataBean.quantity + dataBean.coinName);
    }

    public boolean isInited() {
        return isInited;
    }

    public void setOnGetListListener(OnGetListListener onGetListListener) {
        this.onGetListListener = onGetListListener;
    }

    public interface OnGetListListener {

        void submit(ClickBuySubmitBean.DataResult dataBean);
    }
}
