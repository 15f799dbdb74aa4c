/*
 * Asks for a payment password in a full-width dialog pinned to the bottom with the input-method
 * animation. initDialog binds the views and wires them to the inherited click handler, and onClick
 * routes back, forget and confirm taps by view id. Confirm passes a non-empty password to
 * OnGetListListener.submit and then closes. An empty field only shows a toast and keeps the dialog
 * open.
 */
package cn.evravex.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.appoa.aframework.dialog.BaseDialog;
import cn.appoa.aframework.utils.AtyUtils;
import cn.evravex.app.R;
import cn.evravex.app.ui.fourth.activity.ForgetPayPwdActivity;
import cn.evravex.app.utils.ToastUtils;

public class InputPayPwdDialog extends BaseDialog {

    private EditText et_pwd;
    private TextView tv_forget_pwd, tv_ok;
    private ImageView iv_back;
    private OnGetListListener onGetListListener;
    private Context mContext;

    public InputPayPwdDialog(Context context) {
        super(context);
    }

    @Override
    public Dialog initDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_input_paypwd, null);
        et_pwd = view.findViewById(R.id.et_pwd);
        tv_forget_pwd = view.findViewById(R.id.tv_forget_pwd);
        tv_ok = view.findViewById(R.id.tv_ok);
        iv_back = view.findViewById(R.id.iv_back);

        tv_forget_pwd.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        iv_back.setOnClickListener(this);

        return initMatchWrapDialog(view, context, Gravity.BOTTOM, android.R.style.Animation_InputMethod);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.dismissDialog();
                break;
            // Unlike the back icon, which only closes, this tap also opens the reset screen before
            // closing the dialog.
            case R.id.tv_forget_pwd://忘记密码
                context.startActivity(new Intent(context, ForgetPayPwdActivity.class));
                this.dismissDialog();
                break;
            // Dismissal follows the submit call, so the listener runs while the dialog is still
            // showing. With no listener set the text is discarded, but the dialog still closes.
            case R.id.tv_ok:
                String pwd = AtyUtils.getText(et_pwd);
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showToast(context, "请输入支付密码");
                    return;
                }
                if (this.onGetListListener != null) {
                    onGetListListener.submit(pwd);
                }
                this.dismissDialog();
                break;
            default:
                break;
        }
    }

    public void setOnGetListListener(OnGetListListener onGetListListener) {
        this.onGetListListener = onGetListListener;
    }

    public interface OnGetListListener {
        void submit(String pwd);
    }
}
