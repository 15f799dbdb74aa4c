/*
 * Phone-and-password login screen. A tap on the login button checks the inputs and passes them to
 * LoginPresenter. The presenter answers through loginSuccess, which saves the user, queues a push
 * alias through mHandler and logs into the customer-service chat server. Only a successful chat
 * login posts UserState(111) on the bus, returns RESULT_OK and closes the screen. Register and
 * forgot-password both open ForgetLoginPwdActivity with request code 1, and onActivityResult
 * copies the phone and password it returns into the two fields.
 */
package cn.evravex.app.ui.fourth.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.appoa.aframework.titlebar.BaseTitlebar;
import cn.appoa.aframework.titlebar.DefaultTitlebar;
import cn.appoa.aframework.utils.AsyncRun;
import cn.appoa.aframework.utils.AtyUtils;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.evravex.app.R;
import cn.evravex.app.app.MyApplication;
import cn.evravex.app.base.BaseActivity;
import cn.evravex.app.bean.UserInfoBean;
import cn.evravex.app.jpush.JPushUtils;
import cn.evravex.app.ui.fourth.mvp.UserState;
import cn.evravex.app.ui.fourth.mvp.presenter.LoginPresenter;
import cn.evravex.app.ui.fourth.mvp.view.LoginView;
import cn.evravex.app.utils.ToastUtils;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;

import java.util.Locale;
import java.util.Random;
import java.util.Set;

import zm.bus.event.BusProvider;

/**
 * Serves as the LoginView of its presenter. initPresenter supplies the presenter, and onAttachView
 * attaches this activity to it as the view.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements View.OnClickListener, LoginView {

    @BindView(R.id.et_login_phone)
    EditText et_login_phone;
    @BindView(R.id.et_login_pwd)
    EditText et_login_pwd;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tv_register)
    TextView tv_register;
    @BindView(R.id.tv_forget_pwd)
    TextView tv_forget_pwd;

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_login);
    }

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this)
                .setTitle("登录")
                .setLineHeight(1)
                .setBackImage(R.drawable.arrow_back_blue)
                .create();
    }

    @Override
    public void initData() {
    }



    private String getRandomAccount() {
        String str = "";
        Random random = new Random();
        for (int i = 0; i < 15; i++) {
            String charOrNum = random.nextInt(2) % 2 == 0 ? "char" : "num";
            if ("char".equalsIgnoreCase(charOrNum)) {
                // 取得大写字母还是小写字母
                int choice = random.nextInt(2) % 2 == 0 ? 65 : 97;
                str += (char) (choice + random.nextInt(26));
            } else if ("num".equalsIgnoreCase(charOrNum)) {
                str += String.valueOf(random.nextInt(10));
            }
        }
        return str.toLowerCase(Locale.getDefault());
    }

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void onAttachView() {
        mPresenter.onAttach(this);
    }

    /**
     * Clicks reach this method through the view binding's listeners. Only these three ids are
     * handled; any other id falls through the switch with no effect.
     */
    @OnClick({R.id.tv_login, R.id.tv_register, R.id.tv_forget_pwd})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                String phone = AtyUtils.getText(et_login_phone);
                String pwd = AtyUtils.getText(et_login_pwd);
                // The checks run in order: empty phone, phone format, then empty password. The
                // first failure shows its toast and returns, so the presenter is called only with
                // a non-empty phone that passes AtyUtils.isMobile and a non-empty password.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(mActivity, "请输入您的手机号");
                    return;
                }
                if (!AtyUtils.isMobile(phone)) {
                    ToastUtils.showToast(mActivity, "手机号输入错误");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showToast(mActivity, "请输入您的密码");
                    return;
                }
                mPresenter.login(mActivity, phone, pwd);
                break;
            // Register and forgot-password open the same screen, told apart only by the type extra
            // (1 here, 2 below). Both use request code 1, so onActivityResult handles their
            // results the same way.
            case R.id.tv_register:
                startActivityForResult(new Intent(mActivity, ForgetLoginPwdActivity.class).
                        putExtra("type", 1), 1);
                break;
            case R.id.tv_forget_pwd:
                startActivityForResult(new Intent(mActivity, ForgetLoginPwdActivity.class).
                        putExtra("type", 2), 1);
                break;
        }
    }

    /**
     * 登录客服聊天服务器，成功后通知登录状态并关闭页面，失败时提示原因
     */
    private void loginChat(final String username, String passWord) {
        //登陆Chat服务器
        ChatClient.getInstance().login(username, passWord, new Callback() {
            @Override
            public void onSuccess() {
                // The chat callback is not assumed to run on the UI thread, so the event, toast,
                // setResult and finish are posted to the main thread through AsyncRun.
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        // Only this success path posts the login state and closes the screen; on
                        // error the screen stays open with a toast.
                        BusProvider.getInstance().post(new UserState(111));

                        ToastUtils.showToast(mActivity, "登录成功");
                        // setResult has to come before finish, or the caller's onActivityResult
                        // would not receive RESULT_OK.
                        setResult(Activity.RESULT_OK, new Intent());
                        finish();
                    }
                });
            }

            @Override
            public void onError(final int code, final String message) {
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(mActivity, "客服登录失败：" + message);
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /**
     * Request code 1 comes from either the register or the forgot-password screen. On RESULT_OK
     * with a non-null intent, both fields are filled from the phone and pwd extras so the user can
     * tap login straight away. A cancelled result or a null intent leaves the fields as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String phone = data.getStringExtra("phone");
                    String pwd = data.getStringExtra("pwd");
                    et_login_phone.setText(phone);
                    et_login_pwd.setText(pwd);
                }
                break;
        }
    }

    /**
     * Called by the presenter with the logged-in user; a null userinfo does nothing and leaves the
     * screen open. The user data is saved first, then the alias is queued and the chat login is
     * started. The user provider is set without waiting for the chat login result.
     */
    @Override
    public void loginSuccess(UserInfoBean.DataResult userinfo) {
        if (userinfo != null) {
            userinfo.saveUserInfoData(mActivity, userinfo);
            // The alias is the fixed prefix evravex_ followed by the user id; for example, UserId
            // 42 gives evravex_42.
            String jpush_key = "evravex_" + userinfo.UserId;
            setAlias(jpush_key);
            loginChat(userinfo.Hx_username, userinfo.Hx_password);
            MyApplication.userProvider.setUser(userinfo.Hx_username, userinfo.UserId, userinfo.HeadPath, userinfo.NickName);
        }
    }


    private static final String TAG = "JPush";

    /**
     * The message code mHandler acts on; setAlias and the timeout retry both send it with the
     * alias in obj.
     */
    private static final int MSG_SET_ALIAS = 1001;

    /**
     * An empty alias, or one that JPushUtils.isValidTagAndAlias rejects, ends here with a toast.
     * Otherwise the alias is queued on mHandler rather than sent to JPush directly, so the first
     * attempt and every retry take the same path.
     */
    protected void setAlias(String alias) {
        if (TextUtils.isEmpty(alias)) {
            Toast.makeText(this, "别名为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!JPushUtils.isValidTagAndAlias(alias)) {
            Toast.makeText(this, "别名为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // 调用 Handler 来异步设置别名
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
    }

    /**
     * Result handler for the alias request: code 0 is logged as success and any other code except
     * 6002 is only logged. It reads mHandler only when it is invoked, by which time that field,
     * though declared below, has been initialised.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    Log.i(TAG, "设置别名成功");
                    break;
                // On a 6002 timeout, the same alias is sent again after 1000 * 60 = 60000 ms. This
                // repeats for as long as each attempt times out.
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    // 延迟 60 秒来调用 Handler 设置别名
                    mHandler.sendMessageDelayed(
                            mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }
        }
    };

    /**
     * Built with no Looper argument, so it runs on the looper of the thread that constructs the
     * activity, which is the main thread. msg.obj carries the alias string, and tags are passed as
     * null.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    // 调用 JPush 接口来设置别名。
                    JPushInterface.setAliasAndTags(getApplicationContext(),
                            (String) msg.obj,
                            null,
                            mAliasCallback);
                    break;
            }
        }
    };



    /**
     * 注册测试账号，成功后登录客服聊天服务器，失败时提示原因并关闭页面
     */
    private void createRandomAccountThenLoginChatServer() {
        final String userid = "demo_user2";
        final String password = "YOUR_PASSWORD";
        ChatClient.getInstance().register(userid, password, new Callback() {
            @Override
            public void onSuccess() {
                LoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("注册成功", "demo register success");
                        loginChat("demo_user1", password);
                    }
                });
            }

            @Override
            public void onError(int code, final String error) {
                LoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 2) {
                            Toast.makeText(getApplicationContext(), "网络不可用", Toast.LENGTH_SHORT).show();
                        } else if (code == 203) {
                            Toast.makeText(getApplicationContext(), "用户已经存在", Toast.LENGTH_SHORT).show();
                        } else if (code == 202) {
                            Toast.makeText(getApplicationContext(), "用户id或密码错误", Toast.LENGTH_SHORT).show();
                        } else if (code == 205) {
                            Toast.makeText(getApplicationContext(), "参数不合法", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), "注册用户失败", Toast.LENGTH_SHORT).show();
                        }
                        finish();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }
}
