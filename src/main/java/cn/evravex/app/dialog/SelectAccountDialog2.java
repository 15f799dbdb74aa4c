/*
 * Bottom-sheet selector that turns the shared account layout into a transfer-direction picker. It
 * reveals three extra rows, relabels four rows with transfer directions, and reports a code for
 * the tapped row. The codes are 9999 for the all row, 1 to 4 for the four relabeled rows in order,
 * and nothing for cancel. Every tap closes the dialog, but only when a listener has been set
 * through setOnSelectListener.
 */
package cn.evravex.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.appoa.aframework.dialog.BaseDialog;
import cn.evravex.app.R;

public class SelectAccountDialog2 extends BaseDialog {
    public TextView tv_all_acount,tv_tg_acount,tv_fb_acount,tv_kc_acount,tv_kc_acount1,tv_upload_cancel;

    public SelectAccountDialog2(Context context) {
        super(context);
    }
    @Override
    public Dialog initDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_select_account,null);
        view.setClickable(true);
        tv_all_acount=view.findViewById(R.id.tv_all_acount);
        tv_tg_acount=view.findViewById(R.id.tv_tg_acount);
        tv_fb_acount=view.findViewById(R.id.tv_fb_acount);
        tv_kc_acount=view.findViewById(R.id.tv_kc_acount);
        tv_kc_acount1=view.findViewById(R.id.tv_kc_acount1);
        tv_kc_acount.setVisibility(View.VISIBLE);
        tv_all_acount.setVisibility(View.VISIBLE);
        tv_kc_acount1.setVisibility(View.VISIBLE);
        // These labels override whatever the layout holds, so the row ids no longer describe their
        // text. For example, tv_tg_acount shows the first direction and reports 1, and
        // tv_kc_acount1 shows the fourth and reports 4.
        tv_tg_acount.setText("托管转法币");
        tv_fb_acount.setText("法币转托管");
        tv_kc_acount.setText("矿场转托管");
        tv_kc_acount1.setText("矿场转法币");
        tv_upload_cancel=view.findViewById(R.id.tv_upload_cancel);
        tv_all_acount.setOnClickListener(this);
        tv_tg_acount.setOnClickListener(this);
        tv_fb_acount.setOnClickListener(this);
        tv_kc_acount.setOnClickListener(this);
        tv_kc_acount1.setOnClickListener(this);
        tv_upload_cancel.setOnClickListener(this);
        return initBottomInputMethodDialog(view, context);
    }
    @Override
    public void onClick(View v) {
        if(listener!=null){
            if(v.getId()==R.id.tv_all_acount){
                // The all row reports 9999, which lies outside the 1 to 4 range used by the
                // single-direction rows.
                listener.onSelect(9999);
            }
            if(v.getId()==R.id.tv_tg_acount){
                listener.onSelect(1);
            }
            if(v.getId()==R.id.tv_fb_acount){
                listener.onSelect(2);
            }
            if(v.getId()==R.id.tv_kc_acount){
                listener.onSelect(3);
            }
            if(v.getId()==R.id.tv_kc_acount1){
                listener.onSelect(4);
            }
            // The cancel branch is empty on purpose, so cancel falls through to the dismissal
            // below without calling the listener.
            if(v.getId()==R.id.tv_upload_cancel){
                // 取消仅关闭对话框
            }
            // As in the other selectors, the dialog closes on any click, but only while a listener
            // exists.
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
