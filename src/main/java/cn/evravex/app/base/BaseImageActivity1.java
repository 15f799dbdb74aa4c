/*
 * Listens to the EMClient connection from onCreate until onDestroy and mirrors its state in
 * isConnChat. Both SDK callbacks switch to the UI thread before they touch fields or views. A
 * disconnect with a handled error code builds a dialog that cannot be cancelled. Its OK button
 * logs out of the chat client, and on success or failure alike the stored login data is cleared
 * and LoginActivity is started.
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

import cn.appoa.aframework.activity.AfImageActivity1;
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

/**
 * Base activity that tracks the chat connection and forces a logout dialog when the server reports
 * that the account signed in elsewhere or was removed.
 */
public abstract class BaseImageActivity1<P extends BasePresenter> extends AfImageActivity1<P> implements
        EMConnectionListener{
    /**
     * Last dialog built by exitDialog, reassigned on each call; onConnected dismisses it if the
     * link returns while it is still showing.
     */
    Dialog dialog1;
    /**
     * True after onConnected and false after onDisconnected; it is written only on the UI thread
     * and is protected so subclasses can read it.
     */
    protected boolean isConnChat;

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Added before super.onCreate, so connection callbacks can reach this activity while the
        // base class is still initialising.
        EMClient.getInstance().addConnectionListener(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener keeps the chat client from calling back into a destroyed activity.
        EMClient.getInstance().removeConnectionListener(this);
    }

    @Override
    public void onConnected() {
        // The SDK may call this off the main thread, so the field write and the dialog dismissal
        // are posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                L.i("环信连接-->", "环信连接成功");
                isConnChat=true;
                // Dismissing here means a reconnect clears the offline notice before the user is
                // forced through logout.
                if (dialog1!=null && dialog1.isShowing()) {
                    dialog1.dismiss();
                }
            }
        });
    }

    @Override
    public void onDisconnected(final int errorCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                L.i("环信连接-->", "环信连接失败");
                isConnChat=false;
                String errorMsg = "";
                // Only these two codes set a message; any other code leaves errorMsg empty and shows
                // no dialog.
                switch (errorCode) {
                    case EMError.USER_LOGIN_ANOTHER_DEVICE:
                        errorMsg = "您的账户在别处登录";
                        break;
                    case EMError.USER_REMOVED:
                        errorMsg = "您的账户已被删除";
                        break;
                    default:
                        break;
                }
                // With the empty default, any other disconnect code only sets isConnChat to false
                // and shows nothing.
                if (!TextUtils.isEmpty(errorMsg)) {
                    exitDialog(errorMsg);
                }
            }
        });
    }

    @SuppressLint("NewApi")
    private void exitDialog(String errorMsg) {
        // Inflated with no parent, so the layout root's own layout params are not applied.
        View dialogView = LayoutInflater.from(this).inflate(
                R.layout.dialog_exitapp, null);
        dialog1 = AppUtils.createDialog(this, dialogView, R.style.SimpleDialog,
                Gravity.CENTER);
        TextView title = dialogView.findViewById(R.id.title);
        TextView msg = dialogView.findViewById(R.id.message);
        TextView ok = dialogView.findViewById(R.id.ok);
        msg.setText(errorMsg);
        title.setText("下线通知");
        ok.setText("确定");
        // Dismisses the dialog for any view it is attached to, but only the ok id triggers
        // logoutChat; it is set on ok alone.
        View.OnClickListener listener = new View.OnClickListener() {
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
        dialogView.findViewById(R.id.ok).setOnClickListener(listener);
        dialog1.show();
        // With cancelable off, neither Back nor a tap outside closes the dialog, so OK is the only
        // way out.
        dialog1.setCancelable(false);
    }

    private void logoutChat() {// 结束所会话
        // onSuccess and onError run the same cleanup, so a failed chat logout still signs the user
        // out locally and opens LoginActivity.
        EMClient.getInstance().logout(false, new EMCallBack() {
            @Override
            public void onSuccess() {
                L.i("退出环信-->", "退出成功");
                // The SDK callback may run off the main thread, so the preference writes and
                // startActivity are posted to the UI thread.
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
            public void onError(int code, String message) {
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

    /**
     * Only RESULT_OK leads to the login screen, and it clears just the login flag, not the other
     * stored data; other codes do nothing.
     */
    public void logoutResult(int code, String msg) {
        if (code == RESULT_OK) {
            SpUtils.putData(mActivity, "is_login", false);
            startActivity(new Intent(mActivity, LoginActivity.class));
        }
    }

}
