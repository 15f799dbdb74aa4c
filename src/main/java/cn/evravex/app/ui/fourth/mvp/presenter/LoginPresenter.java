/*
 * Logs a user in with phone and password and reports the result to an attached LoginView. onAttach
 * keeps the view only if it implements LoginView, and onDetach clears it. login returns early when
 * no view is attached. Otherwise it shows a loading dialog, posts the credentials through
 * OkHttpUtils.jxswPost, and handles the reply inside AsyncRun.runInMain after rechecking the view.
 * A code-200 reply hands the first user record to loginSuccess, and any other code toasts the
 * server's msg.
 */
package cn.evravex.app.ui.fourth.mvp.presenter;

import android.content.Context;
import android.util.Log;

import cn.appoa.aframework.presenter.BasePresenter;
import cn.appoa.aframework.utils.AsyncRun;
import cn.appoa.aframework.view.IBaseView;
import cn.evravex.app.bean.UserInfoBean;
import cn.evravex.app.net2.OkHttpUtils;
import cn.evravex.app.ui.fourth.mvp.view.LoginView;
import cn.evravex.app.utils.AppUtils;
import cn.evravex.app.utils.LogUtils;
import cn.evravex.app.utils.ToastUtils;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class LoginPresenter extends BasePresenter {

    protected LoginView mLoginView;

    @Override
    public void onAttach(IBaseView baseView) {
        if (baseView instanceof LoginView) {
            mLoginView = (LoginView) baseView;
        }
    }

    @Override
    public void onDetach() {
        if (mLoginView != null) {
            mLoginView = null;
        }
    }

    public void login(final Context context, String phone, String password) {
        if (mLoginView == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Along with the phone and password, the request carries the device id from
        // AppUtils.getIMEI, a fixed Token value and a fixed AppType label.
        params.put("DeviceId", AppUtils.getIMEI(context));
        params.put("Token", "YOUR_API_TOKEN");
        params.put("Mobile", phone);
        params.put("PWD", password);
        params.put("AppType", "安卓");

        mLoginView.showLoading("登录中...");

        OkHttpUtils.getInstance().jxswPost("/User/UserLogin", params, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only closes the dialog; the view receives neither loginSuccess
                // nor any message.
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (mLoginView == null) return;
                        mLoginView.dismissLoading();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is consumed once here, and the runnable parses the captured string.
                final String json = response.body().string();
                Log.e("获取登录返回数据", json.toString());
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        // The check skips the work when the view has detached while the request
                        // was in flight, so loginSuccess is never called on a view that is gone.
                        if (mLoginView == null) return;
                        mLoginView.dismissLoading();
                        UserInfoBean userInfoBean = JSON.parseObject(json.toString(), UserInfoBean.class);
                        if (userInfoBean != null) {
                            if (userInfoBean.getCode() == 200) {
                                // Only the first entry of data is used for the logged-in user; a
                                // missing or empty data list logs nobody in.
                                UserInfoBean.DataResult temp = userInfoBean.data == null || userInfoBean.data.isEmpty()
                                        ? null : userInfoBean.data.get(0);
                                if (temp != null) {
                                    mLoginView.loginSuccess(temp);
                                    LogUtils.e("获取状态吗", "" + userInfoBean.getCode());
                                }
                            } else {
                                // Non-200 replies show the msg field, not getMessage(), so the
                                // toast text depends on that field being filled in the reply.
                                ToastUtils.showToast(context, userInfoBean.msg);
                            }
                        }
                    }
                });
            }
        });
    }
}
