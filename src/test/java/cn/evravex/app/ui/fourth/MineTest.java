/*
 * Robolectric UI tests for the account tab of the main screen and the screens it leads to: login
 * prompts, bank cards, membership payment and messages. Before each test a server is started
 * through AppHost, and after it the test settles pending work and stops it. Most tests sign in
 * with a phone number of their own. They then drive views by clicking and read the outcome from
 * Robolectric shadows: the next started intent, the latest dialog, or a toast. Answers arrive
 * asynchronously, so the tests poll with waitFor or settle. The helpers mineTab, row and badge
 * locate views the assertions need.
 */
package cn.evravex.app.ui.fourth;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.appoa.aframework.widget.gridpassword.GridPasswordView;
import cn.appoa.aframework.widget.wheel.WheelView;
import cn.evravex.app.AppHost;
import cn.evravex.app.MainActivity;
import cn.evravex.app.R;
import cn.evravex.app.bean.UserInfoBean;
import cn.evravex.app.ui.fourth.activity.AddMyBankActivity;
import cn.evravex.app.ui.fourth.activity.AddMyBankActivity1;
import cn.evravex.app.ui.fourth.activity.LoginActivity;
import cn.evravex.app.ui.fourth.activity.MessageActivity;
import cn.evravex.app.ui.fourth.activity.MessageNoticeActivity;
import cn.evravex.app.ui.fourth.activity.MyBankActivity;
import cn.evravex.app.ui.fourth.activity.MyMemberActivity;
import cn.evravex.app.ui.fourth.activity.MyOrderActivity;
import cn.evravex.app.ui.fourth.activity.NoticeMessageDetailActivity;
import cn.evravex.app.ui.fourth.activity.OrderMessageActivity;
import cn.evravex.app.ui.fourth.activity.SettingActivity;
import cn.evravex.app.ui.fourth.activity.UserInfoActivity;
import cn.evravex.app.ui.second.activity.ChatActivity;

import static cn.evravex.app.AppHost.click;
import static cn.evravex.app.AppHost.idle;
import static cn.evravex.app.AppHost.next;
import static cn.evravex.app.AppHost.texts;
import static cn.evravex.app.AppHost.waitFor;
import static cn.evravex.app.AppHost.settle;
import static cn.evravex.app.AppHost.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mine tab, bank cards, membership, messages. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Before
    public void setUp() {
        // Runs before every test, so each test starts with the server up and can call signIn,
        // register and api.
        AppHost.startServer();
    }

    @After
    public void tearDown() {
        // Order matters here: settle runs while the server is still up, so work queued by the test
        // finishes before stop is called.
        settle();
        AppHost.stop();
    }

    @Test
    public void loggedOutTheTabOffersLoginAndEveryEntryAsksForIt() {
        MainActivity main = AppHost.open(MainActivity.class);
        View tab = mineTab(main);
        // Logged out, the login text shows and the user block is hidden.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_lgoin).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.ll_login).getVisibility());
        // getNextStartedActivityForResult removes the intent it returns, so each pass checks only
        // the start caused by that pass's click, and all four entries must redirect to
        // LoginActivity.
        for (int id : new int[]{R.id.ll_user, R.id.tv_bank, R.id.ll_all_order3, R.id.tv_service}) {
            click(tab.findViewById(id));
            Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
            assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        }
    }

    @Test
    public void loggedInTheTabShowsTheUserAndOpensEachScreen() {
        AppHost.signIn("13950000001");
        MainActivity main = AppHost.open(MainActivity.class);
        View tab = mineTab(main);
        // The profile arrives asynchronously, so the test polls until the nickname is filled
        // before it checks the other fields.
        waitFor("the user", () -> "小明".equals(((TextView) tab.findViewById(R.id.tv_nickname)).getText().toString()));
        assertEquals("13950000001", ((TextView) tab.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals(View.GONE, tab.findViewById(R.id.tv_lgoin).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.iv_member).getVisibility());

        Object[][] entries = {{R.id.tv_member, MyMemberActivity.class}, {R.id.tv_message, MessageActivity.class},
                {R.id.tv_bank, MyBankActivity.class}, {R.id.tv_setting, SettingActivity.class},
                {R.id.ll_user, UserInfoActivity.class}, {R.id.tv_service, ChatActivity.class},
                {R.id.ll_all_order3, MyOrderActivity.class}};
        Intent intent = null;
        for (Object[] entry : entries) {
            click(tab.findViewById((Integer) entry[0]));
            // getNextStartedActivity also consumes the intent, so an entry that started nothing
            // would fail here rather than match an earlier start.
            intent = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), intent.getComponent().getClassName());
        }
        // The all-orders entry passes status 3. The default of -1 would expose a missing extra.
        assertEquals(3, intent.getIntExtra("status", -1));

        // Logging out in the settings turns the tab back to its logged-out look.
        SettingActivity setting = AppHost.open(SettingActivity.class);
        click(setting.findViewById(R.id.tv_login_out));
        // Confirms the logout hint. The tab view found earlier is checked again without reopening
        // the main screen, so the tab must react to the logout by itself.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_hint_confirm));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_lgoin).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.ll_login).getVisibility());
    }

    @Test
    public void withoutANicknameTheServiceEntryAsksForTheProfile() {
        AppHost.register("13950000002");
        // Logs in through the raw API instead of signIn, right after register, and stores the
        // first data entry of the parsed login answer as the current user. That leaves the account
        // without a nickname.
        UserInfoBean.DataResult user = JSON.parseObject(AppHost.api("/User/UserLogin", "Token", "YOUR_API_TOKEN",
                "Mobile", "13950000002", "PWD", AppHost.PASSWORD).toJSONString(), UserInfoBean.class).data.get(0);
        user.saveUserInfoData(AppHost.app(), user);
        MainActivity main = AppHost.open(MainActivity.class);
        View tab = mineTab(main);
        // With no nickname to wait for, the phone field signals that the profile is loaded.
        waitFor("the user", () -> "13950000002".equals(((TextView) tab.findViewById(R.id.tv_phone)).getText().toString()));

        click(tab.findViewById(R.id.tv_service));
        Dialog hint = ShadowDialog.getLatestDialog();
        // The service entry shows a hint dialog instead of opening chat. Confirming it leads to
        // UserInfoActivity.
        assertEquals("请先完善个人资料（设置昵称）后再联系客服", ((TextView) hint.findViewById(R.id.tv_hint_message)).getText().toString());
        click(hint.findViewById(R.id.tv_hint_confirm));
        assertEquals(UserInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBankCardIsAddedInTwoStepsAndListed() {
        AppHost.signIn("13950000003");
        MyBankActivity banks = AppHost.open(MyBankActivity.class);
        click(banks.findViewById(R.id.ll_add_bank));
        AddMyBankActivity add = next(banks, AddMyBankActivity.class);
        // The screen shows a dialog while it loads the banks. Waiting until it is no longer
        // showing ensures the wheel has data.
        waitFor("the banks", () -> !ShadowDialog.getLatestDialog().isShowing());
        TextView next = add.findViewById(R.id.tv_next);
        click(next);
        waitForToast("请选择银行");
        click(add.findViewById(R.id.tv_select_bank));
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((WheelView) wheel.findViewById(R.id.mWheelView2)).setCurrentItem(1);
        click(wheel.findViewById(R.id.tv_dialog_confirm));
        assertEquals("中国建设银行", ((TextView) add.findViewById(R.id.tv_select_bank)).getText().toString());
        click(next);
        waitForToast("请输入卡号");
        ((EditText) add.findViewById(R.id.et_phone)).setText("6217000010001234");
        click(next);
        Intent second = shadowOf(add).getNextStartedActivity();
        AddMyBankActivity1 confirm = AppHost.open(AddMyBankActivity1.class, second);
        // The first step finishes itself when it hands over to the confirm screen.
        assertTrue(add.isFinishing());
        // The expected value is the output of the two texts calls joined by a single space, so
        // each call ends its text with " |".
        assertEquals("中国建设银行 | 6217000010001234 |", texts(confirm.findViewById(R.id.tv_bank_name)) + " "
                + texts(confirm.findViewById(R.id.tv_card_no)));

        click(confirm.findViewById(R.id.tv_confirm));
        // Waits until the bind dialog with its countdown view is the latest dialog.
        waitFor("the bind dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_count_time) != null);
        // The dialog goes back by itself after ten seconds; the card list refreshes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(confirm.isFinishing());
        RecyclerView list = banks.findViewById(R.id.rv_list);
        waitFor("the card", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // The list masks all but the last four digits: 6217000010001234 is shown as **** **** ****
        // 1234.
        assertEquals("中国建设银行 | **** **** **** 1234 |", texts(row(list, 0)));

        // The same card a second time: the server's refusal is shown.
        AddMyBankActivity1 again = AppHost.open(AddMyBankActivity1.class, second);
        // Submitting the same card again draws the server's refusal as a toast, and the screen
        // stays open.
        click(again.findViewById(R.id.tv_confirm));
        waitForToast("该银行卡已添加");
        assertFalse(again.isFinishing());
    }

    @Test
    public void membershipTiersAreBoughtThroughThePaymentsWhichAnswerUnpaid() {
        AppHost.signIn("13950000004");
        MyMemberActivity member = AppHost.open(MyMemberActivity.class);
        GridView grid = member.findViewById(R.id.gv_price);
        waitFor("the tiers", () -> grid.getAdapter() != null);
        // Three tiers come back. Position 2 is the last, and performItemClick selects it so the
        // pay dialog shows its price.
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("年卡 | 159.0 | 年度高级会员 |", texts(grid.getAdapter().getView(2, null, grid)));
        grid.performItemClick(null, 2, 0);

        click(member.findViewById(R.id.tv_pay));
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("￥159.0", ((TextView) pay.findViewById(R.id.tv_amount)).getText().toString());
        // The Alipay route answers unpaid: a failure toast is shown and the membership screen
        // stays open.
        click(pay.findViewById(R.id.ll_ali));
        click(pay.findViewById(R.id.tv_confirm));
        waitForToast("支付失败");
        assertFalse(member.isFinishing());

        // The test keeps using the dialog object from the first attempt, so tapping pay again must
        // show that same dialog instance.
        click(member.findViewById(R.id.tv_pay));
        click(pay.findViewById(R.id.ll_wx));
        click(pay.findViewById(R.id.tv_confirm));
        // The WeChat route instead closes the membership screen, and the last toast still carries
        // the failure text.
        waitFor("the WeChat answer", member::isFinishing);
        assertEquals("支付失败", AppHost.toast());
    }

    @Test
    public void payingByCardTakesAPickedCardThePayPasswordThenTheSmsCode() {
        UserInfoBean.DataResult user = AppHost.signIn("13950000005");
        // Takes the Id of the first bank from a one-item page and adds a card for it through the
        // API, so the picker has a row.
        String bankId = AppHost.api("/Info/GetBankList", "PageIndex", "1", "PageSize", "1")
                .getJSONArray("data").getJSONObject(0).getString("Id");
        AppHost.api("/User/UserBankCardAdd", "Token", user.Token, "UserId", user.UserId, "BankId", bankId,
                "CardNo", "6222000011112222");
        MyMemberActivity member = AppHost.open(MyMemberActivity.class);
        GridView grid = member.findViewById(R.id.gv_price);
        waitFor("the tiers", () -> grid.getAdapter() != null);
        click(member.findViewById(R.id.tv_pay));
        Dialog pay = ShadowDialog.getLatestDialog();
        // No tier is picked here, so the dialog shows the default price of 19.9.
        assertEquals("￥19.9", ((TextView) pay.findViewById(R.id.tv_amount)).getText().toString());
        click(pay.findViewById(R.id.ll_balance));
        click(pay.findViewById(R.id.tv_confirm));
        // Card payment without a chosen card refuses with a toast.
        waitForToast("请选择银行");

        click(pay.findViewById(R.id.tv_bank));
        MyBankActivity cards = next(member, MyBankActivity.class);
        // The pay dialog opens the card list in picking mode, marked by type "1".
        assertEquals("1", cards.getIntent().getStringExtra("type"));
        RecyclerView list = cards.findViewById(R.id.rv_list);
        waitFor("the cards", () -> list.getAdapter() != null);
        click(row(list, 0));
        // Tapping a card closes the picker and writes that card's bank name into the dialog's bank
        // field.
        assertTrue(cards.isFinishing());
        assertEquals("中国工商银行", ((TextView) pay.findViewById(R.id.tv_bank)).getText().toString());

        click(pay.findViewById(R.id.ll_balance));
        click(pay.findViewById(R.id.tv_confirm));
        Dialog password = ShadowDialog.getLatestDialog();
        ((GridPasswordView) password.findViewById(R.id.mGridPasswordView)).setPassword("123456");
        idle();
        Dialog code = ShadowDialog.getLatestDialog();
        assertTrue(code != password && code.isShowing() && !password.isShowing());
        click(code.findViewById(R.id.tv_confirm));
        // Confirming with an empty code must refuse with a toast.
        waitForToast("请输入手机验证码");
    }

    @Test
    public void messagesShowUnreadCountsNoticesWithTheirDetailAndOrderMessages() {
        UserInfoBean.DataResult user = AppHost.signIn("13950000006");
        MessageActivity messages = AppHost.open(MessageActivity.class);
        // The unread counts load asynchronously. The system badge reads 4, and the order badge is
        // hidden while its count is zero.
        waitFor("the counts", () -> "4".equals(badge(messages, R.id.iv_msg_notice_system).getText().toString()));
        assertEquals(View.GONE, badge(messages, R.id.iv_msg_notice_order).getVisibility());

        click(messages.findViewById(R.id.ll_order_message));
        OrderMessageActivity none = next(messages, OrderMessageActivity.class);
        waitFor("the empty view", () -> none.findViewById(R.id.refreshLayout).getVisibility() == View.GONE);
        // With no order messages, the list is hidden. A null lookup of the ViewStub shows that it
        // has been inflated into its empty view.
        assertNull(none.findViewById(R.id.viewStub));

        click(messages.findViewById(R.id.ll_notice_message));
        MessageNoticeActivity notices = next(messages, MessageNoticeActivity.class);
        RecyclerView list = notices.findViewById(R.id.rv_list);
        waitFor("the notices", () -> list.getAdapter() != null);
        RecyclerView.Adapter<?> first = list.getAdapter();
        assertEquals(4, first.getItemCount());
        // Pages count from 0: the next page is past the four notices.
        ((SmartRefreshLayout) notices.findViewById(R.id.refreshLayout)).autoLoadMore();
        settle();
        assertSame(first, list.getAdapter());
        assertEquals(4, list.getAdapter().getItemCount());
        View newest = row(list, 0);
        String title = ((TextView) newest.findViewById(R.id.tv_message_title)).getText().toString();
        // Tapping the newest notice opens its detail, which must carry the same title.
        click(newest);
        NoticeMessageDetailActivity detail = next(notices, NoticeMessageDetailActivity.class);
        TextView content = detail.findViewById(R.id.tv_Content);
        waitFor("the notice", () -> content.getText().length() > 0);
        assertEquals(title, ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        // The content is rendered from HTML, so no raw paragraph tag may remain in the text.
        assertFalse(content.getText().toString().contains("<p>"));

        // Placing an order adds one order message. Reading a notice above lowers the system count
        // from 4 to 3, as the reopened screen shows.
        OrdersTest.order(user, "0");
        MessageActivity again = AppHost.open(MessageActivity.class);
        waitFor("the new counts", () -> "1".equals(badge(again, R.id.iv_msg_notice_order).getText().toString()));
        assertEquals("3", badge(again, R.id.iv_msg_notice_system).getText().toString());
        click(again.findViewById(R.id.ll_order_message));
        OrderMessageActivity orders = next(again, OrderMessageActivity.class);
        RecyclerView orderList = orders.findViewById(R.id.rv_list);
        waitFor("the order message", () -> orderList.getAdapter() != null);
        assertTrue(texts(row(orderList, 0)).contains("订单提交成功"));

        click(again.findViewById(R.id.ll_service_message));
        // The service entry opens chat directly.
        assertEquals(ChatActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBankTappedBeforeTheBanksArriveCanBePickedOnceTheyHave() {
        // The first tap happens inside held, before the banks arrive. After settle, a second tap
        // must still open a working wheel.
        AddMyBankActivity add = AppHost.held(() -> {
            AddMyBankActivity screen = AppHost.open(AddMyBankActivity.class);
            click(screen.findViewById(R.id.tv_select_bank));
            return screen;
        });
        settle();
        click(add.findViewById(R.id.tv_select_bank));
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((WheelView) wheel.findViewById(R.id.mWheelView2)).setCurrentItem(1);
        click(wheel.findViewById(R.id.tv_dialog_confirm));
        assertEquals("中国建设银行", ((TextView) add.findViewById(R.id.tv_select_bank)).getText().toString());
    }

    @Test
    public void aRowTappedAfterAPullToRefreshBeforeItsAnswerDoesNothing() {
        UserInfoBean.DataResult user = AppHost.signIn("13950000007");
        // Gives this user one card, so the card picker has a row to tap.
        AppHost.api("/User/UserBankCardAdd", "Token", user.Token, "UserId", user.UserId, "BankId",
                AppHost.api("/Info/GetBankList", "PageIndex", "1", "PageSize", "1").getJSONArray("data").getJSONObject(0).getString("Id"),
                "CardNo", "6222000011113333");
        MessageNoticeActivity notices = AppHost.open(MessageNoticeActivity.class);
        MyBankActivity cards = AppHost.open(MyBankActivity.class,
                new Intent(AppHost.app(), MyBankActivity.class).putExtra("type", "1"));
        // Both lists get the same check; the card list opens in picking mode.
        for (android.app.Activity screen : new android.app.Activity[]{notices, cards}) {
            RecyclerView list = screen.findViewById(R.id.rv_list);
            waitFor("the rows", () -> list.getAdapter() != null);
            View old = row(list, 0);
            ((SmartRefreshLayout) screen.findViewById(R.id.refreshLayout)).autoRefresh();
            // Taps a row from before the refresh while the refresh answer is pending. That tap
            // must neither start a screen nor finish this one.
            old.performClick();
            assertNull(shadowOf(screen).getNextStartedActivity());
            assertFalse(screen.isFinishing());
            settle();
            // After the refresh answer is handled, a fresh row works again.
            click(row(list, 0));
            // The notice opens its detail; the picked card closes the screen.
            assertTrue(screen.isFinishing() || shadowOf(screen).getNextStartedActivity() != null);
        }
    }

    @Test
    public void orderMessagesAreRefreshedAndPagedOnTheSameAdapter() {
        UserInfoBean.DataResult user = AppHost.signIn("13950000008");
        OrdersTest.order(user, "0");
        OrderMessageActivity messages = AppHost.open(OrderMessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.rv_list);
        SmartRefreshLayout refresh = messages.findViewById(R.id.refreshLayout);
        waitFor("the order message", () -> list.getAdapter() != null);
        RecyclerView.Adapter<?> first = list.getAdapter();
        assertNotNull(row(list, 0));
        refresh.autoRefresh();
        // Starting a refresh clears the rows at once, so no row is laid out at position 0.
        assertNull(row(list, 0));
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        refresh.autoLoadMore();
        settle();
        // Refresh and paging both reuse the first adapter instance, and the order message is still
        // shown.
        assertSame(first, list.getAdapter());
        assertTrue(texts(row(list, 0)).contains("订单提交成功"));
    }

    /**
     * The count badge is the second child of the icon's parent, so this depends on that layout
     * order.
     */
    private static TextView badge(MessageActivity messages, int target) {
        return (TextView) ((ViewGroup) messages.findViewById(target).getParent()).getChildAt(1);
    }

    /**
     * Taps the fourth tab button and idles so the fragment is attached, then returns the view of
     * the FourthFragment. It throws AssertionError if no such fragment is found.
     */
    private static View mineTab(MainActivity main) {
        main.findViewById(R.id.btn_main_tab4).performClick();
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FourthFragment) return f.getView();
        }
        throw new AssertionError("no mine tab");
    }

    /** The list's row at the position, laid out. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void screensLeftWhileTheirAnswerComesInAndAnErrorPageForTheCardsDoNotCrash() {
        AppHost.signIn("13950000007");
        // Each screen is opened under held and then left, so its answer arrives after the screen
        // has gone.
        AppHost.leave(AppHost.held(() -> AppHost.open(MyBankActivity.class)));
        AppHost.leave(AppHost.held(() -> AppHost.open(AddMyBankActivity.class)));
        AppHost.leave(AppHost.held(() -> AppHost.open(MyMemberActivity.class)));
        AppHost.leave(AppHost.held(() -> AppHost.open(MessageActivity.class)));
        AppHost.leave(AppHost.held(() -> AppHost.open(MessageNoticeActivity.class)));
        AppHost.leave(AppHost.held(() -> AppHost.open(OrderMessageActivity.class)));
        MainActivity main = AppHost.open(MainActivity.class);
        // The mine tab is loaded the same way before the main screen is left.
        AppHost.held(() -> mineTab(main));
        AppHost.leave(main);

        // With a 502 answer carrying an HTML body, the card list gets no adapter and the screen
        // must not crash.
        AppHost.answering(502, "<html><body>502 Bad Gateway</body></html>", () -> {
            MyBankActivity banks = AppHost.open(MyBankActivity.class);
            settle();
            assertNull(((RecyclerView) banks.findViewById(R.id.rv_list)).getAdapter());
        });
    }
}
