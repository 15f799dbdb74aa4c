/*
 * Centered dialog for choosing a cancel-order reason from four fixed entries and then confirming
 * it. Tapping an item marks only that item as selected, stores its title and refreshes the
 * adapter. Confirm sends the stored title to the listener with code 3 and closes; cancel closes
 * without reporting. onCallbackListener and context are not declared in this class, so they come
 * from BaseDialog.
 */
package cn.evravex.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.appoa.aframework.dialog.BaseDialog;
import cn.evravex.app.R;
import cn.evravex.app.adapter.CancelReasonAdapter;
import cn.evravex.app.bean.CancelReason;
import cn.evravex.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

// 选择取消订单原因对话框
public class SelectCancelOrderDialog extends BaseDialog implements View.OnClickListener {

    private CancelReasonAdapter adapter;

    public SelectCancelOrderDialog(Context context) {
        super(context);
    }

    private ListView listView;

    @Override
    public Dialog initDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_select_cancel_order, null);
        listView = view.findViewById(R.id.listView);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);

        // initList needs listView, so it must run after the findViewById above.
        initList();
        return initCenterToastDialog(view, context);
    }

    private void initList() {

        // The item handler below captures this list. It flips isSelect on the same objects the
        // adapter displays.
        List<CancelReason> list = new ArrayList<>();
        list.add(new CancelReason("我不想买了"));
        list.add(new CancelReason("订单填写错误，重新拍"));
        list.add(new CancelReason("地址填写错误"));
        list.add(new CancelReason("其他原因"));
        adapter = new CancelReasonAdapter(context, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears every item first, so at most one reason is selected at a time.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).isSelect = false;
                }
                // Example: tapping position 3 sets title to "其他原因" and marks only that row.
                title = list.get(position).title;
                list.get(position).isSelect = true;
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Stays empty until an item is tapped; confirm treats empty as no selection.
     */
    private String title = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismissDialog();
                break;
            case R.id.tv_confirm:
                if (TextUtils.isEmpty(title)) {
                    // Confirming without a choice shows a toast and keeps the dialog open.
                    ToastUtils.showToast(context, "请选择取消订单原因");
                } else {
                    // With no listener, confirm neither reports nor closes the dialog.
                    if (onCallbackListener != null) {
                        onCallbackListener.onCallback(3, title);
                        dismissDialog();
                    }
                }
                break;
        }

    }
}
