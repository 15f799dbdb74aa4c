/*
 * Builds a centred dialog from dialog_default_hint, with both buttons routed to onClick;
 * showHintDialog2 fills in the message, stores the listener for that showing and opens the dialog.
 */
package cn.evravex.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.appoa.aframework.dialog.BaseDialog;
import cn.appoa.aframework.listener.ConfirmHintDialogListener;
import cn.evravex.app.R;

/**
 * Centred hint dialog with cancel and confirm. Cancel only closes it; confirm runs the listener,
 * then closes it.
 */
public class DefaultHintDialog extends BaseDialog {

    public TextView tv_hint_message;
    public TextView tv_hint_cancel;
    public TextView tv_hint_confirm;
    private ConfirmHintDialogListener listener;

    public DefaultHintDialog(Context context) {
        super(context);
    }

    @Override
    public Dialog initDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_default_hint, null);
        tv_hint_message = view.findViewById(R.id.tv_hint_message);
        tv_hint_cancel = view.findViewById(R.id.tv_hint_cancel);
        tv_hint_confirm = view.findViewById(R.id.tv_hint_confirm);
        tv_hint_cancel.setOnClickListener(this);
        tv_hint_confirm.setOnClickListener(this);
        return initCenterToastDialog(view, context);
    }

    @Override
    public void onClick(View v) {
        // Only the confirm id reaches the listener. Any other registered view, here the cancel
        // button, goes straight to dismissing, and with no listener stored confirm behaves the
        // same way.
        if (v.getId() == R.id.tv_hint_confirm && listener != null) {
            listener.clickConfirmButton();
        }
        dismissDialog();
    }

    /**
     * Each call replaces the stored listener, so a reused dialog reports to whoever opened it
     * last. It relies on tv_hint_message having been set by initDialog.
     */
    public void showHintDialog2(CharSequence message, ConfirmHintDialogListener listener) {
        this.tv_hint_message.setText(message);
        this.listener = listener;
        showDialog();
    }
}
