/*
 * Bottom-sheet dialog that exposes a public ListView for appeal reasons. setList passes the list
 * to initAdapter, which shows the dialog. No click listeners are attached to the layout's views
 * here, so onClick runs only for views wired to this dialog elsewhere. It closes the dialog only
 * when an OnGetListListener is set.
 */
package cn.evravex.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import cn.appoa.aframework.dialog.BaseDialog;
import cn.evravex.app.R;
import cn.evravex.app.bean.SelectAccount;

import java.util.List;

public class SelectAppealReasonDialog extends BaseDialog {
    public ListView listView;

    public SelectAppealReasonDialog(Context context) {
        super(context);
    }

    @Override
    public Dialog initDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_select_appwal, null);
        view.setClickable(true);
        listView = view.findViewById(R.id.listView);
        return initBottomInputMethodDialog(view, context);
    }

    @Override
    public void onClick(View v) {
        if (onGetListListener != null) {
            // Without a registered listener, a click leaves the dialog open.
            dismissDialog();
        }

    }

    public void setList(List<SelectAccount> list){
        // Showing the dialog goes through this call, because initAdapter ends in dialog.show.
        initAdapter(list);
    }

    private boolean isInited;

    public boolean isInited(){
        return isInited;
    }

    private void initAdapter(List<SelectAccount> list){
        dialog.show();
    }

    private OnGetListListener onGetListListener;

    public void setOnGetListListener(OnGetListListener onGetListListener) {
        this.onGetListListener = onGetListListener;
    }

    public interface OnGetListListener {
        void submit(String account, String type);
    }

}
