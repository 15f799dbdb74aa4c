/*
 * Bottom-sheet dialog holding a ListView and a cancel row. setList hands the records to
 * initAdapter, which opens the dialog. A cancel tap closes the dialog only when an
 * OnGetListListener has been set. The isInited flag can only be read from outside, through
 * isInited().
 */
package cn.evravex.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.appoa.aframework.dialog.BaseDialog;
import cn.evravex.app.R;
import cn.evravex.app.bean.SelectRecord;

import java.util.List;

public class SelectAccountRecordDialog extends BaseDialog {
    public TextView tv_upload_cancel;
    public ListView listview;

    public SelectAccountRecordDialog(Context context) {
        super(context);
    }

    @Override
    public Dialog initDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_select_account_record, null);
        view.setClickable(true);
        listview=view.findViewById(R.id.rv_list);
        tv_upload_cancel = view.findViewById(R.id.tv_upload_cancel);
        tv_upload_cancel.setOnClickListener(this);
        return initBottomInputMethodDialog(view, context);
    }

    @Override
    public void onClick(View v) {
        // Dismissal depends on a listener being registered; without one, a cancel tap leaves the
        // dialog open.
        if (onGetListListener != null) {
            if (v.getId() == R.id.tv_upload_cancel) {
                // 取消仅关闭对话框
            }
            // The cancel branch above is empty, so any click that reaches this point ends in
            // dismissal.
            dismissDialog();
        }

    }

    public void setList(List<SelectRecord> list){
        // Calling setList is how this dialog gets shown, because initAdapter ends in dialog.show.
        initAdapter(list);
    }

    private boolean isInited;

    public boolean isInited(){
        return isInited;
    }

    private void initAdapter(List<SelectRecord> list){
        dialog.show();
    }

    private OnGetListListener onGetListListener;

    public void setOnGetListListener(OnGetListListener onGetListListener) {
        this.onGetListListener = onGetListListener;
    }

    public interface OnGetListListener {
        void submit(String currency);
    }

}
