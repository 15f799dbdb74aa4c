/*
 * The app's main screen: four radio buttons switch fragments in one container. showTab keeps at
 * most one tab visible. It hides the current fragment, and it adds a new one the first time a tab
 * is shown, or every time for the chat tab. The chat tab is gated: without a login or a stored
 * nickname, the bar returns to the previous tab and a login screen or a nickname dialog opens
 * instead. Other screens can set the static toJump before returning here to pick a tab.
 */
package cn.evravex.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.appoa.aframework.listener.ConfirmHintDialogListener;
import cn.evravex.app.base.BaseActivity;
import cn.evravex.app.dialog.DefaultHintDialog;
import cn.evravex.app.ui.first.FirstFragment;
import cn.evravex.app.ui.fourth.FourthFragment;
import cn.evravex.app.ui.fourth.activity.LoginActivity;
import cn.evravex.app.ui.fourth.activity.UserInfoActivity;
import cn.evravex.app.ui.second.activity.ChatActivity;
import cn.evravex.app.ui.second.fragment.CustomChatFragment;
import cn.evravex.app.ui.third.ThirdFragment;
import cn.evravex.app.utils.AppUtils;
import cn.evravex.app.utils.SpUtils;

import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.ContentFactory;

/**
 * The main screen: four tabs (home, customer service, cart, mine) over one content area.
 */
public class MainActivity extends BaseActivity {

    /**
     * The tab (1 home, 2 customer service, 3 cart, 4 mine) to show when this screen next comes to
     * the front; 0 keeps the current one.
     */
    public static int toJump;

    RadioButton btn_main_tab1;
    RadioButton btn_main_tab2;
    RadioButton btn_main_tab3;
    RadioButton btn_main_tab4;
    TextView tv_unread_count2;
    TextView tv_unread_count3;

    /**
     * Indexed 0 to 3 in button order. Each entry stays null until its tab is first shown.
     */
    private final Fragment[] tabs = new Fragment[4];
    /**
     * -1 means no tab has been shown yet. It becomes the shown index once initData checks the
     * first button.
     */
    private int current = -1;

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_main);
    }

    @Override
    public void initData() {
        // Checking the home button is meant to show the home tab through onCheckedChanged, which
        // also gives current its first value.
        btn_main_tab1.setChecked(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // For example, toJump = 3 checks the third button, which shows the cart tab. Values
        // outside 1 to 4 are ignored.
        if (toJump >= 1 && toJump <= 4) {
            buttons()[toJump - 1].setChecked(true);
        }
        // Reset every time, so a jump request is used once and does not repeat on later resumes.
        toJump = 0;
    }

    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Switching buttons also reports the button losing its check. That event is ignored, so
        // each switch is handled once.
        if (!isChecked) return;
        switch (button.getId()) {
            case R.id.btn_main_tab1:
                showTab(0);
                break;
            case R.id.btn_main_tab2:
                // As the other chat entries: login first, then a nickname.
                if (!AppUtils.islogin()) {
                    // The chat button is already checked at this point, so the bar is put back on
                    // the tab actually shown before leaving for login.
                    keepTab();
                    startActivity(new Intent(this, LoginActivity.class));
                } else if (TextUtils.isEmpty((String) SpUtils.getData(this, "user_nick_name", ""))) {
                    keepTab();
                    new DefaultHintDialog(this).showHintDialog2((String) SpUtils.getData(this, "user_msg", ""),
                            new ConfirmHintDialogListener() {
                                @Override
                                public void clickConfirmButton() {
                                    startActivity(new Intent(MainActivity.this, UserInfoActivity.class));
                                }
                            });
                } else {
                    showTab(1);
                }
                break;
            case R.id.btn_main_tab3:
                showTab(2);
                break;
            case R.id.btn_main_tab4:
                showTab(3);
                break;
        }
    }

    private void showTab(int index) {
        // Re-selecting the shown tab does nothing. For the chat tab this also means it is not
        // rebuilt.
        if (index == current) return;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Only the outgoing fragment is hidden. The other tabs keep their fragments and state.
        if (current >= 0) transaction.hide(tabs[current]);
        // The chat is made again each time it is shown, with the visitor info stored by then.
        if (index == 1 && tabs[1] != null) transaction.remove(tabs[1]);
        // The chat tab always gets a fresh fragment. The other tabs are created once and only
        // shown after that.
        if (tabs[index] == null || index == 1) {
            tabs[index] = createTab(index);
            transaction.add(R.id.fl_main, tabs[index]);
        } else {
            transaction.show(tabs[index]);
        }
        current = index;
        // commitAllowingStateLoss does not throw if the activity state was already saved, for
        // example when a tab is switched during onResume.
        transaction.commitAllowingStateLoss();
    }

    /** The bar goes back to the tab shown, once the tapped button's change is done. */
    private void keepTab() {
        // current is 0 or more here, because the first button is checked in initData before any
        // tap.
        final RadioButton shown = buttons()[current];
        // Posting defers the re-check until the radio group has finished handling the current tap.
        // Otherwise the group could leave the chat button checked.
        shown.post(new Runnable() {
            @Override
            public void run() {
                shown.setChecked(true);
            }
        });
    }

    private RadioButton[] buttons() {
        return new RadioButton[]{btn_main_tab1, btn_main_tab2, btn_main_tab3, btn_main_tab4};
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return new FirstFragment();
            case 1:
                // The chat with the arguments the other chat entries open it with.
                Fragment chat = new CustomChatFragment();
                // Each visitor field comes from SharedPreferences and falls back to "", so an
                // incomplete profile still builds the arguments.
                chat.setArguments(new IntentBuilder(this).setTargetClass(ChatActivity.class)
                        .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                        .setVisitorInfo(ContentFactory.createVisitorInfo(null)
                                .companyName((String) SpUtils.getData(this, "user_company_name", ""))
                                .phone((String) SpUtils.getData(this, "user_phone", ""))
                                .nickName((String) SpUtils.getData(this, "user_nick_name", ""))
                                .qq((String) SpUtils.getData(this, "user_qq", ""))
                                .email((String) SpUtils.getData(this, "user_eamil", ""))
                                .name((String) SpUtils.getData(this, "user_name", "")))
                        .setTitleName("示例客服").setShowUserNick(true).build().getExtras());
                return chat;
            case 2:
                return new ThirdFragment();
            case 3:
                return new FourthFragment();
            default:
                // Not reached for indexes 0 to 3, which are the only ones showTab receives.
                return new Fragment();
        }
    }
}
