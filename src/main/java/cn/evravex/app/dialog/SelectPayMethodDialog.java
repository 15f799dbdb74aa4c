/*
 * Full-width bottom dialog for choosing one of three payment methods. A tap on a row shows that
 * row's icon as selected and the other two as unchecked. It then stores the method code in mode,
 * reports the code to the OnGetListListener if one is set, and closes the dialog. Unlike most
 * selectors in this package, it closes on a tap even when no listener is set.
 */
package cn.evravex.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.appoa.aframework.dialog.BaseDialog;
import cn.evravex.app.R;

// 选择支付方式对话框
public class SelectPayMethodDialog extends BaseDialog {

    private Context mContext;
    private LinearLayout ll_alipay;
    private LinearLayout ll_weixin;
    private LinearLayout ll_bank;
    private ImageView iv_alipay;
    private ImageView iv_weiixn;
    private ImageView iv_bank;
    /**
     * Method code: "1", "2" or "3" for the alipay, weixin and bank rows. It starts at "1" before
     * any tap.
     */
    private String mode = "1";

    public SelectPayMethodDialog(Context context) {
        super(context);
    }

    @Override
    public Dialog initDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_select_pay_mwthod, null);
        ll_alipay = view.findViewById(R.id.ll_alipay);
        ll_weixin = view.findViewById(R.id.ll_weixin);
        ll_bank = view.findViewById(R.id.ll_bank);
        iv_alipay = view.findViewById(R.id.iv_alipay);
        iv_weiixn = view.findViewById(R.id.iv_weiixn);
        iv_bank = view.findViewById(R.id.iv_bank);
        // The rows are the click targets; the icon views only display the selection state.
        ll_alipay.setOnClickListener(this);
        ll_weixin.setOnClickListener(this);
        ll_bank.setOnClickListener(this);
        // Anchored to the bottom edge and using the platform's input-method window animation.
        return initMatchWrapDialog(view, context, Gravity.BOTTOM, android.R.style.Animation_InputMethod);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_alipay:
                // All three icons are set on each tap and keep this state. If the same instance is
                // shown again, the last choice is still marked.
                iv_alipay.setImageResource(R.drawable.pay_popup_selected);
                iv_weiixn.setImageResource(R.drawable.pay_popup_uncheck);
                iv_bank.setImageResource(R.drawable.pay_popup_uncheck);
                mode = "1";
                // The listener is optional; the dialog closes either way.
                if (onGetListListener != null) {
                    onGetListListener.submit(mode);
                }
                dismissDialog();
                break;
            case R.id.ll_weixin:
                iv_alipay.setImageResource(R.drawable.pay_popup_uncheck);
                iv_weiixn.setImageResource(R.drawable.pay_popup_selected);
                iv_bank.setImageResource(R.drawable.pay_popup_uncheck);
                mode = "2";
                if (onGetListListener != null) {
                    onGetListListener.submit(mode);
                }
                dismissDialog();
                break;
            case R.id.ll_bank:
                iv_alipay.setImageResource(R.drawable.pay_popup_uncheck);
                iv_weiixn.setImageResource(R.drawable.pay_popup_uncheck);
                iv_bank.setImageResource(R.drawable.pay_popup_selected);
                // Example: tapping the bank row sets mode to "3" and reports "3".
                mode = "3";
                if (onGetListListener != null) {
                    onGetListListener.submit(mode);
                }
                dismissDialog();
                break;
        }

    }

    private OnGetListListener onGetListListener;

    public void setOnGetListListener(OnGetListListener onGetListListener) {
        this.onGetListListener = onGetListListener;
    }

    public interface OnGetListListener {
        void submit(String str);
    }
}
