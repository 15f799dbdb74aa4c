/*
 * Shows the bank name and card number from the intent, and a confirm tap posts them with the
 * stored token and user id. A 200 code opens BindBankDialog, whose cancel button posts
 * UserState(6); updateUserState then finishes this screen. Any other code shows the server's
 * message as a toast, and a network failure only hides the loading indicator.
 */
package cn.evravex.app.ui.fourth.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.appoa.aframework.listener.DefaultHintDialogListener;
import cn.appoa.aframework.titlebar.BaseTitlebar;
import cn.appoa.aframework.titlebar.DefaultTitlebar;
import cn.appoa.aframework.utils.AsyncRun;
import cn.evravex.app.R;
import cn.evravex.app.app.MyApplication;
import cn.evravex.app.base.BaseActivity;
import cn.evravex.app.bean.BaseModel;
import cn.evravex.app.dialog.BindBankDialog;
import cn.evravex.app.net2.OkHttpUtils;
import cn.evravex.app.ui.fourth.mvp.UserState;
import cn.evravex.app.utils.SpUtils;
import cn.evravex.app.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.squareup.otto.Subscribe;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import zm.bus.event.BusProvider;

/**
 * Second step of adding a bank card: the bank and card number picked in AddMyBankActivity are
 * confirmed and bound (/User/UserBankCardAdd); the bind dialog then returns to the card list.
 */
public class AddMyBankActivity1 extends BaseActivity implements View.OnClickListener {

    /**
     * Filled from the intent extras in initIntent. A missing extra stays null, shows as empty text
     * and is sent as an empty form field.
     */
    private String bankId, bankNo, bankName;

    @Override
    public void initIntent(android.content.Intent intent) {
        bankId = intent.getStringExtra("bankId");
        bankNo = intent.getStringExtra("bankNo");
        bankName = intent.getStringExtra("bankName");
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_add_bank1);
    }

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this)
                .setTitle("确认银行卡")
                .setLineHeight(0)
                .setBackImage(R.drawable.arrow_back_blue)
                .create();
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_bank_name)).setText(bankName);
        ((TextView) findViewById(R.id.tv_card_no)).setText(bankNo);
        // Only tv_confirm is wired to this listener, so onClick does not check the view id.
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tap builds and sends a new request.
        Map<String, String> map = new HashMap<>();
        // The token is read from preferences under user_token, with an empty string when none is
        // stored. The user id is read from MyApplication.mID at tap time.
        map.put("Token", (String) SpUtils.getData(mActivity, "user_token", ""));
        map.put("UserId", MyApplication.mID);
        map.put("BankId", bankId);
        map.put("CardNo", bankNo);
        map.put("BankName", bankName);
        showLoading("提交中...");
        OkHttpUtils.getInstance().jxswPost("/User/UserBankCardAdd", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's thread. Everything that touches views or dialogs is
                // posted to the main thread.
                final String str = response.body().string();
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        BaseModel model = JSON.parseObject(str, BaseModel.class);
                        // If parsing yields null, the reply is ignored once the loading indicator
                        // is gone, and the screen stays as it was.
                        if (model == null) return;
                        // Success comes from the code field in the JSON, not from the HTTP status.
                        if (model.getCode() == 200) {
                            new BindBankDialog(mActivity).showHintDialog1(model.getMessage(), new DefaultHintDialogListener() {
                                @Override
                                public void clickCancelButton() {
                                    // Only the dialog's cancel button posts the event; its confirm
                                    // button does nothing.
                                    BusProvider.getInstance().post(new UserState(6));
                                }

                                @Override
                                public void clickConfirmButton() {
                                }
                            });
                        } else {
                            ToastUtils.showToast(mActivity, model.getMessage());
                        }
                    }
                });
            }
        });
    }

    /** The bind dialog's return (6): back to the card list, which refreshes on the same event. */
    @Subscribe
    public void updateUserState(UserState state) {
        // Null and every other state value are ignored, so other UserState events leave this
        // screen open.
        if (state != null && state.state == 6) {
            finish();
        }
    }
}
