/*
 * Base screen that follows the chat client's connection and forces a sign-out when the account is
 * removed or logged in elsewhere. It registers as connection listener after super.onCreate and
 * removes itself in onDestroy. Each event moves to the UI thread and updates isConnChat. On those
 * two disconnect codes it opens a blocking offline dialog stored in dialog1. A later reconnect
 * dismisses that dialog, and pressing its button logs out of chat and opens login on either
 * outcome. countDown drives the verification-code resend label.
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

import cn.appoa.aframework.activity.AfActivity1;
import cn.appoa.aframework.presenter.BasePresenter;
import cn.evravex.app.R;
import cn.evravex.app.ui.fourth.activity.LoginActivity;
import cn.evravex.app.utils.AppUtils;
import cn.evravex.app.utils.SpUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.nostra13.universalimageloader.utils.L;

import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseActivity1<P extends BasePresenter> extends AfActivity1<P> implements EMConnectionListener {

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

    /**
     * Holds the offline dialog built by exitDialog so onConnected can close it on reconnect. It is
     * null until the first forced disconnect.
     */
    Dialog dialog1;

    /**
     * Seconds left in the countdown, shared across countDown calls and reset to 60 when a run
     * ends.
     */
    protected int time = 60;//倒计时60s

    //获取验证码倒计时
    public void countDown(Context mActivity, TextView textView) {
        // Runs only while the label shows the idle text. The countdown text set at once makes a
        // second tap do nothing.
        if ("获取验证码".equals(textView.getText().toString().trim())) {
            textView.setText(Integer.toString(time--) + "s后重发");
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    textView.post(new Runnable() {
                        @Override
                        public void run() {
                            // From 60, the label reads 60 at the tap, then 59 down to 1 a second
                            // apart. The tick after 1 finds time at 0, restores the label and the
                            // enabled state, resets time and stops the timer.
                            if (time <= 0) {
                                time = 60;
                                textView.setEnabled(true);
                                textView.setText("获取验证码");
                                timer.cancel();
                            } else {
                                textView.setEnabled(false);
                                textView.setText(Integer.toString(time--) + "s后重发");
                                // Sets grey text on each tick. The reset branch leaves the color
                                // as it is.
                                textView.setTextColor(mActivity.getResources().getColor(R.color.colorTextGray));
                            }
                        }
                    });
                }
            }, 1000, 1000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EMClient.getInstance().addConnectionListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().removeConnectionListener(this);
    }

    /**
     * True after the latest connect event and false after any disconnect, whatever its code. It
     * starts false until the first event.
     */
    protected boolean isConnChat;

    @Override
    public void onConnected() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                L.i("环信连接-->", "环信连接成功");
                isConnChat = true;
                // Closes the offline dialog if a reconnect arrives while it is still showing.
                if (dialog1 != null && dialog1.isShowing()) {
                    dialog1.dismiss();
                }
            }
        });
    }

    @Override
    public void onDisconnected(final int errorCode) {
        // Handled whether or not this screen is in front.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                L.i("环信连接-->", "环信连接失败");
                isConnChat = false;
                // Stays empty for any other code, which keeps the dialog closed.
                String message = "";
                switch (errorCode) {
                    case EMError.USER_REMOVED:
                        message = "您的账户已被删除";
                        break;
                    case EMError.USER_LOGIN_ANOTHER_DEVICE:
                        message = "您的账户在别处登录";
                        break;
                    default:
                        break;
                }
                if (!TextUtils.isEmpty(message)) {
                    exitDialog(message);
                }
            }
        });
    }


    @SuppressLint("NewApi")
    private void exitDialog(String message) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_exitapp, null);
        // Replaces the field on each forced disconnect, so onConnected and the button act on the
        // newest dialog.
        dialog1 = AppUtils.createDialog(this, view, R.style.SimpleDialog, Gravity.CENTER);
        TextView title = view.findViewById(R.id.title);
        TextView message_tv = view.findViewById(R.id.message);
        TextView ok = view.findViewById(R.id.ok);
        message_tv.setText(message);
        title.setText("下线通知");
        ok.setText("确定");
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
                switch (v.getId()) {
                    case R.id.ok:
                        logoutChat();
                        break;
                }
            }
        };
        view.findViewById(R.id.ok).setOnClickListener(onClickListener);
        dialog1.show();
        // Set right after show, so back presses and outside touches cannot close the dialog and
        // the button is the way out.
        dialog1.setCancelable(false);
    }

    private void logoutChat() {
        // Both callbacks end the same way: they mark is_login false, clear stored data and open
        // login.
        EMClient.getInstance().logout(false, new EMCallBack() {
            @Override
            public void onSuccess() {
                L.i("退出环信-->", "退出成功");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SpUtils.putData(mActivity, "is_login", false);
                        SpUtils.clearData(mActivity);
                        startActivity(new Intent(mActivity, LoginActivity.class));
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
                L.i("退出环信-->", "退出中");
            }

            @Override
            public void onError(int code, String error) {
                // The account is already gone, so a failed chat logout still signs out here.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SpUtils.putData(mActivity, "is_login", false);
                        SpUtils.clearData(mActivity);
                        startActivity(new Intent(mActivity, LoginActivity.class));
                    }
                });
            }
        });
    }


    public void logoutResult(int statues, String message) {
        // Acts only on RESULT_OK by marking the user logged out and opening login; other statuses
        // are ignored.
        if (statues == RESULT_OK) {
            SpUtils.putData(mActivity, "is_login", false);
            startActivity(new Intent(mActivity, LoginActivity.class));
        }

    }

    /**
     * Skipping super means no view or fragment state is saved, so a recreated screen starts fresh.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {
    }
}
