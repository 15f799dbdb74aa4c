/*
 * Lets the user pick a payment method for an order and confirm it. Tapping a method row stores its
 * code in payType and marks only that row's icon as selected. Confirm checks that a method is
 * chosen, and for code 3 that a bank name is filled in, then reports payType and OrderId through
 * OnPayTypeListener. Every dismissal also calls the listener's onDismiss with isConfirm, which
 * showPayTypeDialog resets, so closing without confirming reports false. tv_bank receives its bank
 * name through an Otto BankState event.
 */
package cn.evravex.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.appoa.aframework.dialog.BaseDialog;
import cn.appoa.aframework.utils.AtyUtils;
import cn.evravex.app.R;
import cn.evravex.app.ui.fourth.activity.MyBankActivity;
import cn.evravex.app.ui.fourth.mvp.BankState;
import cn.evravex.app.utils.ToastUtils;

import com.squareup.otto.Subscribe;

public class PayTypeDialog extends BaseDialog {

    /**
     * 0 means nothing is chosen. The codes 1, 2 and 3 are set by the ll_ali, ll_wx and ll_balance
     * rows.
     */
    private int payType;//1支付宝，2微信,3余额
    private ImageView iv_close, iv_ali, iv_wx,iv_bank;
    private LinearLayout ll_ali, ll_wx,ll_balance;
    private TextView tv_confirm, tv_amount,tv_bank;
    private View line_wx, line_ali,line_balance;
    private OnPayTypeListener listener;
    private double pay_money;
    private String OrderId;
    public boolean isConfirm;

    public PayTypeDialog(Context context) {
        super(context);
    }


    public void setOnPayTypeListener(OnPayTypeListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog initDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_pay_type, null);
        ll_balance= view.findViewById(R.id.ll_balance);
        tv_bank = view.findViewById(R.id.tv_bank);
        tv_amount = view.findViewById(R.id.tv_amount);
        iv_bank=view.findViewById(R.id.iv_bank);
        line_balance =  view.findViewById(R.id.line_balance);
        ll_wx = view.findViewById(R.id.ll_wx);
        iv_wx = view.findViewById(R.id.iv_wx);
        line_wx = view.findViewById(R.id.line_wx);
        ll_ali = view.findViewById(R.id.ll_ali);
        iv_ali = view.findViewById(R.id.iv_ali);
        iv_close = view.findViewById(R.id.iv_close);
        line_ali = view.findViewById(R.id.line_ali);
        tv_confirm = view.findViewById(R.id.tv_confirm);

        iv_close.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        tv_bank.setOnClickListener(this);
        ll_balance.setOnClickListener(this);
        ll_wx.setOnClickListener(this);
        ll_ali.setOnClickListener(this);

        dialog = initBottomInputMethodDialog(view, context);
        // Fires on every dismissal, whether from the close icon, a confirm or any other route.
        // onDismiss therefore sees whatever isConfirm holds at that moment.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener!=null){
                    listener.onDismiss(isConfirm,OrderId);
                }
            }
        });
        return dialog;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_bank) {
            // Only opens the bank screen with type "1". In this class tv_bank gets its text only
            // from updateUserState.
            context.startActivity( new Intent(context, MyBankActivity.class).putExtra("type","1"));
        } else if (id == R.id.iv_close) {
            dismissDialog();
        }else if (id == R.id.tv_confirm) {
            if (this.payType == 0) {
                AtyUtils.showShort(context, "请选择支付方式", false);
                return;
            }
            // For code 3 the bank text must be non-empty, and only updateUserState writes it here.
            if (payType==3){
                String bankName = AtyUtils.getText(tv_bank);
                if (TextUtils.isEmpty(bankName)){
                    ToastUtils.showToast(context,"请选择银行");
                    return;
                }
                if (listener != null) {
                    listener.getPayType(payType,OrderId);
                    // isConfirm is set before dismissDialog so the dismiss listener reports true.
                    // With no listener set, nothing happens and the dialog stays open.
                    isConfirm = true;
                    dismissDialog();
                }
            }else {

                if (listener != null) {
                    listener.getPayType(payType,OrderId);
                    isConfirm = true;
                    dismissDialog();
                }
            }
        }else {
            // Only row taps reach this branch. All icons and payType are cleared first, so tapping
            // ll_wx and then ll_ali leaves payType 1 with only iv_ali selected.
            this.payType = 0;
            iv_bank.setImageResource(R.drawable.normal);
            iv_wx.setImageResource(R.drawable.normal);
            iv_ali.setImageResource(R.drawable.normal);
            switch (v.getId()) {
                case R.id.ll_balance:
                    payType = 3;
                    iv_bank.setImageResource(R.drawable.selected);
                    break;
                case R.id.ll_ali:
                    payType = 1;
                    iv_ali.setImageResource(R.drawable.selected);
                    break;
                case R.id.ll_wx:
                    payType = 2;
                    iv_wx.setImageResource(R.drawable.selected);
                    break;
            }
        }
    }

    public void showPayTypeDialog(double pay_money,String OrderId) {
        isConfirm = false;
        this.pay_money = pay_money;
        this.OrderId = OrderId;
        // Uses plain double concatenation, so 12.5 shows as ￥12.5 and 10 shows as ￥10.0.
        tv_amount.setText("￥" + pay_money);
        showDialog();
    }

    @Subscribe
    public void updateUserState(BankState state) {
        if (state != null) {
            tv_bank.setText(state.state.BankName);
        }
    }


    public interface OnPayTypeListener {
        void getPayType(int type , String OrderId);
        void onDismiss(boolean isConfirm , String OrderId);
    }
}
