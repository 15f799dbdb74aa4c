/*
 * Shows a centered dialog with a ten-second countdown that starts when initDialog builds the view.
 * Each tick shows the remaining whole seconds. When the countdown ends, a UserState(6) event is
 * posted on the bus and the dialog closes by itself. showHintDialog1 stores the listener and shows
 * the dialog.
 */
package cn.evravex.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import cn.appoa.aframework.dialog.BaseDialog;
import cn.appoa.aframework.listener.DefaultHintDialogListener;
import cn.evravex.app.R;
import cn.evravex.app.ui.fourth.mvp.UserState;

import zm.bus.event.BusProvider;

public class BindBankDialog extends BaseDialog{


    public TextView tv_cancel,tv_count_time;
    private DefaultHintDialogListener listener;

    public BindBankDialog(Context context) {
        super(context);
    }

    @Override
    public Dialog initDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_bind_bank, null);
        tv_cancel =  view.findViewById(R.id.tv_cancel);
        tv_count_time = view.findViewById(R.id.tv_count_time);
        tv_cancel.setOnClickListener(this);
        new CountDownTimer(10000,1000) {
            @Override
            public void onTick(long l) {
                // Integer division truncates, so 9990 ms remaining shows as 9.
                tv_count_time.setText(l/1000+"秒后自动返回");
            }
            @Override
            public void onFinish() {
                BusProvider.getInstance().post(new UserState(6));
                tv_cancel.setText("10秒后自动返回");
                dismissDialog();
            }
        }.start();
        return initCenterToastDialog(view, context);
    }

    @Override
    public void onClick(View v) {
        // Clicks do anything only after showHintDialog1 has supplied a listener.
        if (listener != null) {
            switch (v.getId()) {
                case R.id.tv_cancel:
                    listener.clickCancelButton();
                    break;
            }
            dismissDialog();
        }
    }

    public void showHintDialog1(CharSequence content, DefaultHintDialogListener listener) {
        this.listener = listener;
        showDialog();
    }
}
