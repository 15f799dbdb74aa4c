/*
 * Screen for changing the account's login phone number. It reads the old number from the launching
 * intent, asks the presenter for an SMS code when tv_code is tapped, and on confirm posts the old
 * number, new number, code, stored token and user id to the server itself through OkHttpUtils. UI
 * work inside the network callback is posted back with AsyncRun.runInMain. The presenter is
 * attached in onAttachView and replies through the RegisterView methods, of which only
 * setVerifyCode does anything here.
 */
package cn.evravex.app.ui.fourth.activity;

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
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 手机号修改
 */
public class UpdateLoginPhoneActivity1 extends BaseActivity<RegisterPresenter> implements View.OnClickListener, RegisterView {

    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    /**
     * Set by setVerifyCode from the first returned entry; commit reads the code from et_code, not
     * from this field.
     */
    private String code;

    /**
     * Number being replaced, sent as OldMobile. It starts empty, but initView overwrites it with
     * the "phone" extra, which is null when the intent lacks that extra.
     */
    private String oldPhone = "";//原手机号

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_update_login_phone);
    }

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this).setTitle("手机修改").setLineHeight(0).setBackImage(R.drawable.arrow_back_blue).create();
    }

    @Override
    public void initView() {
        oldPhone = getIntent().getStringExtra("phone");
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
        // The button label is set in code rather than taken from the layout text.
        tv_confirm.setText("确定");
    }

    @Override
    @OnClick({R.id.tv_code, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                // The code is requested for whatever tv_phone shows, which is the same text commit
                // sends as NewMobile.
                String phone = AtyUtils.getText(tv_phone);
                // countDown is called before the request and before any emptiness check on the
                // number; an exception from the request is only printed, so countDown has already
                // run.
                countDown(mActivity, tv_code);
                try {
                    mPresenter.getVerifyCode(mActivity, phone, "YOUR_SMS_KEY", "手机号修改");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_confirm:
                String phone_code = AtyUtils.getText(et_code);
                // Checks run phone first, then code, so with both fields empty only the phone
                // toast appears and commit is not reached.
                if (TextUtils.isEmpty(AtyUtils.getText(tv_phone))) {
                    ToastUtils.showToast(mActivity, "请输入验新手机号");
                    return;
                }
                if (TextUtils.isEmpty(phone_code)) {
                    ToastUtils.showToast(mActivity, "请输入验证码");
                    return;
                }
                commit();
                break;
        }
    }

    /**
     * Builds the form for /User/UserUptMobile2 from the saved user_token (empty string if none),
     * MyApplication.mID, oldPhone, tv_phone and et_code, then shows a loading dialog before
     * posting. On failure the dialog is dismissed and nothing else is shown.
     */
    private void commit() {
        Map<String, String> postParams = new HashMap<>();
        postParams.put("Token", (String) SpUtils.getData(mActivity,"user_token",""));
        postParams.put("UserId", MyApplication.mID);
        postParams.put("OldMobile", oldPhone);
        postParams.put("NewMobile", AtyUtils.getText(tv_phone));
        postParams.put("SMSCode", AtyUtils.getText(et_code));
        showLoading("加载中...");
        OkHttpUtils.getInstance().jxswPost("/User/UserUptMobile2", postParams, new Callback() {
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
                // The body is read into a final string here because the Runnable below needs it,
                // and an OkHttp response body can be consumed only once.
                final String str = response.body().string();
                LogUtils.e("修改手机号", str.toString());
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // A null parse result shows nothing. Otherwise the server message is
                        // always toasted, and code 200 also finishes the screen; any other code,
                        // e.g. 400, leaves the user on the screen to retry.
                        BaseModel model = JSON.parseObject(str, BaseModel.class);
                        if (model != null) {
                            if (model.getCode() == 200) {
                                finish();
                            }
                            ToastUtils.showToast(mActivity, model.getMessage());
                        }
                    }
                });
            }
        });
    }

    @Override
    public void registerSuccess(String token, String userid) {

    }

    @Override
    public void setVerifyCode(List<VerifyCode.DataResult> verifyCodes) {
        // Null and empty lists are ignored; with two entries only the first one's code is kept.
        if (verifyCodes != null && verifyCodes.size() > 0) {
            code = verifyCodes.get(0).code;
        }
    }

    @Override
    public void commitSuccess(String s) {

    }

    @Override
    public void findPwdSuccess(String token, String userid) {

    }

}
