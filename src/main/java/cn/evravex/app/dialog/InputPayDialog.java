/*
 * Collects a payment password in a bottom input-method dialog built around a grid view that
 * reports edits and completion back to this class. Filling the grid hands the password straight to
 * the registered CommitPwdListener and closes the dialog, so there is no confirm button. The
 * forget link opens ForgetPayPwdActivity and the close icon dismisses. initDialog must have bound
 * the grid before showInputPayPwdDialog runs.
 */
package cn.evravex.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.appoa.aframework.dialog.BaseDialog;
import cn.appoa.aframework.widget.gridpassword.GridPasswordView;
import cn.evravex.app.R;
import cn.evravex.app.ui.fourth.activity.ForgetPayPwdActivity;

public class InputPayDialog extends BaseDialog implements GridPasswordView.OnPasswordChangedListener {

    private int payType;
    private TextView tv_forget;
    private GridPasswordView mGridPasswordView;
    private ImageView iv_close;
    private CommitPwdListener listener;

    public InputPayDialog(Context context) {
        super(context);
    }


    public void setOnPayTypeListener(CommitPwdListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog initDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_input_pwd, null);
        tv_forget = view.findViewById(R.id.tv_forget);
        iv_close = view.findViewById(R.id.iv_close);
        mGridPasswordView = view.findViewById(R.id.mGridPasswordView);


        // The grid reports to this object, and both icons share onClick, which tells them apart by
        // view id.
        mGridPasswordView.setOnPasswordChangedListener(this);
        iv_close.setOnClickListener(this);
        tv_forget.setOnClickListener(this);

        dialog = initBottomInputMethodDialog(view, context);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_forget) {
            // Starts the reset screen without dismissing, so the dialog is not closed by this tap.
            context.startActivity( new Intent(context, ForgetPayPwdActivity.class));
        }
        if (id == R.id.iv_close) {
            dismissDialog();
        }
    }

    @Override
    public void onTextChanged(String psw) {

    }

    /**
     * Called once the grid is full. With no listener set the password is dropped, but the dialog
     * still closes.
     */
    @Override
    public void onInputFinish(String psw) {
        if (listener != null) {
            listener.commitPwd(psw);
        }
        Log.e("执行了", "密码");
        dismissDialog();
    }

    public void showInputPayPwdDialog() {
        showDialog();
        // Runs after showDialog so the grid sits in a showing window when it asks for input focus.
        mGridPasswordView.setForceInputViewGetFocus();
        mGridPasswordView.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 500);
    }

    public interface CommitPwdListener {
        void commitPwd(String pwd);
    }
}
