/*
 * Opens each dialog and the order-state popup on a plain Activity after AppHost.startServer, then
 * taps their views with AppHost.click. Each test finds the newest dialog through shown() and
 * collects whatever the listeners report in the shared got list. JUnit builds a new test instance
 * for every test, so got starts empty each time, and each expected list holds only that test's own
 * reports. tearDown calls AppHost.stop after every test.
 */
package cn.evravex.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.appoa.aframework.listener.DefaultHintDialogListener;
import cn.appoa.aframework.widget.wheel.WheelView;
import cn.evravex.app.AppHost;
import cn.evravex.app.R;
import cn.evravex.app.bean.DepositCoinNumBean;
import cn.evravex.app.bean.UserBankCardGetList;
import cn.evravex.app.pop.OrderStatePopwin;
import cn.evravex.app.ui.fourth.mvp.BankState;
import cn.evravex.app.ui.fourth.activity.ForgetPayPwdActivity;

import static cn.evravex.app.AppHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dialogs and the popup that no screen opens yet open with their layouts and do what their code does. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * The bare Activity that every dialog is built on; setUp creates a new one for each test.
     */
    private Activity screen;
    /**
     * Holds every value a listener hands back, in the order it arrives; the assertions compare the
     * whole list at once.
     */
    private final List<Object> got = new ArrayList<>();

    @Before
    public void setUp() {
        AppHost.startServer();
        screen = AppHost.open(Activity.class);
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    @Test
    public void payPickersReportTheRowAndClosingTheBuyDialogClosesThePicker() {
        SelectPayMethodDialog plain = new SelectPayMethodDialog(screen);
        plain.setOnGetListListener(got::add);
        plain.showDialog();
        Dialog rows = shown();
        // The WeChat row closes this dialog and swaps its check icon to the selected drawable; it
        // also adds the first entry to got.
        click(rows.findViewById(R.id.ll_weixin));
        assertFalse(rows.isShowing());
        assertEquals(R.drawable.pay_popup_selected, shadowOf(((ImageView) rows.findViewById(R.id.iv_weiixn))
                .getDrawable()).getCreatedFromResId());

        SelectPayMethodDialog1 picker = new SelectPayMethodDialog1(screen);
        picker.setOnGetListListener(got::add);
        picker.showDialog();
        Dialog pickerDialog = shown();
        click(pickerDialog.findViewById(R.id.ll_alipay));
        click(pickerDialog.findViewById(R.id.ll_bank));
        // The three taps so far were WeChat, Alipay and bank, in that order, so their codes read
        // 2, 1, 3.
        assertEquals(Arrays.asList("2", "1", "3"), got);
        assertTrue("a row only reports; the buy dialog closes the picker", pickerDialog.isShowing());

        ConfirmBuyDialog buy = new ConfirmBuyDialog(screen);
        buy.setPay(screen, "1", "7", "100", 1);
        // setPay starts a request and shows a loading dialog, which shown() picks up as the newest
        // dialog.
        Dialog loading = shown();
        // The stand-in has no one-click-buy endpoint: its message is shown and the buy dialog stays closed.
        AppHost.waitForToast("接口不存在");
        assertFalse(loading.isShowing());
        buy.showDialog();
        Dialog buyDialog = shown();
        assertEquals("支付宝", ((TextView) buyDialog.findViewById(R.id.tv_payment)).getText().toString());
        click(buyDialog.findViewById(R.id.iv_close));
        assertFalse(buyDialog.isShowing());
        // The picker was still open after its row taps, and only the close tap on the buy dialog
        // has run since, so that tap dismissed it.
        assertFalse(pickerDialog.isShowing());
    }

    @Test
    public void passwordDialogsSubmitTypedPasswordsOnly() {
        InputPayPwdDialog pay = new InputPayPwdDialog(screen);
        pay.setOnGetListListener(got::add);
        pay.showDialog();
        Dialog payDialog = shown();
        // An empty password is refused with a toast, the dialog stays open, and nothing is added
        // to got.
        click(payDialog.findViewById(R.id.tv_ok));
        assertEquals("请输入支付密码", AppHost.toast());
        assertTrue(payDialog.isShowing());
        ((EditText) payDialog.findViewById(R.id.et_pwd)).setText("135790");
        // With text typed in, the OK tap closes the dialog and hands that text to the listener.
        click(payDialog.findViewById(R.id.tv_ok));
        assertFalse(payDialog.isShowing());

        // A second dialog with no listener: the forgot-password link closes it and starts
        // ForgetPayPwdActivity from the host screen.
        InputPayPwdDialog forgot = new InputPayPwdDialog(screen);
        forgot.showDialog();
        Dialog forgotDialog = shown();
        click(forgotDialog.findViewById(R.id.tv_forget_pwd));
        assertFalse(forgotDialog.isShowing());
        assertEquals(ForgetPayPwdActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        InputTransPwdDialog trans = new InputTransPwdDialog(screen);
        trans.setOnGetListListener(got::add);
        // For this dialog, setList is the call that shows it, so shown() has to come after it.
        trans.setList();
        Dialog transDialog = shown();
        View ok = transDialog.findViewById(R.id.tv_ok);
        // OK starts disabled, and typing into the field enables it.
        assertFalse(ok.isEnabled());
        ((EditText) transDialog.findViewById(R.id.et_pwd)).setText("246810");
        assertTrue(ok.isEnabled());
        click(ok);
        assertFalse(transDialog.isShowing());
        // Only the two accepted passwords arrive; the refused empty submit added nothing.
        assertEquals(Arrays.asList("135790", "246810"), got);
    }

    @Test
    public void accountAndAdTypeDialogsReportTheTappedRow() {
        SelectAccountDialog account = new SelectAccountDialog(screen);
        account.showDialog();
        Dialog dialog = shown();
        click(dialog.findViewById(R.id.tv_tg_acount));
        assertTrue("with no listener a tap leaves it open", dialog.isShowing());
        account.setOnSelectListener(got::add);
        click(dialog.findViewById(R.id.tv_upload_cancel));
        assertFalse(dialog.isShowing());

        SelectAccountDialog1 mine = new SelectAccountDialog1(screen);
        mine.setOnSelectListener(got::add);
        mine.showDialog();
        dialog = shown();
        // The rows read in layout order, with the cancel row last.
        assertEquals("托管账户 | 法币账户 | 矿场账户 | 取消 |", AppHost.texts(dialog.getWindow().getDecorView()));
        click(dialog.findViewById(R.id.tv_kc_acount));

        SelectAccountDialog2 transfer = new SelectAccountDialog2(screen);
        transfer.setOnSelectListener(got::add);
        transfer.showDialog();
        dialog = shown();
        assertEquals("全部 | 托管转法币 | 法币转托管 | 矿场转托管 | 矿场转法币 | 取消 |",
                AppHost.texts(dialog.getWindow().getDecorView()));
        click(dialog.findViewById(R.id.tv_all_acount));
        // The variable dialog still holds the Dialog found after the first showDialog, so the
        // later taps and the final isShowing check all run on that same object.
        transfer.showDialog();
        click(dialog.findViewById(R.id.tv_kc_acount1));
        transfer.showDialog();
        click(dialog.findViewById(R.id.tv_upload_cancel));
        assertFalse(dialog.isShowing());

        SelectAdvertisementTypeDialog ad = new SelectAdvertisementTypeDialog(screen);
        ad.setOnSelectListener(got::add);
        ad.showDialog();
        click(shown().findViewById(R.id.tv_fb_acount));
        // Six taps ran with a listener set, but only five values arrived, so one of those taps
        // reports nothing.
        assertEquals(Arrays.asList(3, 3, 9999, 4, 2), got);
    }

    @Test
    public void listDialogsOpenAndTheCurrencyPickerMarksTheTappedEntry() {
        SelectAccountRecordDialog record = new SelectAccountRecordDialog(screen);
        // An empty list is enough to show the dialog; only the presence of its ListView is
        // checked.
        record.setList(new ArrayList<>());
        Dialog dialog = shown();
        assertTrue(dialog.findViewById(R.id.rv_list) instanceof ListView);
        // The listener is set after the dialog is already showing; the cancel row still closes it.
        record.setOnGetListListener(got::add);
        click(dialog.findViewById(R.id.tv_upload_cancel));
        assertFalse(dialog.isShowing());

        new SelectAppealReasonDialog(screen).setList(new ArrayList<>());
        assertTrue(shown().findViewById(R.id.listView) instanceof ListView);

        // A null list still shows the dialog, and its close icon dismisses it.
        new SelectCurrencyTypeDialog(screen).setList(null);
        dialog = shown();
        click(dialog.findViewById(R.id.iv_close));
        assertFalse(dialog.isShowing());

        DepositCoinNumBean bean = new DepositCoinNumBean();
        // Data is an inner class of DepositCoinNumBean, so each entry has to be created through an
        // outer instance.
        List<DepositCoinNumBean.Data> coins = Arrays.asList(bean.new Data(), bean.new Data());
        coins.get(0).selected = true;
        SelectCurrencyTypeDialog1 currency = new SelectCurrencyTypeDialog1(screen);
        currency.setOnGetListListener(got::add);
        currency.setList(coins);
        dialog = shown();
        ListView list = dialog.findViewById(R.id.listView);
        // Clicks position 1 with a null view and id 1; idle lets the dialog's click handling run
        // before the checks.
        list.performItemClick(null, 1, 1);
        AppHost.idle();
        // The tap moves the single mark from entry 0 to entry 1, reports entry 1 itself and closes
        // the dialog.
        assertFalse(coins.get(0).selected);
        assertTrue(coins.get(1).selected);
        assertEquals(Arrays.asList(coins.get(1)), got);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void hintDialogConfirmsOnlyOnceTickedAndQrcodeDialogCloses() {
        OrderDefaultHintDialog hint = new OrderDefaultHintDialog(screen);
        // The arguments are cancel text, confirm text, title, message, checkbox text and listener;
        // the asserted texts below show where each one lands.
        hint.showHintDialog2("再想想", "继续", "下单提示", "确认下单？", "我已阅读规则", new DefaultHintDialogListener() {
            @Override
            public void clickCancelButton() {
                got.add("cancel");
            }

            @Override
            public void clickConfirmButton() {
                got.add("confirm");
            }
        });
        Dialog dialog = shown();
        assertEquals("下单提示 | 确认下单？ | 我已阅读规则 | 再想想 | 继续 |", AppHost.texts(dialog.getWindow().getDecorView()));
        View confirm = dialog.findViewById(R.id.tv_hint_confirm);
        // Confirm starts disabled, and ticking the box is what enables it.
        assertFalse(confirm.isEnabled());
        click(dialog.findViewById(R.id.cb_check));
        assertTrue(((CheckBox) dialog.findViewById(R.id.cb_check)).isChecked());
        assertTrue(confirm.isEnabled());
        click(confirm);
        // Only confirm was reported; the cancel callback never ran.
        assertEquals(Arrays.asList("confirm"), got);
        assertFalse(dialog.isShowing());

        SaveQrcodeDialog qrcode = new SaveQrcodeDialog(screen);
        // show takes an image address; the test checks only the image view and that save closes
        // the dialog.
        qrcode.show("http://api.appserver.example/Upload/qrcode.png");
        dialog = shown();
        assertTrue(dialog.findViewById(R.id.iv_image) instanceof ImageView);
        click(dialog.findViewById(R.id.tv_save));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cityWheelDialogAsksForProvincesOverVolley() {
        UserCityWheelDialog city = new UserCityWheelDialog(screen);
        city.showDialog();
        Dialog dialog = shown();
        for (int id : new int[]{R.id.mWheelView1, R.id.mWheelView2, R.id.mWheelView3}) {
            assertTrue(dialog.findViewById(id) instanceof WheelView);
        }
        // Volley carries the request to its answer: the first commit gives it no address, so its error listener logs it.
        AppHost.waitFor("the city request's answer", () -> !ShadowLog.getLogsForTag("城市列表").isEmpty());
        // The logged message carries Volley's "Bad URL" error, so the request failed before any
        // connection was made.
        assertTrue(ShadowLog.getLogsForTag("城市列表").get(0).msg.contains("Bad URL"));
        click(dialog.findViewById(R.id.tv_dialog_cancel));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void orderStatePopupReportsTheCheckedType() {
        OrderStatePopwin popwin = new OrderStatePopwin(screen);
        // The listener receives the picked type and the state, which are joined here as
        // type/state.
        popwin.setOnCommitListener((type, state) -> got.add(type + "/" + state));
        View anchor = screen.getWindow().getDecorView();
        popwin.showOrderStatePop(screen, anchor);
        PopupWindow pop = shadowOf(AppHost.app()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        View content = pop.getContentView();
        assertTrue(content.findViewById(R.id.tabLayout) != null);
        // Tab 2 followed by OK closes the popup and reports type 1 with state 9999.
        click(content.findViewById(R.id.btn_tab2));
        click(content.findViewById(R.id.tv_ok));
        assertFalse(pop.isShowing());

        // The test reuses content after reopening the popup, so it depends on the popup keeping
        // the same content view.
        popwin.showOrderStatePop(screen, anchor);
        click(content.findViewById(R.id.btn_tab1));
        // Tapping the area below closes the popup without reporting. The tab-1 pick survives the
        // reopen, so the next OK reports type 0.
        click(content.findViewById(R.id.pop_bottom));
        assertFalse(pop.isShowing());
        popwin.showOrderStatePop(screen, anchor);
        click(content.findViewById(R.id.tv_ok));
        assertEquals(Arrays.asList("1/9999", "0/9999"), got);
    }

    /**
     * Runs pending main-looper work, then returns the newest dialog Robolectric recorded and
     * requires it to be on screen. Call it right after the code that shows a dialog, so it picks
     * up that dialog rather than an older one.
     */
    private static Dialog shown() {
        AppHost.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void pickingTheBankKeepsTheBalanceRowAndAListGivenAgainIsTheOneTapped() {
        PayTypeDialog pay = new PayTypeDialog(screen);
        pay.setOnPayTypeListener(new PayTypeDialog.OnPayTypeListener() {
            @Override
            public void getPayType(int type, String orderId) {
                got.add(type);
            }

            @Override
            public void onDismiss(boolean isConfirm, String orderId) {
            }
        });
        pay.showPayTypeDialog(10, "1");
        Dialog dialog = shown();
        click(dialog.findViewById(R.id.ll_balance));
        // Of the balance, bank and confirm taps, exactly one value, 3, reaches got, as the final
        // assertion shows.
        click(dialog.findViewById(R.id.tv_bank));
        UserBankCardGetList.Data card = new UserBankCardGetList.Data();
        card.BankName = "中国工商银行";
        // Hands the dialog a named card through a BankState before confirm is tapped.
        pay.updateUserState(new BankState(card));
        click(dialog.findViewById(R.id.tv_confirm));
        assertFalse(dialog.isShowing());

        DepositCoinNumBean bean = new DepositCoinNumBean();
        SelectCurrencyTypeDialog1 currency = new SelectCurrencyTypeDialog1(screen);
        currency.setOnGetListListener(got::add);
        currency.setList(Arrays.asList(bean.new Data()));
        List<DepositCoinNumBean.Data> coins = Arrays.asList(bean.new Data(), bean.new Data(), bean.new Data());
        // The second setList replaces the one-entry list, and position 2 exists only in the
        // three-entry list; the reported entry comes from that new list.
        currency.setList(coins);
        ((ListView) shown().findViewById(R.id.listView)).performItemClick(null, 2, 2);
        AppHost.idle();
        assertTrue(coins.get(2).selected);
        assertEquals(Arrays.asList(3, coins.get(2)), got);
    }

    @Test
    public void resetClearsThePickedTypeAndHintDialogsShowTheirTitle() {
        OrderStatePopwin popwin = new OrderStatePopwin(screen);
        popwin.setOnCommitListener((type, state) -> got.add(type + "/" + state));
        popwin.showOrderStatePop(screen, screen.getWindow().getDecorView());
        View content = shadowOf(AppHost.app()).getLatestPopupWindow().getContentView();
        click(content.findViewById(R.id.btn_tab2));
        // Reset clears the tab that was chosen, so OK reports an empty type with state 9999.
        click(content.findViewById(R.id.tv_reset));
        click(content.findViewById(R.id.tv_ok));
        assertEquals(Arrays.asList("/9999"), got);

        OrderDefaultHintDialog hint = new OrderDefaultHintDialog(screen);
        hint.showHintDialog1("下单提示", "确认下单？", null);
        // The same dialog object is reused, so each later show call rewrites this one title view.
        TextView title = shown().findViewById(R.id.tv_title);
        assertEquals("下单提示", title.getText().toString());
        hint.showHintDialog2("删除提示", "确认删除？", null);
        assertEquals("删除提示", title.getText().toString());
        // In the three-text showHintDialog1, the second argument is what lands in the title.
        hint.showHintDialog1("知道了", "支付提示", "已支付", null);
        assertEquals("支付提示", title.getText().toString());
    }
}
