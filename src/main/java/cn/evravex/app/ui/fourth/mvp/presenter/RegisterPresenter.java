/*
 * Extends VerifyCodePresenter with requests for a RegisterView: changing the login password, and
 * registering or resetting a password with an SMS code. onAttach and onDetach call the parent
 * first, so its own handling of the view runs too, then keep or clear mRegisterView. Both requests
 * post form maps through OkHttpUtils, read the body on the network thread and switch to the main
 * thread with AsyncRun before touching the view. Unlike OrderPresenter, a response code of 200
 * counts as success here.
 */
package cn.evravex.app.ui.fourth.mvp.presenter;

import android.content.Context;

import cn.appoa.aframework.utils.AsyncRun;
import cn.appoa.aframework.view.IBaseView;
import cn.evravex.app.app.MyApplication;
import cn.evravex.app.bean.BaseModel;
import cn.evravex.app.net2.OkHttpUtils;
import cn.evravex.app.ui.fourth.mvp.view.RegisterView;
import cn.evravex.app.utils.LogUtils;
import cn.evravex.app.utils.SpUtils;
import cn.evravex.app.utils.ToastUtils;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class RegisterPresenter extends VerifyCodePresenter {
    /**
     * Set only when the attached view implements RegisterView; it is separate from whatever the
     * parent stores for the same view.
     */
    protected RegisterView mRegisterView;

    @Override
    public void onAttach(IBaseView iBaseView) {
        super.onAttach(iBaseView);
        if (iBaseView instanceof RegisterView) {
            mRegisterView = (RegisterView) iBaseView;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mRegisterView != null) {
            mRegisterView = null;
        }
    }

    /**
     * Sends the stored token, the user id and the three password arguments as PWD, PWD1 and PWD2.
     * Only code 200 reaches the view, through commitSuccess("1") and a toast; any other response
     * just dismisses loading.
     */
    public void updatePwd(final Context context, String pwd, String pwd1, String pwd2) {
        if (mRegisterView == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("Token", (String) SpUtils.getData(context, "user_token", ""));
        map.put("UserId", MyApplication.mID);
        map.put("PWD", pwd);
        map.put("PWD1", pwd1);
        map.put("PWD2", pwd2);
        mRegisterView.showLoading("加载中...");
        OkHttpUtils.getInstance().jxswPost("/User/UserUptPWD", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        // A network failure only hides loading; the view gets no error.
                        if (mRegisterView == null) return;
                        mRegisterView.dismissLoading();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the thread switch, and the final copy is what the
                // Runnable parses.
                final String str = response.body().string();
                LogUtils.e("注册信息获取", str.toString());
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (mRegisterView == null) return;
                        mRegisterView.dismissLoading();
                        BaseModel model = JSON.parseObject(str, BaseModel.class);
                        if (model != null && model.getCode() == 200) {
                            mRegisterView.commitSuccess("1");
                            ToastUtils.showToast(context, model.getMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * The type argument picks the endpoint: 1 posts to the registration path and 2 to the
     * password-reset path, each sending mobile, SMS code and both new passwords. Any parsed
     * response is toasted, while findPwdSuccess runs only on code 200.
     */
    public void findPwd(final Context context, final String phone, String smsCode, final String pwd1,
                        String pwd2, int type) {
        if (mRegisterView == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // No stored login token is read here; the Token field is a fixed literal, because these
        // calls run for a user who is not signed in.
        map.put("Token", "YOUR_API_TOKEN");
        map.put("Mobile",phone);
        map.put("SMSCode", smsCode);
        map.put("PWD1", pwd1);
        map.put("PWD2", pwd2);
        String url = "";
        // Example: type 2 selects "/User/UserResetPWD", and the same map is sent unchanged.
        switch (type) {
            case 1:
                url = "/User/UserReg";
                break;
            case 2:
                url = "/User/UserResetPWD";
                break;
        }
        mRegisterView.showLoading("加载中...");
        OkHttpUtils.getInstance().jxswPost(url, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (mRegisterView == null) return;
                        mRegisterView.dismissLoading();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String str = response.body().string();
                LogUtils.e("注册账号", str.toString());
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (mRegisterView == null) return;
                        mRegisterView.dismissLoading();
                        BaseModel model = JSON.parseObject(str, BaseModel.class);
                        if (model != null) {
                            if (model.getCode() == 200) {
                                // phone and pwd1 are captured as finals so they can be handed back
                                // to the view after success.
                                mRegisterView.findPwdSuccess(phone, pwd1);
                            }
                            ToastUtils.showToast(context, model.getMessage());
                        }
                    }
                });
            }
        });
    }
}
