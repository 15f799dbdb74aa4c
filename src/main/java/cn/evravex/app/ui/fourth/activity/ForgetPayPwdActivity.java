/*
 * Lets the user reset the payment password using the phone number stored by SpUtils under
 * "user_phone", an SMS code, and a new password entered twice. initData shows the stored phone in
 * tv_phone. Both the code request and the final updatePayPwd call read the number back from that
 * view. On success the presenter calls updatePwdSuccess, which only closes the screen.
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
import cn.appoa.aframework.utils.AtyUtils;
import cn.evravex.app.R;
import cn.evravex.app.base.BaseActivity;
import cn.evravex.app.bean.VerifyCode;
import cn.evravex.app.ui.fourth.mvp.presenter.UpdatePwdPresenter;
import cn.evravex.app.ui.fourth.mvp.view.UpdatePwdView;
import cn.evravex.app.utils.SpUtils;
import cn.evravex.app.utils.ToastUtils;

import java.util.List;

/**
 * 忘记密码
 */
public class ForgetPayPwdActivity extends BaseActivity<UpdatePwdPresenter> implements View.OnClickListener, UpdatePwdView {

    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.et_confirm_pwd)
    EditText et_confirm_pwd;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_forget_pay_pwd);
    }

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this)
                .setTitle("忘记密码")
                .setLineHeight(0)
                .setBackImage(R.drawable.arrow_back_blue)
                .create();
    }

    @Override
    public UpdatePwdPresenter initPresenter() {
        return new UpdatePwdPresenter();
    }

    @Override
    public void onAttachView() {
        mPresenter.onAttach(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // If the stored phone is empty, tv_phone is left unchanged, and the code request and
        // submit still read whatever it shows.
        String phone = (String) SpUtils.getData(mActivity,"user_phone","");
        if(!TextUtils.isEmpty(phone)){
            tv_phone.setText(phone);
        }
    }

    @OnClick({R.id.tv_confirm, R.id.tv_code})
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.tv_code:
                // The phone is not validated here, because it comes from tv_phone and not from
                // user input.
                String phone = AtyUtils.getText(tv_phone);
                // The countdown starts before the request and stays running if getVerifyCode
                // throws, since the exception is only printed.
                countDown(mActivity, tv_code);
                try {
                    mPresenter.getVerifyCode(mActivity, "YOUR_APP_KEY", phone, "重置支付密码");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_confirm:
                String pwd = AtyUtils.getText(et_pwd);
                String confirm_pwd = AtyUtils.getText(et_confirm_pwd);
                String verifyCode = AtyUtils.getText(et_code);
                String TelPhone = AtyUtils.getText(tv_phone);
                // Only emptiness is checked, stopping at the first empty field. The two passwords
                // are passed on without being compared here.
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtils.showToast(mActivity, "请输入验证码");
                    return;
                } else if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showToast(mActivity, "请输入新的支付密码");
                    return;
                } else if (TextUtils.isEmpty(confirm_pwd)) {
                    ToastUtils.showToast(mActivity, "请再次输入新的支付密码");
                    return;
                }
                // The literal 1 and the empty string are passed to updatePayPwd as they are, and
                // the phone is read from tv_phone again at call time.
                mPresenter.updatePayPwd(mActivity,1, AtyUtils.getText(tv_phone), verifyCode, "", pwd, confirm_pwd);
                break;
        }
    }

    /**
     * The returned phone is ignored. Success closes the activity without setting a result.
     */
    @Override
    public void updatePwdSuccess(String user_phone) {
        finish();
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
