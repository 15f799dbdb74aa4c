/*
 * Bottom-sheet dialog that lets the user pick one of three payment rows. A tap on a row marks that
 * row's icon as selected, clears the other two, stores a mode code ("1", "2" or "3") and reports
 * it to the listener at once, with no separate confirm step. The dialog also closes itself when an
 * Otto UserState event with state 6 arrives, which needs this object to be registered on a bus.
 * Set the listener before the user taps, because a tap with no listener only updates the icons and
 * the mode.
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
import cn.evravex.app.ui.fourth.mvp.UserState;

import com.squareup.otto.Subscribe;

/**
 * 选择支付方式
 *
 */
public class SelectPayMethodDialog1 extends BaseDialog {
    private LinearLayout ll_alipay, ll_weixin, ll_bank;
    private ImageView iv_alipay, iv_weiixn, iv_bank;
    /**
     * Starts as "1", the same code the first row sets; no icon changes until a row is tapped.
     */
    private String mode = "1";
    private OnGetListListener onGetListListener;
    private Context mContext;

    /**
     * Gets the mode code on every row tap; the dialog stays open afterwards unless the caller
     * dismisses it.
     */
    public interface OnGetListListener {
        public void submit(String mode);
    }

    public SelectPayMethodDialog1(Context context) {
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
        // Each row uses this dialog as its click listener, so onClick below must handle every row
        // id registered here.
        ll_alipay.setOnClickListener(this);
        ll_weixin.setOnClickListener(this);
        ll_bank.setOnClickListener(this);

        return initMatchWrapDialog(view, context, Gravity.BOTTOM,
                android.R.style.Animation_InputMethod);
    }

    /**
     * 点击回调
     */
    @Override
    public void onClick(View v) {
        // Each branch sets exactly one icon to the selected drawable, so after any tap the icons
        // show a single choice; e.g. tapping the middle row sets mode to "2" and calls
        // submit("2").
        switch (v.getId()) {
            case R.id.ll_alipay:
                iv_alipay.setImageResource(R.drawable.pay_popup_selected);
                iv_weiixn.setImageResource(R.drawable.pay_popup_uncheck);
                iv_bank.setImageResource(R.drawable.pay_popup_uncheck);
                mode = "1";
                if (onGetListListener != null) {
                    onGetListListener.submit(mode);
                }
                break;
            case R.id.ll_weixin:
                iv_alipay.setImageResource(R.drawable.pay_popup_uncheck);
                iv_weiixn.setImageResource(R.drawable.pay_popup_selected);
                iv_bank.setImageResource(R.drawable.pay_popup_uncheck);
                mode = "2";
                if (onGetListListener != null) {
                    onGetListListener.submit(mode);
                }
                break;
            case R.id.ll_bank:
                iv_alipay.setImageResource(R.drawable.pay_popup_uncheck);
                iv_weiixn.setImageResource(R.drawable.pay_popup_uncheck);
                iv_bank.setImageResource(R.drawable.pay_popup_selected);
                mode = "3";
                if (onGetListListener != null) {
                    onGetListListener.submit(mode);
                }
                break;

        }

    }
    @Subscribe
    public void updateUserState(UserState userState){
        if(userState!=null){
            // State 6 is the only value acted on; any other state, or a null event, leaves the
            // dialog open.
            if(userState.state==6){
                dismissDialog();
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null turns off the callback while taps still update
     * the icons and mode.
     */
    public void setOnGetListListener(OnGetListListener onGetListListener) {
        this.onGetListListener = onGetListListener;
    }
}
