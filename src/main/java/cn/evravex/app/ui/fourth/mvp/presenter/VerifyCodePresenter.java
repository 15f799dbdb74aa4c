/*
 * Requests a verification code for a mobile number with a POST to "/Other/GetCode" and passes the
 * returned data to an attached VerifyCodeView. It uses the same attach and detach pattern as the
 * other presenters. The response body is read on the network thread, then handled on the main
 * thread through AsyncRun.runInMain. A body that fails to parse as JSON is caught and leads only
 * to dismissing the loading indicator.
 */
package cn.evravex.app.ui.fourth.mvp.presenter;

import android.content.Context;

import cn.appoa.aframework.presenter.BasePresenter;
import cn.appoa.aframework.utils.AsyncRun;
import cn.appoa.aframework.view.IBaseView;
import cn.evravex.app.bean.VerifyCode;
import cn.evravex.app.net2.OkHttpUtils;
import cn.evravex.app.ui.fourth.mvp.view.VerifyCodeView;
import cn.evravex.app.utils.LogUtils;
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

public class VerifyCodePresenter extends BasePresenter {

    /**
     * Set by onAttach only for VerifyCodeView implementations, including RegisterView and
     * UpdatePhoneView, and cleared by onDetach.
     */
    protected VerifyCodeView mVerifyCodeView;

    @Override
    public void onAttach(IBaseView mvpView) {
        if (mvpView instanceof VerifyCodeView) {
            this.mVerifyCodeView = (VerifyCodeView) mvpView;
        }
    }

    @Override
    public void onDetach() {

        if (mVerifyCodeView != null) {
            mVerifyCodeView = null;
        }
    }


    //获取手机验证码
    public void getVerifyCode(final Context context, String Mobile, String Token, String Type) {

        // Without an attached view no request is sent at all, so calling this before onAttach
        // silently does nothing.
        if (mVerifyCodeView == null){
            return;
        }
        Map<String,String> params = new HashMap<String,String>();
        params.put("Mobile", Mobile);
        params.put("Token", Token);
        params.put("Type", Type);
        mVerifyCodeView.showLoading("发送中...");
        OkHttpUtils.getInstance().jxswPost("/Other/GetCode", params, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (mVerifyCodeView == null) return;
                        mVerifyCodeView.dismissLoading();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response)
                throws IOException {
                final String str = response.body().string();
                LogUtils.e("获取手机验证码", str.toString());
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (mVerifyCodeView == null) return;
                        mVerifyCodeView.dismissLoading();
                        VerifyCode verifyCode = null;
                        // A JSONException leaves verifyCode null, so a malformed response shows
                        // neither data nor a toast.
                        try {
                            verifyCode = JSON.parseObject(str, VerifyCode.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (verifyCode != null) {
                            if (verifyCode.getCode() == 200) {

                                List<VerifyCode.DataResult> data = verifyCode.data;
                                // data is forwarded unchecked and may be null if the success
                                // response has no data field.
                                mVerifyCodeView.setVerifyCode(data);
                            }
                            // The server message is shown for any parsed response, for example
                            // both a code of 200 and an error code.
                            ToastUtils.showToast(context, verifyCode.getMessage());
                        }
                    }
                });
            }
        });
    }

}
