/*
 * Bottom-sheet dialog with a close icon and a public ListView for payment-method entries. setList
 * passes the list to initAdapter, which shows the dialog. isInited becomes true on the first call
 * with a non-empty list and stays true after that. The close icon always dismisses, while onClick
 * dismisses only when an OnGetListListener is set.
 */
package cn.evravex.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import cn.appoa.aframework.dialog.BaseDialog;
import cn.evravex.app.R;
import cn.evravex.app.bean.PayMethod;

import java.util.List;

public class SelectCurrencyTypeDialog extends BaseDialog {
    public ListView listView;

    public SelectCurrencyTypeDialog(Context context) {
        super(context);
    }

    @Override
    public Dialog initDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_select_currency, null);
        // The close icon has its own listener, so it closes the dialog even when no
        // OnGetListListener is registered.
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        view.setClickable(true);
        listView = view.findViewById(R.id.listView);
        return initBottomInputMethodDialog(view, context);
    }

    @Override
    public void onClick(View v) {
        if (onGetListListener != null) {
            dismissDialog();
        }

    }

    public void setList(List<PayMethod.DataResult> list){
        initAdapter(list);
    }

    private boolean isInited;

    public boolean isInited(){
        return isInited;
    }

    private void initAdapter(List<PayMethod.DataResult> list){
        // The first non-empty list sets the flag. Null or empty input leaves it false, so a later
        // call can still set it.
        if (!isInited) {
            if (list != null && list.size() > 0) {
                isInited=true;
            }
        } else {
            // Once initialized, the call only shows the dialog again; both branches end in
            // dialog.show.
            dialog.show();
            return;
        }
        dialog.show();
    }

    private OnGetListListener onGetListListener;

    public void setOnGetListListener(OnGetListListener onGetListListener) {
        this.onGetListListener = onGetListListener;
    }

    public interface OnGetListListener {
        void submit(PayMethod.DataResult dataResult);
    }

}
