/*
 * Takes an SMS verification code in a bottom input-method dialog that uses a grid view. The grid's
 * callbacks keep the pwd field in step with the input. The confirm button forwards that field
 * through the inherited OnCallbackListener with code 0 and then closes, while the close icon just
 * dismisses. The callback listener comes in through the constructor and not through a setter.
 */
package cn.evravex.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.appoa.aframework.dialog.BaseDialog;
import cn.appoa.aframework.listener.OnCallbackListener;
import cn.appoa.aframework.widget.gridpassword.GridPasswordView;
import cn.evravex.app.R;
import cn.evravex.app.utils.ToastUtils;

public class InputPhoneCodeDialog extends BaseDialog implements GridPasswordView.OnPasswordChangedListener {

    private GridPasswordView mGridPasswordView;
    private TextView tv_confirm;
    private ImageView iv_close;
    /**
     * Starts as "", so tapping confirm before the grid is filled hits the empty check.
     * onTextChanged clears it, so an edit after completion needs a full grid again.
     */
    private String pwd = "";

    public InputPhoneCodeDialog(Context context, OnCallbackListener listener) {
        super(context, listener);
    }

    @Override
    public Dialog initDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_input_phone_code, null);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        iv_close = view.findViewById(R.id.iv_close);
        mGridPasswordView = view.findViewById(R.id.mGridPasswordView);
        mGridPasswordView.setOnPasswordChangedListener(this);
        iv_close.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        // The dialog built here is kept in the inherited dialog field as well as returned.
        dialog = initBottomInputMethodDialog(view, context);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Confirm reads pwd, not the grid, so it only sends a code that onInputFinish stored
            // and nothing has cleared since. The 0 passed to onCallback is the only type code this
            // dialog sends.
            case R.id.tv_confirm:
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showToast(context, "请输入手机验证码");
                    return;
                }
                if (onCallbackListener != null) {
                    this.onCallbackListener.onCallback(0, pwd);
                }
                this.dismissDialog();
                break;
            case R.id.iv_close:
                this.dismissDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onInputFinish(String psw) {
        // Stores the complete code for confirm to pick up. Nothing is sent until the user taps
        // confirm.
        this.pwd = psw;
        Log.e("获取手机验证码", "******");
    }

    @Override
    public void onTextChanged(String text) {
        this.pwd = "";
    }

    public void showInputPayPwdDialog() {
        showDialog();
        // Focus goes to the grid only after showDialog, so typing lands in it once the dialog is
        // up.
        mGridPasswordView.setForceInputViewGetFocus();
        mGridPasswordView.postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, 500);
    }
}
