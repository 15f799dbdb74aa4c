/*
 * Base screen on AfImageActivity that watches the chat client's connection and forces a sign-out
 * when the account is removed or logged in elsewhere. It registers as connection listener before
 * super.onCreate and removes itself in onDestroy. Each event moves to the UI thread and updates
 * isConnChat, and the two account codes open a blocking offline dialog kept in dialog1. A
 * reconnect closes that dialog. The dialog's button logs out of chat and opens login whether the
 * logout succeeds or fails.
 */
package cn.evravex.app.base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.appoa.aframework.activity.AfImageActivity;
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

public abstract class BaseImageActivity<P extends BasePresenter> extends AfImageActivity<P> implements EMConnectionListener {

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
     * Holds the newest offline dialog so a reconnect can close it. It is null until the first
     * forced disconnect.
     */
    Dialog dialog1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Added ahead of super.onCreate, so events that arrive during the rest of setup reach this
        // screen. It is removed in onDestroy.
        EMClient.getInstance().addConnectionListener(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().removeConnectionListener(this);
    }

    /**
     * True after the latest connect event and false after any disconnect. It starts false.
     */
    protected boolean isConnChat;

    @Override
    public void onConnected() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                L.i("环信连接-->", "环信连接成功");
                isConnChat = true;
                // Closes the offline dialog if the connection returns while it is still showing.
                if (dialog1 != null && dialog1.isShowing()) {
                    dialog1.dismiss();
                }
            }
        });
    }


    @Override
    public void onDisconnected(final int errorCode) {
        // No foreground check, so every live instance reacts to the event.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                L.i("环信连接-->", "环信连接失败");
                isConnChat = false;
                // Stays empty for codes other than the two account codes, which keeps the dialog
                // closed.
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
        // Overwrites the field each time, so onConnected and the button always refer to the latest
        // dialog.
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
        // Set after show, so back presses and outside touches cannot close the dialog and only the
        // button ends it.
        dialog1.setCancelable(false);
    }


    private void logoutChat() {
        // Success and error share the same ending: is_login is set false, stored data is cleared
        // and login opens.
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
        // Only RESULT_OK marks the user logged out and opens login; other statuses do nothing.
        if (statues == RESULT_OK) {
            SpUtils.putData(mActivity, "is_login", false);
            startActivity(new Intent(mActivity, LoginActivity.class));
        }

    }
}
