/*
 * Shows a pay-password screen whose buttons depend on the user's account. initData asks
 * UserPresenter for user info, and setUserInfo then picks a set-password mode, where only the
 * first button shows, or a change-password mode, where the forget button also shows. The first
 * button opens UpdatePayPwdActivity with the current type under request code 1. A successful
 * result reloads the user info, so the mode is refreshed.
 */
package cn.evravex.app.ui.fourth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.appoa.aframework.titlebar.BaseTitlebar;
import cn.appoa.aframework.titlebar.DefaultTitlebar;
import cn.evravex.app.R;
import cn.evravex.app.base.BaseActivity;
import cn.evravex.app.bean.CheckVersionBean;
import cn.evravex.app.bean.UserInfoBean;
import cn.evravex.app.ui.fourth.mvp.presenter.UserPresenter;
import cn.evravex.app.ui.fourth.mvp.view.UserInfoView;

import java.util.List;

public class PayPwdActivity extends BaseActivity<UserPresenter> implements View.OnClickListener,UserInfoView{


    @BindView(R.id.tv_update_pwd)
    TextView tv_update_pwd;

    @BindView(R.id.tv_forget_pwd)
    TextView tv_forget_pwd;

    private Boolean isSetPay=false;

    /**
     * Extra passed to UpdatePayPwdActivity: 1 when no pay password is on record, 2 when one is. It
     * stays 2 until user info arrives.
     */
    private int type=2;

    private UserInfoBean.DataResult dataResult=null;

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_pay_pwd);
    }

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this)
                .setTitle("支付密码")
                .setLineHeight(0)
                .setBackImage(R.drawable.arrow_back_blue)
                .create();
    }

    @Override
    public void initData() {
        mPresenter.getUserInfo(mActivity);
    }

    @Override
    public UserPresenter initPresenter() {
        return new UserPresenter();
    }

    @Override
    public void onAttachView() {
        mPresenter.onAttach(this);
    }

    @OnClick({R.id.tv_update_pwd, R.id.tv_forget_pwd})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_update_pwd:
                // Request code 1 is the one onActivityResult checks before it refetches user info.
                startActivityForResult(new Intent(mActivity,UpdatePayPwdActivity.class).putExtra("type",type),1);
                break;

            case R.id.tv_forget_pwd:
                startActivity(new Intent(mActivity,ForgetPayPwdActivity.class));
                break;
        }
    }

    @Override
    public void needUpdate(List<CheckVersionBean.Data> data) {

    }

    @Override
    public void setUserInfo(UserInfoBean.DataResult dataResult) {
        if (dataResult!=null){
            this.dataResult=dataResult;
            // A null or empty PayPwd means no pay password exists, so the screen offers to set one
            // and hides the forget option. Otherwise it offers to change the password.
            if (TextUtils.isEmpty(dataResult.PayPwd)){
                tv_update_pwd.setText("设置密码");
                tv_forget_pwd.setVisibility(View.GONE);
                tv_update_pwd.setVisibility(View.VISIBLE);
                isSetPay=false;
                type=1;
            }else {
                tv_update_pwd.setText("修改密码");
                tv_forget_pwd.setVisibility(View.VISIBLE);
                tv_update_pwd.setVisibility(View.VISIBLE);
                isSetPay=true;
                type=2;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the request-code-1 screen triggers a reload. Cancelling leaves the
        // current mode as it is.
        if (requestCode==1&&resultCode==RESULT_OK){
            initData();
        }
    }
}
