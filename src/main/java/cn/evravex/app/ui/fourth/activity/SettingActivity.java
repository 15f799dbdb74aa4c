/*
 * Runs the settings screen: it shows the app version, opens the password, phone, feedback and
 * about screens, clears caches, checks for updates and logs out. Every click goes to one onClick
 * that switches on the view id. The update check goes through UserPresenter, which reports back
 * through needUpdate. Logging out asks for confirmation in a dialog, then posts a UserState event,
 * wipes stored data, ends the chat session and finishes.
 */
package cn.evravex.app.ui.fourth.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.appoa.aframework.listener.ConfirmHintDialogListener;
import cn.appoa.aframework.titlebar.BaseTitlebar;
import cn.appoa.aframework.titlebar.DefaultTitlebar;
import cn.appoa.aframework.utils.AtyUtils;
import cn.evravex.app.R;
import cn.evravex.app.base.BaseActivity;
import cn.evravex.app.bean.CheckVersionBean;
import cn.evravex.app.bean.UserInfoBean;
import cn.evravex.app.dialog.DefaultHintDialog;
import cn.evravex.app.ui.fourth.mvp.UserState;
import cn.evravex.app.ui.fourth.mvp.presenter.UserPresenter;
import cn.evravex.app.ui.fourth.mvp.view.UserInfoView;
import cn.evravex.app.utils.AppUtils;
import cn.evravex.app.utils.SpUtils;
import cn.evravex.app.utils.ToastUtils;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;

import java.util.List;

import zm.bus.event.BusProvider;

public class SettingActivity extends BaseActivity<UserPresenter> implements View.OnClickListener,UserInfoView{

    @BindView(R.id.tv_login_pwd)
    TextView tv_login_pwd;

    @BindView(R.id.tv_pay_pwd)
    TextView tv_pay_pwd;

    @BindView(R.id.tv_login_phone)
    TextView tv_login_phone;

    @BindView(R.id.tv_feedback)
    TextView tv_feedback;

    @BindView(R.id.tv_aboutus)
    TextView tv_aboutus;

    @BindView(R.id.tv_clear_cache)
    TextView tv_clear_cache;

    @BindView(R.id.tv_version)
    TextView tv_version;

    @BindView(R.id.tv_login_out)
    TextView tv_login_out;

    @BindView(R.id.ll_update_version)
    LinearLayout ll_update_version;

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_setting);
    }

    @Override
    public UserPresenter initPresenter() {
        return new UserPresenter();
    }

    @Override
    public void onAttachView() {
        mPresenter.onAttach(this);
    }

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this)
                .setTitle("系统设置")
                .setLineHeight(0)
                .setBackImage(R.drawable.arrow_back_blue)
                .create();
    }

    @Override
    public void initData() {
        // Shows the installed version name with a leading v, so 1.2.0 is shown as v1.2.0.
        tv_version.setText("v"+AtyUtils.getVersionName(mActivity));
    }

    @OnClick({R.id.tv_login_pwd, R.id.tv_pay_pwd, R.id.tv_login_phone, R.id.tv_feedback, R.id.tv_aboutus, R.id.tv_clear_cache, R.id.ll_update_version, R.id.tv_login_out})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_pwd:
                startActivity(new Intent(mActivity,UpdateLoginPwdActivity.class));
                break;
            case R.id.tv_pay_pwd:
                startActivity(new Intent(mActivity,PayPwdActivity.class));
                break;
            case R.id.tv_login_phone:
                startActivity(new Intent(mActivity,UpdateLoginPhoneActivity.class));

                break;
            case R.id.tv_feedback:
                startActivity(new Intent(mActivity,FeedBackActivity.class));
                break;
            case R.id.tv_aboutus:
                startActivity(new Intent(mActivity,AboutUsActivity.class));

                break;
            case R.id.tv_clear_cache:
                // The local cache and the chat conversation are both cleared before the toast. If
                // either call throws, the stack trace is printed and no success toast appears.
                try {
                    AtyUtils.clearAllCache(mActivity);
                    ChatClient.getInstance().chatManager().clearConversation("YOUR_KEFU_IM_ID");
                    ToastUtils.showToast(mActivity,"清除成功");
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.ll_update_version:
                // The presenter's answer comes back through needUpdate.
                mPresenter.updateVersion(mActivity,"");
                break;
            case R.id.tv_login_out:
                // Nothing is cleared unless the user confirms in the dialog.
                new DefaultHintDialog(mActivity).showHintDialog2("退出登录后将无法使用大部分功能，是否退出？",new ConfirmHintDialogListener() {
                    @Override
                    public void clickConfirmButton() {
                        ToastUtils.showToast(mActivity,"退出成功");
                        // Posts a UserState(1) event on the bus so that subscribers learn of the
                        // logout, and then SpUtils clears the stored data.
                        BusProvider.getInstance().post(new UserState(1));
                        SpUtils.clearData(mActivity);
                        // RESULT_OK is set only on the logout path, so a caller that used
                        // startActivityForResult can tell a logout from a plain back press.
                        setResult(Activity.RESULT_OK,new Intent());
                        // The chat logout result is not waited on, and finish runs straight after
                        // the call.
                        ChatClient.getInstance().logout(true, new Callback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(int code, String error) {

                            }

                            @Override
                            public void onProgress(int progress, String status) {

                            }
                        });
                        finish();
                    }
                });
                break;
        }
    }

    /**
     * Only the superclass handling runs, because this screen acts on no result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void needUpdate(List<CheckVersionBean.Data> data) {
        // Only the first entry of the list is checked. A null or empty list means no update.
        if (data!=null&&data.size()>0){
            CheckVersionBean.Data data1 = data.get(0);
            if (data1!=null){
                // VerId is compared as a number with the installed version code. With a VerId of
                // "12" and an installed code of 11, an update is offered; with 11 or less, nothing
                // happens. A VerId that is not an integer makes parseInt throw
                // NumberFormatException.
                int versionCode=Integer.parseInt(data1.VerId);
                int versionCodeNow=AtyUtils.getVersionCode(mActivity);
                if (versionCode>versionCodeNow){
                    // A VerStatus of "1" passes "1" to AppUtils.update, and every other status
                    // passes "0". The two branches differ only in that argument.
                    if (data1.VerStatus.equals("1")){
                        //强制
                        AppUtils.update(mActivity,"1",data1.VerContent,"",data1.DownloadURL);
                    }else {
                        //非强制
                        AppUtils.update(mActivity,"0",data1.VerContent,"",data1.DownloadURL);
                    }
                }
            }
        }
    }

    @Override
    public void setUserInfo(UserInfoBean.DataResult dataResult) {

    }
}
