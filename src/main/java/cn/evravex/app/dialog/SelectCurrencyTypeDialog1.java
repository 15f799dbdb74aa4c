/*
 * Bottom-sheet picker over a ListView of deposit-coin entries. setList stores the list in datas
 * and shows the dialog. A tapped row is marked selected and sent to the OnGetListListener, and
 * then the dialog closes. The item handler is attached once and reads datas at tap time, so each
 * setList call replaces what later taps refer to. The close icon dismisses on its own, while
 * onClick dismisses only when a listener is set.
 */
package cn.evravex.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.appoa.aframework.dialog.BaseDialog;
import cn.evravex.app.R;
import cn.evravex.app.bean.DepositCoinNumBean;

import java.util.List;

public class SelectCurrencyTypeDialog1 extends BaseDialog {
    public ListView listView;

    public SelectCurrencyTypeDialog1(Context context) {
        super(context);
    }

    @Override
    public Dialog initDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_select_currency, null);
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

    public void setList(List<DepositCoinNumBean.Data> list){
        initAdapter(list);
    }

    private boolean isInited;
    /**
     * Holds the latest list given to setList and is shared with the item handler. It is replaced
     * on every call, including by null.
     */
    private List<DepositCoinNumBean.Data> datas;

    public boolean isInited(){
        return isInited;
    }

    private void initAdapter(List<DepositCoinNumBean.Data> list){
        // The item listener is attached only for the first non-empty list; taps index the list of
        // the latest call. Null or empty input before that shows the dialog with no item handler.
        datas = list;
        if (!isInited) {
            if (list != null && list.size() > 0) {
                isInited=true;
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Example: tapping position 1 of a three-entry list leaves selected true
                        // only on entry 1.
                        for(int i=0;i<datas.size();i++){
                            datas.get(i).selected=false;
                        }
                        datas.get(position).selected=true;
                        // Without a listener, the selected flags still change, but nothing is
                        // reported and the dialog stays open.
                        if (onGetListListener != null) {
                            onGetListListener.submit(datas.get(position));
                            dismissDialog();
                        }
                    }
                });
            }
        } else {
            // Already initialized: the existing item handler stays in place and the dialog is only
            // shown again.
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
        void submit(DepositCoinNumBean.Data dataTran);
    }

}
