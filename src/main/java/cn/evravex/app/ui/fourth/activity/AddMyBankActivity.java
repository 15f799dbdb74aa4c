/*
 * The first step of adding a bank card. The screen loads the bank list through BankPresenter, lets
 * the user pick a bank from a wheel dialog and type a card number, then passes the bank id, card
 * number and bank name to AddMyBankActivity1 and closes. The presenter delivers the banks through
 * setBankList, which fills bankList. The dialog's names and the id lookup on selection both index
 * into that list.
 */
package cn.evravex.app.ui.fourth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.appoa.aframework.titlebar.BaseTitlebar;
import cn.appoa.aframework.titlebar.DefaultTitlebar;
import cn.appoa.aframework.utils.AtyUtils;
import cn.evravex.app.R;
import cn.evravex.app.base.BaseActivity;
import cn.evravex.app.bean.BankList;
import cn.evravex.app.bean.UserBankCardGetList;
import cn.evravex.app.dialog.UserBankWheelDialog;
import cn.evravex.app.ui.fourth.mvp.presenter.BankPresenter;
import cn.evravex.app.ui.fourth.mvp.view.BankView;
import cn.evravex.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加银行卡
 */
public class AddMyBankActivity extends BaseActivity<BankPresenter> implements View.OnClickListener, BankView {

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_add_bank);
    }

    @BindView(R.id.tv_select_bank)
    TextView tv_select_bank;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_next)
    TextView tv_next;

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this)
                .setTitle("添加银行卡")
                .setLineHeight(1)
                .setBackImage(R.drawable.arrow_back_blue)
                .create();
    }

    /**
     * initPresenter creates the presenter, and onAttachView attaches this screen to it so that
     * setBankList and setUserBankCardGetList receive its results.
     */
    @Override
    public BankPresenter initPresenter() {
        return new BankPresenter();
    }

    @Override
    public void onAttachView() {
        mPresenter.onAttach(this);
    }

    /**
     * setBankList appends to this list, and the dialog's wheel positions index into it. A position
     * points at the right entry only because the names are copied in list order.
     */
    private List<BankList.Data> bankList = new ArrayList<>();

    @Override
    public void initData() {
        // Requested once when the screen starts; until the reply arrives, tapping the bank field
        // shows nothing.
        mPresenter.getBankList(mActivity, 1);
    }

    @Override
    @OnClick({R.id.tv_select_bank, R.id.tv_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select_bank:
                // The dialog is built lazily on a tap. The bank names are copied from bankList at
                // that moment; one built before the banks arrived has none and is built again.
                if (dialog == null || !dialog.isInited()) {
                    dialog = new UserBankWheelDialog(mActivity);
                    dialog.setOnGetStringWheelListener(new UserBankWheelDialog.OnGetStringWheelListener() {
                        @Override
                        public void onGetStringWheel(String bank, int position) {
                            // position is the wheel index and matches bankList because the names
                            // were copied from it in order; for example, picking the third name
                            // takes bankList.get(2).Id.
                            bankId = bankList.get(position).Id;
                            bank_name = bank;
                            tv_select_bank.setText(bank);
                        }
                    });
                    List<String> list = new ArrayList<>();
                    if (bankList.size() > 0) {
                        for (int i = 0; i < bankList.size(); i++) {
                            list.add(bankList.get(i).Name);
                        }
                        dialog.setList(list);
                        dialog.showDialog();
                    }
                } else {
                    dialog.showDialog();
                }
                break;
            case R.id.tv_next:
                // The bank is checked through its text, which only a dialog pick sets. The
                // et_phone field holds the card number.
                if (TextUtils.isEmpty(AtyUtils.getText(tv_select_bank))) {
                    ToastUtils.showToast(mActivity, "请选择银行");
                    return;
                }
                if (TextUtils.isEmpty(AtyUtils.getText(et_phone))) {
                    ToastUtils.showToast(mActivity, "请输入卡号");
                    return;
                }
                // Calling finish after starting the next step takes this screen off the back
                // stack, so pressing back on the next screen skips it.
                startActivity(new Intent(mActivity, AddMyBankActivity1.class)
                        .putExtra("bankId", bankId)
                        .putExtra("bankNo", AtyUtils.getText(et_phone))
                        .putExtra("bankName", bank_name)
                );
                finish();
                break;
        }
    }

    /**
     * Both stay empty until a bank is picked in the dialog.
     */
    private String bankId = "", bank_name = "";

    @Override
    public void setBankList(List<BankList.Data> list) {
        // A null or empty list is ignored. Each non-empty call appends, so the list grows with
        // every delivery.
        if (list != null && list.size() > 0) {
            bankList.addAll(list);
        }
    }

    @Override
    public void setUserBankCardGetList(List<UserBankCardGetList.Data> list) {

    }


    private UserBankWheelDialog dialog;

}
