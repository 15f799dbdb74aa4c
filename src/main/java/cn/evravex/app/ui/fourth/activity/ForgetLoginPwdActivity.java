/*
 * Collects a phone number, an SMS verification code and a password entered twice, then passes them
 * to RegisterPresenter.findPwd, for either registration or password recovery depending on the
 * integer "type" extra. initIntent must run before initTitlebar and initData, because both switch
 * on type to pick the title and the confirm-button label. The get-code button checks the phone,
 * starts a countdown on itself and asks the presenter for a code whose purpose label depends on
 * type. The presenter's success callbacks return the result to the caller through setResult and
 * close the screen.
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
import cn.appoa.aframework.utils.AtyUtils;
import cn.evravex.app.R;
import cn.evravex.app.base.BaseActivity;
import cn.evravex.app.bean.VerifyCode;
import cn.evravex.app.ui.fourth.mvp.presenter.RegisterPresenter;
import cn.evravex.app.ui.fourth.mvp.view.RegisterView;
import cn.evravex.app.utils.ToastUtils;

import java.util.List;

/**
 * 注册
 */
public class ForgetLoginPwdActivity extends BaseActivity<RegisterPresenter> implements View.OnClickListener, RegisterView {

    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.et_confirm_pwd)
    EditText et_confirm_pwd;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    /**
     * Mode read from the launching intent: 1 is registration and 2 is password recovery. Any other
     * value, including the default 0, keeps the register title, leaves the confirm label as laid
     * out and requests no code.
     */
    private int type = 0;
    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_forget_login_pwd);
    }

    @Override
    public void initIntent(Intent intent) {
        type = intent.getIntExtra("type", 0);
    }

    @Override
    public BaseTitlebar initTitlebar() {
        // This default serves type 0 and unknown values, so they get the same title as case 1.
        String title = "注册账号";
        switch(type){
            case 1:
                title = "注册账号";
                break;
            case 2:
                title = "找回密码";
                break;
        }
        return new DefaultTitlebar.Builder(this)
                .setTitle(title)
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
        // There is no default branch, so for other type values tv_confirm keeps its layout text.
        switch(type){
            case 1:
                tv_confirm.setText("注册");
                break;
            case 2:
                tv_confirm.setText("确定");
                break;
        }
    }

    @OnClick({R.id.tv_confirm, R.id.tv_get_code})
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.tv_confirm:
                String pwd = AtyUtils.getText(et_pwd);
                String confirm_pwd = AtyUtils.getText(et_confirm_pwd);
                String phone = AtyUtils.getText(et_phone);
                String verifyCode = AtyUtils.getText(et_code);
                // The checks run in a fixed order and stop at the first failure, so the user sees
                // one toast at a time: empty phone, bad phone format, empty code, empty password,
                // empty confirmation, then mismatch.
                if(TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(mActivity, "请输入手机号");
                    return;
                }else if (!AtyUtils.isMobile(phone)) {
                    ToastUtils.showToast(mActivity, "手机号输入错误");
                    return;
                }else if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtils.showToast(mActivity, "请输入验证码");
                    return;
                }else if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showToast(mActivity, "请输入密码");
                    return;
                }else if (TextUtils.isEmpty(confirm_pwd)) {
                    ToastUtils.showToast(mActivity, "请再次输入密码");
                    return;
                }else if (!TextUtils.equals(confirm_pwd,pwd)) {
                    ToastUtils.showToast(mActivity, "两次密码输入不一致");
                    return;
                }
                // type is forwarded so the presenter can tell registration from reset. Both
                // password copies are sent even though they have just been checked to match.
                mPresenter.findPwd(mActivity, phone, verifyCode, pwd, confirm_pwd, type);
                break;
            case R.id.tv_get_code:
                String phone2 = AtyUtils.getText(et_phone);
                if (TextUtils.isEmpty(phone2)) {
                    ToastUtils.showToast(mActivity, "请输入手机号");
                    return;
                } else if (!AtyUtils.isMobile(phone2)) {
                    ToastUtils.showToast(mActivity, "手机号输入错误");
                    return;
                }
                // The countdown starts before the request and is not undone if getVerifyCode
                // throws, since the exception is only printed.
                countDown(mActivity, tv_get_code);
                try {
                    // For type values other than 1 and 2 no request is made, although the
                    // countdown has already started.
                    switch (type) {
                        case 1:
                            mPresenter.getVerifyCode(mActivity, phone2, "YOUR_APP_KEY", "注册");
                            break;
                        case 2:
                            mPresenter.getVerifyCode(mActivity, phone2, "YOUR_APP_KEY", "重置密码");
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Hands the phone and the confirmation password back to the caller under the keys "phone" and
     * "pwd", then closes.
     */
    @Override
    public void registerSuccess(String phone, String confirm_pwd) {
        Intent data = new Intent();
        data.putExtra("phone", phone);
        data.putExtra("pwd", confirm_pwd);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Returns the same payload and keys as registerSuccess.
     */
    @Override
    public void findPwdSuccess(String phone, String confirm_pwd) {
        Intent data = new Intent();
        data.putExtra("phone", phone);
        data.putExtra("pwd", confirm_pwd);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Finishes with RESULT_OK only when a non-empty phone comes back. The result intent carries no
     * extras.
     */
    @Override
    public void commitSuccess(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            Intent data = new Intent();
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Set from the first entry of the verification-code response.
     */
    private String code;

    @Override
    public void setVerifyCode(List<VerifyCode.DataResult> data) {
        // Only the first element's code is kept. A null or empty list leaves the previous value in
        // place.
        if(data != null && data.size() > 0){
            code = data.get(0).code;
        }
    }
}
