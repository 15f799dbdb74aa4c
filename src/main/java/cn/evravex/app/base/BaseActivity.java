/*
 * Base screen for activities that react to chat-server connection events and share two helpers. It
 * registers as connection listener in onCreate and as message listener in onResume, and removes
 * both in onDestroy. isForeground, set in onResume and cleared in onPause, gates disconnect
 * handling. A disconnect for a removed account or a login elsewhere clears stored data and opens a
 * blocking dialog. That dialog's button logs out of chat and leaves through exitApp or logoutApp.
 * countDown drives a once-per-second resend label for verification codes.
 */
package cn.evravex.app.base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.appoa.aframework.activity.AfActivity;
import cn.appoa.aframework.presenter.BasePresenter;
import cn.appoa.aframework.utils.AtyUtils;
import cn.evravex.app.R;
import cn.evravex.app.ui.fourth.activity.LoginActivity;
import cn.evravex.app.utils.AppUtils;
import cn.evravex.app.utils.BadgeUtil;
import cn.evravex.app.utils.SpUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.Message;
import com.nostra13.universalimageloader.utils.L;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseActivity<P extends BasePresenter> extends AfActivity<P> implements ChatClient.ConnectionListener,
        ChatManager.MessageListener {

    @Override
    public void initContent(Bundle savedInstanceState) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void bindButterKnife() {
        ButterKnife.bind(this);
    }

    @Override
    public void unBindButterKnife() {
    }

    Dialog dialog1;

    @Override
    protected void onResume() {
        // Marks this screen as the one that handles disconnects. The message listener is added on
        // every resume and removed only in onDestroy.
        isForeground = true;
        ChatClient.getInstance().getChat().addMessageListener(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Only the screen in front handles a disconnect.
        isForeground = false;
        super.onPause();
    }

    private Dialog exitDialog;

    /**
     * Seconds left in the resend countdown. It is an instance field shared across countDown calls
     * and is reset to 60 when a run ends.
     */
    protected int time = 60;//倒计时60s

    //获取验证码倒计时
    public void countDown(Context mActivity, TextView textView) {
        // Starts only while the label shows the idle text. The countdown text is set at once, so a
        // second tap during a run starts no second timer.
        if ("获取验证码".equals(textView.getText().toString().trim())) {
            // Shows 60 right away and leaves time at 59. The first tick comes one second later.
            textView.setText(Integer.toString(time--) + "s后重发");
            // The task fires on the timer's own thread every 1000 ms after a 1000 ms delay, and
            // each tick posts its view changes to the view's UI thread.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    textView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Trace from 60: the ticks show 59, 58 and so on down to 1, which
                            // leaves time at 0. The next tick, about 60 s after the tap, restores
                            // the label, re-enables the view, resets time to 60 and cancels the
                            // timer.
                            if (time <= 0) {
                                time = 60;
                                textView.setEnabled(true);
                                textView.setText("获取验证码");
                                timer.cancel();
                            } else {
                                // The view is disabled only from the first tick on. Until then the
                                // label check above is what blocks repeat taps.
                                textView.setEnabled(false);
                                textView.setText(Integer.toString(time--) + "s后重发");
                                textView.setTextColor(mActivity.getResources().getColor(R.color.white));
                            }
                        }
                    });
                }
            }, 1000, 1000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate so connection events during the rest of setup are
        // already delivered here; removed in onDestroy.
        ChatClient.getInstance().addConnectionListener(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ChatClient.getInstance().getChat().removeMessageListener(this);
        ChatClient.getInstance().removeConnectionListener(this);
    }

    @Override
    public void onMessage(List<Message> list) {

    }

    @Override
    public void onCmdMessage(List<Message> list) {

    }

    @Override
    public void onMessageStatusUpdate() {

    }

    @Override
    public void onMessageSent() {

    }

    @Override
    public void onConnected() {
        // Moves the dismissal onto the UI thread and acts only for the screen in front.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isForeground && exitDialog != null && exitDialog.isShowing()) {
                    exitDialog.dismiss();
                }
            }
        });
    }

    /**
     * True between onResume and onPause. onDisconnected ignores events while it is false.
     */
    public boolean isForeground = false;
    /**
     * Text picked for the latest disconnect, read by the nested runnable that opens the dialog.
     */
    String message = "";

    @Override
    public void onDisconnected(final int errorCode) {
        // Background screens do nothing here, so with several activities alive only the resumed
        // one reacts.
        if (isForeground) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    L.i("环信连接-->", "环信连接失败");
                    // Only account removal and login on another device force a logout. Other error
                    // codes clear the message, so they show no dialog.
                    switch (errorCode) {
                        case EMError.USER_REMOVED:
                            message = "您的账户已被删除";
                            break;
                        case EMError.USER_LOGIN_ANOTHER_DEVICE:
                            message = "您的账户在别处登录";
                            break;
                        default:
                            message = "";
                            break;
                    }
                    if (!TextUtils.isEmpty(message)) {
                        // Stored data is cleared before the dialog appears, so the session is gone
                        // even if the button is never pressed.
                        SpUtils.clearData(mActivity);
                        // This code is already on the UI thread, so runOnUiThread runs it at once
                        // rather than queueing it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                exitDialog(message);
                            }
                        });
                    }
                }
            });
        }
    }

    @SuppressLint("NewApi")
    private void exitDialog(String message) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_exitapp, null);
        final Dialog dialog1 = AppUtils.createDialog(this, view, R.style.SimpleDialog, Gravity.CENTER);
        TextView title = view.findViewById(R.id.title);
        TextView message_tv = view.findViewById(R.id.message);
        TextView ok = view.findViewById(R.id.ok);
        message_tv.setText(message);
        title.setText("下线通知");
        ok.setText("确定");
        // Neither back nor an outside touch closes the dialog, so the only way out is the button,
        // which forces the logout.
        dialog1.setCancelable(false);
        dialog1.setCanceledOnTouchOutside(false);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
                switch (v.getId()) {
                    case R.id.ok:
                        // Passes true, so the logout ends in exitApp whether the chat logout
                        // succeeds or fails.
                        logoutChat(true);
                        break;
                }
            }
        };
        view.findViewById(R.id.ok).setOnClickListener(onClickListener);
        // Showing a dialog on a finishing activity fails for lack of a valid window, so the dialog
        // is skipped in that case.
        if (!isFinishing()) {
            dialog1.show();
        }
    }

    /**
     * isConflict picks the exit route. With true, both success and error end in exitApp. With
     * false, success goes to logoutApp, and error only shows a failure toast, leaving the user
     * signed in.
     */
    private void logoutChat(final boolean isConflict) {
        // The loading view stays up until one of the callbacks below dismisses it on the UI
        // thread.
        showLoading("正在退出..");
        EMClient.getInstance().logout(false, new EMCallBack() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        SpUtils.clearData(BaseActivity.this);
                        if (isConflict) {
                            exitApp();
                        } else {
                            logoutApp();
                        }
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        if (isConflict) {
                            exitApp();
                        } else {
                            AtyUtils.showShort(BaseActivity.this, "退出失败，请稍后再试!", false);
                        }
                    }
                });
            }
        });
    }

    //用户主动退出
    public void logoutApp() {
        // Hands RESULT_OK back to the screen that started this one for a result and closes this
        // one, so that caller takes the next step.
        SpUtils.clearData(mActivity);
        AtyUtils.showShort(mActivity, "退出成功", false);
        setResult(RESULT_OK, new Intent());
        finish();
    }

    public void exitApp() {
        SpUtils.clearData(mActivity);
        // Resets the launcher badge count to zero before returning to login.
        BadgeUtil.applyBadgeCount(AppUtils.getContext(), 0);
        AtyUtils.showShort(mActivity, "退出成功", false);
        // Opens login with no intent flags, and this screen is not finished here.
        startActivity(new Intent(mActivity, LoginActivity.class));
    }

    public void logoutResult(int statues, String message) {
        // Acts only on RESULT_OK by marking the user logged out and opening login; any other
        // status is ignored.
        if (statues == RESULT_OK) {
            SpUtils.putData(mActivity, "is_login", false);
            startActivity(new Intent(mActivity, LoginActivity.class));
        }

    }

    /**
     * Because super is not called, no view or fragment state is written to outState, and a
     * recreated screen starts from its initial state.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {
    }

}
