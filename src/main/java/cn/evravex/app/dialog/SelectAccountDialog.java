/*
 * Bottom-sheet dialog offering two account rows and a cancel row; each tap is reported to the
 * registered listener as a number, and then the dialog closes. The listener must be set through
 * setOnSelectListener before taps do anything: with no listener, clicks neither report nor
 * dismiss.
 */
package cn.evravex.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.appoa.aframework.dialog.BaseDialog;
import cn.evravex.app.R;

public class SelectAccountDialog extends BaseDialog {
    public TextView tv_tg_acount,tv_fb_acount,tv_upload_cancel;

    public SelectAccountDialog(Context context) {
        super(context);
    }
    @Override
    public Dialog initDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_select_account,null);
        view.setClickable(true);
        tv_tg_acount=view.findViewById(R.id.tv_tg_acount);
        tv_fb_acount=view.findViewById(R.id.tv_fb_acount);
        tv_upload_cancel=view.findViewById(R.id.tv_upload_cancel);
        tv_tg_acount.setOnClickListener(this);
        tv_fb_acount.setOnClickListener(this);
        tv_upload_cancel.setOnClickListener(this);
        return initBottomInputMethodDialog(view, context);
    }
    @Override
    public void onClick(View v) {
        // Without a listener the whole block is skipped, so the dialog also stays open.
        if(listener!=null){
            if(v.getId()==R.id.tv_tg_acount){
                // Codes are 1 for the first account row and 2 for the second. Unlike the other
                // selectors in this package, cancel is also reported here, as 3, instead of only
                // closing.
                listener.onSelect(1);
            }
            if(v.getId()==R.id.tv_fb_acount){
                listener.onSelect(2);
            }
            if(v.getId()==R.id.tv_upload_cancel){
                listener.onSelect(3);
            }
            // Comes after all the checks, so every tap closes the dialog once a listener is set.
            dismissDialog();
        }

    }
    private OnSelectAccountListener listener;
    public void setOnSelectListener(OnSelectAccountListener listener) {
        this.listener=listener;
    }
    public interface OnSelectAccountListener {
        void onSelect(int index);
    }
}
