/*
 * Shows a centred confirmation prompt whose confirm button stays disabled until the user ticks a
 * checkbox. Each showHintDialog1 or showHintDialog2 overload first calls showButtonCount, which
 * resets the message and button labels and shows one or two buttons. The overload then fills in
 * its own texts, stores the DefaultHintDialogListener and shows the dialog. Button taps go to the
 * listener's cancel or confirm callback, then close the dialog. The views are public fields, so
 * callers can also change them between shows.
 */
package cn.evravex.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.appoa.aframework.dialog.BaseDialog;
import cn.appoa.aframework.listener.DefaultHintDialogListener;
import cn.evravex.app.R;

public class OrderDefaultHintDialog extends BaseDialog {

    public TextView tv_hint_confirm;
    public TextView tv_hint_cancel;
    public TextView tv_title;
    public TextView tv_hint_message;
    public TextView tv_check_info;
    public CheckBox cb_check;
    private DefaultHintDialogListener listener;

    public OrderDefaultHintDialog(Context context) {
        super(context);
    }

    @Override
    public Dialog initDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_default_order_hint, null);
        tv_title = view.findViewById(R.id.tv_title);
        tv_hint_message = view.findViewById(R.id.tv_hint_message);
        tv_check_info = view.findViewById(R.id.tv_check_info);
        cb_check = view.findViewById(R.id.cb_check);
        tv_hint_cancel = view.findViewById(R.id.tv_hint_cancel);
        tv_hint_confirm = view.findViewById(R.id.tv_hint_confirm);


        tv_hint_cancel.setOnClickListener(this);
        tv_hint_confirm.setOnClickListener(this);

        // The unchecked box and disabled confirm are set only here. A box ticked during one show
        // therefore stays ticked, with confirm enabled, on the next show.
        cb_check.setChecked(false);
        tv_hint_confirm.setEnabled(false);
        // The listener copies the box state onto confirm: ticking enables it and unticking
        // disables it again.
        cb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isCheck) {
                if (isCheck) {
                    tv_hint_confirm.setEnabled(true);
                } else {
                    tv_hint_confirm.setEnabled(false);
                }
            }
        });
        return initCenterToastDialog(view, context);
    }

    @Override
    public void onClick(View v) {
        // All handling, dismissal included, sits inside the null check, so with no listener set
        // neither button closes the dialog.
        if (this.listener != null) {
            if (v.getId() == R.id.tv_hint_cancel) {
                this.listener.clickCancelButton();
            }
            if (v.getId() == R.id.tv_hint_confirm) {
                this.listener.clickConfirmButton();
            }
            this.dismissDialog();
        }
    }

    /**
     * Clears the message and restores the default cancel and confirm labels so texts from an
     * earlier show don't carry over. A count of 1 hides cancel and a count of 2 shows both
     * buttons. Any other value leaves visibility as it was.
     */
    private void showButtonCount(int buttonCount) {
        tv_hint_message.setText(null);
        tv_hint_cancel.setText(context.getResources().getString(R.string.cancel));
        tv_hint_confirm.setText(context.getResources().getString(R.string.confirm));
        if (buttonCount == 1) {
            tv_hint_cancel.setVisibility(View.GONE);
            tv_hint_confirm.setVisibility(View.VISIBLE);
        } else if (buttonCount == 2) {
            tv_hint_cancel.setVisibility(View.VISIBLE);
            tv_hint_confirm.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Single-button form: only confirm is visible, and it still waits for the checkbox. The title
     * keeps whatever was set last.
     */
    public void showHintDialog1(CharSequence message, DefaultHintDialogListener listener) {
        this.showButtonCount(1);
        this.tv_hint_message.setText(message);
        this.listener = listener;
        this.showDialog();
    }

    public void showHintDialog1(CharSequence title, CharSequence message, DefaultHintDialogListener listener) {
        this.showButtonCount(1);
        this.tv_title.setText(title);
        this.tv_hint_message.setText(message);
        this.listener = listener;
        this.showDialog();
    }

    /**
     * The custom label is set after showButtonCount because that call restores the default confirm
     * text.
     */
    public void showHintDialog1(CharSequence rightButtonText, CharSequence title, CharSequence message, DefaultHintDialogListener listener) {
        this.showButtonCount(1);
        this.tv_title.setText(title);
        this.tv_hint_confirm.setText(rightButtonText);
        this.tv_hint_message.setText(message);
        this.listener = listener;
        this.showDialog();
    }

    /**
     * Two-button form with the default labels. The listener gets clickCancelButton from the left
     * button and clickConfirmButton from the right.
     */
    public void showHintDialog2(CharSequence message, DefaultHintDialogListener listener) {
        this.showButtonCount(2);
        this.tv_hint_message.setText(message);
        this.listener = listener;
        this.showDialog();
    }

    public void showHintDialog2(CharSequence title, CharSequence message, DefaultHintDialogListener listener) {
        this.showButtonCount(2);
        this.tv_title.setText(title);
        this.tv_hint_message.setText(message);
        this.listener = listener;
        this.showDialog();
    }

    /**
     * Title and check info are not reset by showButtonCount. Whatever this overload writes there
     * stays for later shows through the overloads that do not set them.
     */
    public void showHintDialog2(CharSequence leftButtonText, CharSequence rightButtonText, CharSequence title, CharSequence message, CharSequence checkInfo, DefaultHintDialogListener listener) {
        this.showButtonCount(2);
        this.tv_hint_cancel.setText(leftButtonText);
        this.tv_hint_confirm.setText(rightButtonText);
        this.tv_hint_message.setText(message);
        this.tv_check_info.setText(checkInfo);
        this.tv_title.setText(title);
        this.listener = listener;
        this.showDialog();
    }
}
