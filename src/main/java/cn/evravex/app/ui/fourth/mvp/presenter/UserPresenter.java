/*
 * Sends user-profile and app-version requests as POSTs through OkHttpUtils and hands the parsed
 * results to an attached UserInfoView. onAttach keeps the view only when it is a UserInfoView, and
 * onDetach clears it. Each request shows a loading indicator first. Its callback reads the body on
 * the network thread, then uses AsyncRun.runInMain to dismiss loading and deliver results on the
 * main thread. Requests carry MyApplication.mID as UserId, and the profile calls add the token
 * saved under "user_token" in SpUtils. A successful profile update goes out as UserState(5) on
 * BusProvider, not through the view.
 */
package cn.evravex.app.ui.fourth.mvp.presenter;

import android.content.Context;
import android.util.Log;

import cn.appoa.aframework.presenter.BasePresenter;
import cn.appoa.aframework.utils.AsyncRun;
import cn.appoa.aframework.view.IBaseView;
import cn.evravex.app.app.MyApplication;
import cn.evravex.app.bean.BaseModel;
import cn.evravex.app.bean.CheckVersionBean;
import cn.evravex.app.bean.UserInfoBean;
import cn.evravex.app.net2.OkHttpUtils;
import cn.evravex.app.ui.fourth.mvp.UserState;
import cn.evravex.app.ui.fourth.mvp.view.UserInfoView;
import cn.evravex.app.utils.AppUtils;
import cn.evravex.app.utils.LogUtils;
import cn.evravex.app.utils.SpUtils;
import cn.evravex.app.utils.ToastUtils;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import zm.bus.event.BusProvider;

public class UserPresenter  extends BasePresenter {
    /**
     * Null until onAttach receives a UserInfoView, and null again after onDetach. Every
     * main-thread callback except the update callback returns early when it is null.
     */
    protected UserInfoView userView;



    public UserPresenter() {
        this.userView = userView;
    }

    /**
     * Any other view type is ignored, so the previously stored view, if any, stays in place.
     */
    @Override
    public void onAttach(IBaseView mvpView) {
        if (mvpView instanceof UserInfoView) {
            this.userView = (UserInfoView) mvpView;
        }
    }

    /**
     * Clearing the reference makes later callbacks skip the view instead of reaching one that is
     * already gone.
     */
    @Override
    public void onDetach() {

        if (userView != null) {
            userView = null;
        }
    }





    //获取用户信息
    public void getUserInfo(final Context context) {
        // The token falls back to an empty string when none is stored. showLoading is called
        // without a null check, so a UserInfoView must already be attached.
        Map<String,String> params = new HashMap<String,String>();
        params.put("UserId", MyApplication.mID);
        params.put("Token", (String) SpUtils.getData(context,"user_token",""));
        userView.showLoading("加载中...");
        OkHttpUtils.getInstance().jxswPost("/User/UserGetInfo", params, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only removes the loading indicator. No message is shown and
                // the view receives no data.
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (userView == null) return;
                        userView.dismissLoading();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response)
                throws IOException {
                // The body is read here, off the main thread, because reading it is blocking I/O.
                // Only the finished string is carried into the main-thread runnable.
                final String str = response.body().string();
                LogUtils.e("获取用户信息", str.toString());
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (userView == null) return;
                        userView.dismissLoading();
                        UserInfoBean userInfoBean = JSON.parseObject(str.toString(), UserInfoBean.class);
                        if (userInfoBean != null) {
                            // Only code 200 counts as success. Any other code, or a body that
                            // parses to null, leaves the view with just the loading dismissed.
                            if (userInfoBean.getCode() == 200) {
                                List<UserInfoBean.DataResult> data = userInfoBean.data;
                                // Only the first entry of the result list is passed to the view,
                                // and nothing when the list is missing or empty.
                                UserInfoBean.DataResult dataResult = data == null || data.isEmpty() ? null : data.get(0);
                                if (dataResult != null) {
                                    userView.setUserInfo(dataResult);


                                }
                            }

                        }
                    }
                });
            }
        });
    }





    //更新用户信息
    public void updateUserInfo(final Context context, String HeadPic, String NickName, String CompanyName, String QQ, String Email, String RealName, String addressSheng, String addressShi, String addressXian, String addressDetails) {
        // The avatar argument HeadPic is sent under the key "HeadPath". The other fields keep
        // their own names with a capitalised first letter, for example addressSheng becomes
        // "AddressSheng".
        Map<String, String> params = new HashMap<String, String>();
        params.put("Token", (String) SpUtils.getData(context,"user_token",""));
        params.put("UserId", MyApplication.mID);
        params.put("NickName", NickName);
        params.put("CompanyName", CompanyName);
        params.put("QQ", QQ);
        params.put("Email", Email);
        params.put("RealName", RealName);
        params.put("AddressSheng", addressSheng);
        params.put("AddressShi",addressShi);
        params.put("AddressXian", addressXian);
        params.put("AddressDetails", addressDetails);
        params.put("HeadPath", HeadPic);
        // 日志中不输出 Token
        Map<String, String> logParams = new HashMap<String, String>(params);
        logParams.remove("Token");
        Log.e("参数",logParams.toString());
        // Like getUserInfo, this calls the view directly, so it requires an attached UserInfoView.
        userView.showLoading("加载中...");
        OkHttpUtils.getInstance().jxswPost("/User/UserUptInfo", params, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (userView == null) return;
                        userView.dismissLoading();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response)
                throws IOException {
                final String str = response.body().string();
                LogUtils.e("获取用户信息", str.toString());

                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        // There is no early return here. Parsing, the bus post and the toast still
                        // run after the view is detached, using the captured context.
                        if (userView != null) {
                            userView.dismissLoading();
                        }
                        BaseModel model = JSON.parseObject(str.toString(), BaseModel.class);
                        if (model != null) {
                            int code = model.getCode();
                            if (code ==200){
                                // The success signal goes to BusProvider subscribers instead of
                                // the view, so any screen listening for UserState can react.
                                BusProvider.getInstance().post(new UserState(5));
                            }

                            // The server's message is toasted for every parsed response, whether
                            // the update succeeded or not.
                            ToastUtils.showToast(context, model.getMessage());

                        }
                    }
                });
            }
        });
    }

    /**
     * UserId is added only when AppUtils.islogin() is true, so a version check can run without a
     * signed-in user.
     */
    public void updateVersion(final Context context, String token) {
        Map<String,String> params = new HashMap<String,String>();
        params.put("Token", "YOUR_APP_TOKEN");
        if(AppUtils.islogin()) {
            params.put("UserId", MyApplication.mID);
        }
        userView.showLoading("加载中...");
        OkHttpUtils.getInstance().jxswPost("/Other/GetAppVersion", params, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (userView == null) return;
                        userView.dismissLoading();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response)
                throws IOException {
                final String str = response.body().string();
                LogUtils.e("更新版本", str.toString());
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (userView == null) return;
                        userView.dismissLoading();
                        CheckVersionBean checkVersion = JSON.parseObject(str, CheckVersionBean.class);
                        if (checkVersion != null) {
                            if (checkVersion.getCode() == 200){
                                List<CheckVersionBean.Data> data = checkVersion.data;
                                // A non-null list is passed on even when it is empty, leaving the
                                // view to decide whether an update is needed.
                                if (data != null){
                                    userView.needUpdate(data);
                                }
                            }
                        }
                    }
                });
            }
        });
    }
}
