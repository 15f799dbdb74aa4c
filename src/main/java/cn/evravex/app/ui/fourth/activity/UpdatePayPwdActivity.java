/*
 * Screen that either sets a first payment password (type 1) or changes an existing one (type 2),
 * chosen by the "type" intent extra. type must be set by initIntent before initTitlebar and
 * initData run, since both switch on it. Tapping tv_confirm validates the fields for that mode and
 * calls UpdatePwdPresenter.updatePayPwd. updatePwdSuccess, when the presenter calls it, returns
 * RESULT_OK and closes.
 */
package cn.evravex.app.ui.fourth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.appoa.aframework.app.AfApplication;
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
 * 支付密码
 */

public class UpdatePayPwdActivity extends BaseActivity<UpdatePwdPresenter> implements View.OnClickListener, UpdatePwdView {

    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_pay_pwd)
    TextView tv_pay_pwd;
    @BindView(R.id.et_new_pwd)
    EditText et_new_pwd;
    @BindView(R.id.tv_confirm_pwd)
    TextView tv_confirm_pwd;
    @BindView(R.id.et_confirm_pwd)
    EditText et_confirm_pwd;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.et_old_pwd)
    EditText et_old_pwd;
    @BindView(R.id.ll_old_pwd)
    LinearLayout ll_old_pwd;

    /**
     * 0 when the intent has no "type" extra; in that case onClick matches neither case and a tap
     * on tv_confirm does nothing.
     */
    private int type = 0;//1,设置支付密码，2，密码修改
    private String code;
    /**
     * Loaded in initData from the saved user_phone, or an empty string if none is saved; only the
     * type-1 request sends it.
     */
    private String phone = "";


    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_update_pay_pwd);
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
    public void initIntent(Intent intent) {
        type = intent.getIntExtra("type", 0);
    }

    @Override
    public BaseTitlebar initTitlebar() {
        // This default covers type 0 and any unknown value; case 1 sets the same title again.
        String title = "设置支付密码";
        switch (type) {
            case 1:
                title = "设置支付密码";
                break;
            case 2:
                title = "支付密码修改";
                break;
        }
        return new DefaultTitlebar.Builder(this).setTitle(title).setLineHeight(0).setBackImage(R.drawable.arrow_back_blue).create();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        phone = (String) SpUtils.getData(AfApplication.appContext, "user_phone", "");
        switch (type) {
            case 1:
                tv_message.setVisibility(View.VISIBLE);
                tv_pay_pwd.setText("支付密码");
                tv_confirm_pwd.setText("确认密码");
                // A first-time setup has no old password, so the old-password row is hidden and
                // the labels are renamed; type 2 keeps the layout's labels and shows the row.
                ll_old_pwd.setVisibility(View.GONE);
                break;
            case 2:
                tv_message.setVisibility(View.GONE);
                ll_old_pwd.setVisibility(View.VISIBLE);
                break;
        }
    }


    @OnClick({R.id.tv_confirm})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // All three fields are read up front; in type 1 the old-password row is hidden and
                // this value is not sent.
                String pwd = AtyUtils.getText(et_old_pwd);
                String new_pwd = AtyUtils.getText(et_new_pwd);
                String confirm_pwd = AtyUtils.getText(et_confirm_pwd);
                switch (type) {
                    case 1:
                        // Only emptiness and equality are checked in this method, in the order
                        // new, confirmation, match; the first failure toasts and returns.
                        if (TextUtils.isEmpty(new_pwd)) {
                            ToastUtils.showToast(mActivity, "请输入新的6位数字密码");
                            return;
                        }
                        if (TextUtils.isEmpty(confirm_pwd)) {
                            ToastUtils.showToast(mActivity, "请再次输入6位数字密码");
                            return;
                        }
                        if (!TextUtils.equals(confirm_pwd, new_pwd)) {
                            ToastUtils.showToast(mActivity, "两次密码输入不一致");
                            return;
                        }
                        // Type 1 fills the phone argument and leaves the old-password argument
                        // empty; type 2 does the reverse, so one presenter call serves both modes.
                        mPresenter.updatePayPwd(mActivity, type, phone, "", "", new_pwd, confirm_pwd);
                        break;
                    case 2:
                        // Type 2 adds the old-password check in front of the same three checks
                        // type 1 makes.
                        if (TextUtils.isEmpty(pwd)) {
                            ToastUtils.showToast(mActivity, "请输入6位数字密码");
                            return;
                        }
                        if (TextUtils.isEmpty(new_pwd)) {
                            ToastUtils.showToast(mActivity, "请输入新的6位数字密码");
                            return;
                        }
                        if (TextUtils.isEmpty(confirm_pwd)) {
                            ToastUtils.showToast(mActivity, "请再次输入6位数字密码");
                            return;
                        }
                        if (!TextUtils.equals(confirm_pwd, new_pwd)) {
                            ToastUtils.showToast(mActivity, "两次密码输入不一致");
                            return;
                        }
                        mPresenter.updatePayPwd(mActivity, type, "", "", pwd, new_pwd, confirm_pwd);
                        break;
                }
                break;
        }

    }

    @Override
    public void updatePwdSuccess(String msg) {
        // No data is attached to the result: the caller sees only RESULT_OK, and msg is not shown.
        new Intent();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void setVerifyCode(List<VerifyCode.DataResult> verifyCodes) {
        // Keeps the first entry's code when the list is non-empty; a null or empty list leaves
        // code unchanged.
        if (verifyCodes != null && verifyCodes.size() > 0) {
            code = verifyCodes.get(0).code;
        }
    }
}
