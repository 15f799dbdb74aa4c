/*
 * Bottom-sheet picker for the ad type, with two choice rows and a cancel row. The first row
 * reports 1 and the second reports 2 to the listener set through setOnSelectListener; cancel only
 * closes. Without a listener, no tap reports anything or dismisses.
 */
package cn.evravex.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.appoa.aframework.dialog.BaseDialog;
import cn.evravex.app.R;

// 新增广告，选择广告类型
public class SelectAdvertisementTypeDialog extends BaseDialog {
    public TextView tv_tg_acount,tv_fb_acount,tv_upload_cancel;

    public SelectAdvertisementTypeDialog(Context context) {
        super(context);
    }
    @Override
    public Dialog initDialog(Context context) {
        // This dialog has its own layout but looks rows up by the same ids as the account
        // selectors. That layout must define tv_tg_acount, tv_fb_acount and tv_upload_cancel, or
        // findViewById returns null and setOnClickListener throws.
        View view = View.inflate(context, R.layout.dialog_select_advertisment_type,null);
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
        if(listener!=null){
            if(v.getId()==R.id.tv_tg_acount){
                listener.onSelect(1);
            }
            if(v.getId()==R.id.tv_fb_acount){
                listener.onSelect(2);
            }
            if(v.getId()==R.id.tv_upload_cancel){
                // 取消仅关闭对话框
            }
            // Placed after the checks, so the dialog closes on every tap, cancel included, once a
            // listener is set.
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
