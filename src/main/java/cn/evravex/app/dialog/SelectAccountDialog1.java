/*
 * Bottom-sheet selector with three account rows plus cancel. It reuses the layout of
 * SelectAccountDialog but makes a third row visible. Taps go to the registered listener as 1, 2 or
 * 3, and the dialog then closes; cancel only closes. Nothing happens, not even dismissal, until
 * setOnSelectListener has provided a listener.
 */
package cn.evravex.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.appoa.aframework.dialog.BaseDialog;
import cn.evravex.app.R;

public class SelectAccountDialog1 extends BaseDialog {
    public TextView tv_tg_acount,tv_fb_acount,tv_kc_acount,tv_upload_cancel;

    public SelectAccountDialog1(Context context) {
        super(context);
    }
    @Override
    public Dialog initDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_select_account,null);
        view.setClickable(true);
        tv_tg_acount=view.findViewById(R.id.tv_tg_acount);
        tv_fb_acount=view.findViewById(R.id.tv_fb_acount);
        tv_kc_acount=view.findViewById(R.id.tv_kc_acount);
        // SelectAccountDialog uses the same layout without touching this row, so setting VISIBLE
        // here makes the third option show whatever its layout default is.
        tv_kc_acount.setVisibility(View.VISIBLE);
        tv_upload_cancel=view.findViewById(R.id.tv_upload_cancel);
        tv_tg_acount.setOnClickListener(this);
        tv_fb_acount.setOnClickListener(this);
        tv_kc_acount.setOnClickListener(this);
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
            if(v.getId()==R.id.tv_kc_acount){
                // Here 3 means the third account row, whereas in SelectAccountDialog 3 means
                // cancel. Each dialog declares its own nested listener interface.
                listener.onSelect(3);
            }
            if(v.getId()==R.id.tv_upload_cancel){
                // 取消仅关闭对话框
            }
            // Reached for any click while a listener is set, so cancel, which reports nothing,
            // still closes the dialog.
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
