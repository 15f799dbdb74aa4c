/*
 * Drives an UpdatePwdView through two requests: asking for an SMS verification code, and resetting
 * or changing the payment password. onAttach keeps the view only if it implements UpdatePwdView
 * and onDetach clears it. Each request returns early without a view and checks it again on the
 * main thread after the OkHttp callback, which AsyncRun.runInMain switches to. Responses are
 * parsed with fastjson, code 200 counts as success, and the server message is toasted for any
 * response that parses.
 */
package cn.evravex.app.ui.fourth.mvp.presenter;

import android.content.Context;

import cn.appoa.aframework.presenter.BasePresenter;
import cn.appoa.aframework.utils.AsyncRun;
import cn.appoa.aframework.view.IBaseView;
import cn.evravex.app.app.MyApplication;
import cn.evravex.app.bean.BaseModel;
import cn.evravex.app.bean.VerifyCode;
import cn.evravex.app.net2.OkHttpUtils;
import cn.evravex.app.ui.fourth.mvp.view.UpdatePwdView;
import cn.evravex.app.utils.LogUtils;
import cn.evravex.app.utils.SpUtils;
import cn.evravex.app.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class UpdatePwdPresenter extends BasePresenter {

    /**
     * Null until a matching view attaches and after detach; every request path guards on it.
     */
    protected UpdatePwdView mUpdatePwdView;

    @Override
    public void onAttach(IBaseView iBaseView) {
        if (iBaseView instanceof UpdatePwdView) {
            mUpdatePwdView = (UpdatePwdView) iBaseView;
        }
    }

    @Override
    public void onDetach() {
        if (mUpdatePwdView != null) {
            mUpdatePwdView = null;
        }
    }

    /**
     * Passes token, mobile and type through exactly as the caller gives them, unlike the other
     * requests, which read the token themselves. On code 200 the parsed data list goes to
     * setVerifyCode as is, even when it is null.
     */
    public void getVerifyCode(final Context context, String token, String mobile, String type) {
        if (mUpdatePwdView == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("Token", token);
        map.put("Mobile", mobile);
        map.put("Type", type);
        // Loading is shown only after the early return, so no indicator is left open without a
        // view.
        mUpdatePwdView.showLoading("发送中...");
        OkHttpUtils.getInstance().jxswPost("/Other/GetCode", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (mUpdatePwdView == null) return;
                        mUpdatePwdView.dismissLoading();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String str = response.body().string();
                LogUtils.e("获取手机验证码", str.toString());
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (mUpdatePwdView == null) return;
                        mUpdatePwdView.dismissLoading();
                        // A JSONException from malformed text is caught here and leaves code null,
                        // so only the loading dismissal happens and no toast is shown.
                        VerifyCode code = null;
                        try {
                            code = JSON.parseObject(str, VerifyCode.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (code != null) {
                            if (code.getCode() == 200) {
                                List<VerifyCode.DataResult> data = code.data;
                                mUpdatePwdView.setVerifyCode(data);
                            }
                            ToastUtils.showToast(context, code.getMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * The type argument decides both the fields and the path. Type 1 resets using mobile and SMS
     * code on "/User/UserResetPayPWD"; type 2 changes the password using the stored token, user id
     * and current pwd on "/User/UserUptPayPWD". Arguments the chosen branch does not use are
     * ignored; for example, type 1 never sends pwd.
     */
    public void updatePayPwd(final Context context, int type, String mobile, String smsCode,
                             String pwd, String pwd1, String pwd2) {
        if (mUpdatePwdView == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        String url = "";
        switch (type) {
            case 1:
                // The reset branch, like findPwd, sends a fixed token literal instead of the
                // stored one.
                map.put("Token","YOUR_API_TOKEN");
                map.put("Mobile", mobile);
                map.put("SMSCode", smsCode);
                url = "/User/UserResetPayPWD";
                break;
            case 2:
                // The change branch reads the token from shared preferences under "user_token" at
                // call time.
                map.put("Token", (String) SpUtils.getData(context, "user_token", ""));
                map.put("UserId", MyApplication.mID);
                map.put("PWD", pwd);
                url = "/User/UserUptPayPWD";
                break;
        }
        // These two are added after the switch, so both branches send the new password and its
        // repeat.
        map.put("PWD1", pwd1);
        map.put("PWD2", pwd2);
        mUpdatePwdView.showLoading("加载中...");
        OkHttpUtils.getInstance().jxswPost(url, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (mUpdatePwdView == null) return;
                        mUpdatePwdView.dismissLoading();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String str = response.body().string();
                LogUtils.e("修改支付密码", str.toString());
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (mUpdatePwdView == null) return;
                        mUpdatePwdView.dismissLoading();
                        // Unlike getVerifyCode, this parse is not wrapped in a try block.
                        BaseModel model = JSON.parseObject(str, BaseModel.class);
                        if (model != null) {
                            if (model.getCode() == 200) {
                                // Success is reported with the fixed argument "1", and the toast
                                // then follows for every parsed response.
                                mUpdatePwdView.updatePwdSuccess("1");
                            }
                            ToastUtils.showToast(context, model.getMessage());
                        }
                    }
                });
            }
        });
    }
}
