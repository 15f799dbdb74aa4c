/*
 * Login-password change screen. Tapping tv_confirm checks the three password fields locally and
 * passes old, new and confirmation to RegisterPresenter.updatePwd. The presenter is attached in
 * onAttachView and replies through RegisterView. When commitSuccess is called, the screen returns
 * RESULT_OK and closes; the other callbacks do nothing here.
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
 * 修改登陆密码
 */
public class UpdateLoginPwdActivity extends BaseActivity<RegisterPresenter> implements View.OnClickListener, RegisterView {

    @BindView(R.id.et_old_pwd)
    EditText et_old_pwd;
    @BindView(R.id.et_new_pwd)
    EditText et_new_pwd;
    @BindView(R.id.et_confirm_pwd)
    EditText et_confirm_pwd;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_update_login_pwd);
    }

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this).setTitle("登录密码修改").setLineHeight(0).setBackImage(R.drawable.arrow_back_blue).create();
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

    }

    @Override
    @OnClick({R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                String old_pwd = AtyUtils.getText(et_old_pwd);
                String new_pwd = AtyUtils.getText(et_new_pwd);
                String confirm_pwd = AtyUtils.getText(et_confirm_pwd);
                // Checks run in order: old, new, confirmation, then match. The first failure
                // toasts and returns, so at most one message appears per tap.
                if (TextUtils.isEmpty(old_pwd)) {
                    ToastUtils.showToast(mActivity, "请输入原密码");
                    return;
                }
                if (TextUtils.isEmpty(new_pwd)) {
                    ToastUtils.showToast(mActivity, "请输入新密码");
                    return;
                }
                if (TextUtils.isEmpty(confirm_pwd)) {
                    ToastUtils.showToast(mActivity, "请重新输入新密码");
                    return;
                }

                // Only emptiness and exact equality are checked in this method; e.g. "123456" and
                // "123457" stop here, while any two identical non-empty entries pass on.
                if (!TextUtils.equals(confirm_pwd, new_pwd)) {
                    ToastUtils.showToast(mActivity, "两次密码输入不一致");
                    return;
                }
                // The confirmation is passed along with the new password even though the two are
                // known to be equal at this point.
                mPresenter.updatePwd(mActivity, old_pwd,new_pwd, confirm_pwd);
                break;
        }
    }

    @Override
    public void registerSuccess(String token, String userid) {

    }


    @Override
    public void setVerifyCode(List<VerifyCode.DataResult> verifyCodes) {

    }

    @Override
    public void commitSuccess(String s) {
        // The intent carries no extras; a caller that started this screen for a result learns of
        // success only from RESULT_OK.
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void findPwdSuccess(String token, String userid) {

    }
}
