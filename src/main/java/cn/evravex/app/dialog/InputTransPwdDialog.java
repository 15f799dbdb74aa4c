/*
 * Asks for a transaction password in a full-width bottom dialog with an EditText and an OK button.
 * A TextWatcher keeps OK disabled while the field is empty. onClick still checks for empty text
 * before it passes the password to OnGetListListener.submit and closes. setList shows the dialog
 * by calling show on the inherited dialog field rather than through showDialog.
 */
package cn.evravex.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.appoa.aframework.dialog.BaseDialog;
import cn.appoa.aframework.utils.AtyUtils;
import cn.evravex.app.R;
import cn.evravex.app.listener.OnListItemClickListener;
import cn.evravex.app.utils.ToastUtils;

public class InputTransPwdDialog extends BaseDialog implements OnListItemClickListener {

    private EditText et_pwd;
    private TextView tv_ok;
    private ImageView iv_close;
    private OnGetListListener onGetListListener;
    private Context mContext;
    private boolean isInited;


    public InputTransPwdDialog(Context context) {
        super(context);
    }

    @Override
    public Dialog initDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_transaction_pwd, null);
        et_pwd = view.findViewById(R.id.et_pwd);
        tv_ok = view.findViewById(R.id.tv_ok);
        iv_close = view.findViewById(R.id.iv_close);
        tv_ok.setOnClickListener(this);
        iv_close.setOnClickListener(this);

        // OK starts disabled because the field starts empty. The watcher below turns it on with
        // the first character.
        tv_ok.setEnabled(false);
        TextWatcher tw = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field itself rather than s, and both hold the same text. For example,
                // typing one digit gives length 1 and enables OK, and deleting it gives 0 and
                // disables OK again.
                boolean Sign1 = et_pwd.getText().length() > 0;

                if (Sign1) {
                    tv_ok.setEnabled(true);
                } else
                    tv_ok.setEnabled(false);
            }
        };

        et_pwd.addTextChangedListener(tw);
        return initMatchWrapDialog(view, context, Gravity.BOTTOM, android.R.style.Animation_InputMethod);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                this.dismissDialog();
                break;
            // Submit runs before dismiss, so the listener sees the dialog still showing. With no
            // listener set, the password is dropped and the dialog just closes.
            case R.id.tv_ok://提交
                String pwd = AtyUtils.getText(et_pwd);
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showToast(context, "请输入交易密码验证");
                    return;
                }
                if (this.onGetListListener != null) {
                    this.onGetListListener.submit(pwd);
                }
                this.dismissDialog();
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * Shows the Dialog held in the inherited dialog field directly, so that field must already be
     * set when this is called.
     */
    public void setList() {
        this.initAdapter();
    }

    public boolean isInited() {
        return isInited;
    }

    private void initAdapter() {
        this.dialog.show();

    }

    public void setOnGetListListener(OnGetListListener onGetListListener) {
        this.onGetListListener = onGetListListener;
    }

    public interface OnGetListListener {
        void submit(String pwd);
    }
}
