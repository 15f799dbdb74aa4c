/*
 * Runs the first step of changing the login phone. It shows the stored phone and requests an SMS
 * code for it through RegisterPresenter. On confirm, it posts the stored token, the user id, the
 * phone and the typed code to the server. A response code of 200 opens UpdateLoginPhoneActivity1
 * with the phone and closes this screen. Of the RegisterView callbacks, only setVerifyCode does
 * anything: it keeps the first code returned.
 */
package cn.evravex.app.ui.fourth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.appoa.aframework.titlebar.BaseTitlebar;
import cn.appoa.aframework.titlebar.DefaultTitlebar;
import cn.appoa.aframework.utils.AsyncRun;
import cn.appoa.aframework.utils.AtyUtils;
import cn.evravex.app.R;
import cn.evravex.app.app.MyApplication;
import cn.evravex.app.base.BaseActivity;
import cn.evravex.app.bean.BaseModel;
import cn.evravex.app.bean.VerifyCode;
import cn.evravex.app.net2.OkHttpUtils;
import cn.evravex.app.ui.fourth.mvp.presenter.RegisterPresenter;
import cn.evravex.app.ui.fourth.mvp.view.RegisterView;
import cn.evravex.app.utils.LogUtils;
import cn.evravex.app.utils.SpUtils;
import cn.evravex.app.utils.ToastUtils;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class UpdateLoginPhoneActivity extends BaseActivity<RegisterPresenter> implements View.OnClickListener,RegisterView{

    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.tv_code)
    TextView tv_code;

    @BindView(R.id.et_code)
    EditText et_code;

    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    private String code;
    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_update_login_phone);
    }

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this)
                .setTitle("手机修改")
                .setLineHeight(0)
                .setBackImage(R.drawable.arrow_back_blue)
                .create();
    }

    @Override
    public RegisterPresenter initPresenter() {
        return new RegisterPresenter();
    }

    @Override
    public void onAttachView() {
        mPresenter.onAttach(this);
    }

    @Override
    public void initData() {
        // If no phone was saved under user_phone, tv_phone keeps its layout text, and that text is
        // what later requests send.
        String user_phone = (String) SpUtils.getData(mActivity, "user_phone", "");
        if (!TextUtils.isEmpty(user_phone)){
            tv_phone.setText(user_phone);
        }
    }


    @OnClick({R.id.tv_code, R.id.tv_confirm})
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_code:
                //获取验证码
                String phone = AtyUtils.getText(tv_phone);
                // The countdown starts before the request is sent, and its outcome is not checked.
                countDown(mActivity, tv_code);
                mPresenter.getVerifyCode(mActivity, phone,"YOUR_SMS_APP_KEY",   "手机号修改");
                break;
            case R.id.tv_confirm:
                // Before sending, the code only checks that the typed code is not empty. The
                // server decides whether the code is right.
                if (TextUtils.isEmpty(AtyUtils.getText(et_code))){
                    ToastUtils.showToast(mActivity, "请输入验证码");
                    return;
                }

                commit();
                break;
        }

    }

    private void commit() {
        Map<String, String> params = new HashMap<>();
        params.put("Token", (String) SpUtils.getData(mActivity,"user_token",""));
        params.put("UserId", MyApplication.mID);
        // The phone sent is the number shown in tv_phone, the same one the SMS code was requested
        // for.
        params.put("Mobile", AtyUtils.getText(tv_phone));
        params.put("SMSCode", AtyUtils.getText(et_code));

        // The loading dialog is dismissed on both the failure path and the response path.
        showLoading("加载中...");
        OkHttpUtils.getInstance().jxswPost("/User/UserUptMobile1", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure, the dialog is closed on the main thread and nothing else
                // is shown.
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread, before the switch to the main thread,
                // and it can be read only once.
                final String body = response.body().string();
                LogUtils.e("修改手机号",body.toString());
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // The body is parsed on the main thread. A null result shows nothing.
                        BaseModel baseModel = JSON.parseObject(body, BaseModel.class);
                        if (baseModel!=null){
                            // Code 200 moves on to the next step and closes this screen. The
                            // server message is shown as a toast for any code, so a success shows
                            // it too.
                            if (baseModel.getCode()==200){
                                startActivity(new Intent(mActivity,UpdateLoginPhoneActivity1.class).putExtra("phone",AtyUtils.getText(tv_phone)));
                                finish();
                            }
                            ToastUtils.showToast(mActivity, baseModel.getMessage());
                        }
                    }
                });
            }
        });
    }

    @Override
    public void commitSuccess(String content) {

    }

    @Override
    public void initView() {

    }

    @Override
    public void registerSuccess(String phone, String pwd) {

    }

    @Override
    public void findPwdSuccess(String phone, String pwd) {

    }

    @Override
    public void setVerifyCode(List<VerifyCode.DataResult> dataResults) {
        if (dataResults!=null&&dataResults.size()>0){
            // Only the first entry's code is kept. A null or empty list leaves the previous value
            // in place.
            code=dataResults.get(0).code;
        }
    }
}
