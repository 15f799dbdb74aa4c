/*
 * Drives the orders list and order detail screens under Robolectric against the API server that
 * AppHost starts for each test. Each test signs a user in and seeds orders with order(), which
 * places them through the API and then writes their status straight into the server's record. It
 * then opens MyOrderActivity on a tab with openOrders and waits for the list's answer, because a
 * tab's RecyclerView has no adapter until then. Finally it taps rows and dialogs and checks both
 * the screen and the server record. list() reaches each tab's RecyclerView through the pager
 * adapter's fragment, so that page must already have a view.
 */
package cn.evravex.app.ui.fourth;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import cn.appoa.aframework.adapter.ZmPagerAdapter;
import cn.evravex.app.AppHost;
import cn.evravex.app.R;
import cn.evravex.app.bean.UserInfoBean;
import cn.evravex.app.ui.fourth.activity.MyOrderActivity;
import cn.evravex.app.ui.fourth.activity.OrderDetailActivity;
import cn.evravex.app.ui.fourth.fragment.OrderListFragment;
import cn.evravex.app.ui.second.activity.ChatActivity;

import static cn.evravex.app.AppHost.api;
import static cn.evravex.app.AppHost.click;
import static cn.evravex.app.AppHost.next;
import static cn.evravex.app.AppHost.texts;
import static cn.evravex.app.AppHost.waitFor;
import static cn.evravex.app.AppHost.waitForToast;
import static cn.evravex.app.ui.fourth.MineTest.row;
import static cn.evravex.app.AppHost.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Orders: five tabs by status, cancel with a reason, confirm receipt, pay, contact the shop, detail. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @Before
    public void setUp() {
        // Started before each test so that signIn, order() and the screens all have a server to
        // answer them.
        AppHost.startServer();
    }

    @After
    public void tearDown() {
        // Pending main-looper work and answers still in flight are drained first, so they finish
        // while the server is still running rather than after it has gone.
        settle();
        AppHost.stop();
    }

    @Test
    public void theStatusPicksTheTabAndAnUnpaidOrderIsCancelledWithAReason() {
        UserInfoBean.DataResult user = AppHost.signIn("13950000101");
        // Status "0" is the unpaid state, shown on tab 1. The second order, with status "2", makes
        // the unpaid tab show one of the user's two orders.
        String unpaid = order(user, "0");
        order(user, "2");
        // Asking for status 1 makes the pager open on tab 1, which the next assertion checks.
        MyOrderActivity orders = openOrders(1);
        ViewPager pager = orders.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        RecyclerView list = list(orders, 1);
        // The adapter is only set once the list's answer arrives, so null means the tab is still
        // loading.
        waitFor("the unpaid orders", () -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        View order = row(list, 0);
        assertTrue(texts(order).startsWith("待付款 | 有机菠菜 |"));

        // Pay: the payment stand-in answers unpaid and the order stays as it was.
        click(order.findViewById(R.id.tv_tab2));
        // The latest dialog is the payment sheet that the tap on the second action opened. Its
        // amount is the single default item's price, shown without a trailing zero.
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("￥6.8", ((TextView) pay.findViewById(R.id.tv_amount)).getText().toString());
        click(pay.findViewById(R.id.ll_ali));
        click(pay.findViewById(R.id.tv_confirm));
        // The payment reports failure, so the order keeps status "0", which the cancel steps below
        // depend on.
        waitForToast("支付失败");

        // Cancelled from the "all" tab, which lists both orders, newest first.
        settle();
        pager.setCurrentItem(0);
        RecyclerView all = list(orders, 0);
        waitFor("all orders", () -> all.getAdapter() != null);
        // The reference is kept because a reload installs a new adapter, so a different object
        // later shows that the refresh came back.
        RecyclerView.Adapter<?> before = all.getAdapter();
        // Rows are newest first, so the unpaid order, created before the shipped one, is row 1.
        assertTrue(texts(row(all, 1)).startsWith("待付款 |"));
        click(row(all, 1).findViewById(R.id.tv_tab1));
        Dialog reasons = ShadowDialog.getLatestDialog();
        // Confirming before a reason is picked is refused with a toast, and the dialog stays open
        // for the retry.
        click(reasons.findViewById(R.id.tv_confirm));
        waitForToast("请选择取消订单原因");
        ListView choices = reasons.findViewById(R.id.listView);
        // Position 2 of the reason list; the server stores that reason's text as CancelReason.
        choices.performItemClick(null, 2, 0);
        click(reasons.findViewById(R.id.tv_confirm));
        waitForToast("订单已取消");
        JSONObject record = AppHost.server.order(unpaid);
        // "4" is the cancelled status as the server records it.
        assertEquals("4", record.getString("OrderStatus"));
        assertEquals("地址填写错误", record.getString("CancelReason"));
        // Every open list refreshes: the unpaid tab is now empty, the "all" tab still has two rows.
        waitFor("the emptied tab", () -> ((View) list.getParent()).getVisibility() == View.GONE);
        waitFor("all orders again", () -> all.getAdapter() != before);
        // The "all" tab keeps cancelled orders, so it still has two rows after its refresh.
        assertEquals(2, all.getAdapter().getItemCount());
    }

    @Test
    public void aShippedOrderIsReceivedAfterAConfirm() {
        UserInfoBean.DataResult user = AppHost.signIn("13950000102");
        String shipped = order(user, "2");
        // Status "2" (shipped) is listed on tab 3, and its first action is the logistics link.
        MyOrderActivity orders = openOrders(3);
        RecyclerView list = list(orders, 3);
        waitFor("the shipped orders", () -> list.getAdapter() != null);
        View order = row(list, 0);
        assertTrue(texts(order).startsWith("待收货 |"));
        // 查看物流, in the list and in the detail, opens the logistics page.
        click(order.findViewById(R.id.tv_tab1));
        // The list row's first action starts the logistics page directly, with no dialog.
        assertLogistics(shadowOf(orders).getNextStartedActivity());
        click(order);
        OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
        assertEquals("查看物流", ((TextView) detail.findViewById(R.id.tv_tab1)).getText().toString());
        click(detail.findViewById(R.id.tv_tab1));
        assertLogistics(shadowOf(detail).getNextStartedActivity());

        // On a shipped row the second action is confirm receipt, which asks for confirmation
        // first.
        click(order.findViewById(R.id.tv_tab2));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("您是否确认收货", ((TextView) confirm.findViewById(R.id.tv_hint_message)).getText().toString());
        click(confirm.findViewById(R.id.tv_hint_confirm));
        waitForToast("已确认收货");
        // "3" is the completed status; the same order now belongs on tab 4.
        assertEquals("3", AppHost.server.order(shipped).getString("OrderStatus"));
        // The page's list is taken before the tab switch.
        RecyclerView done = list(orders, 4);
        settle();
        orders.<ViewPager>findViewById(R.id.viewPager).setCurrentItem(4);
        // The wait needs exactly one row, not just an adapter, so an earlier load that came back
        // empty does not pass.
        waitFor("the completed tab", () -> done.getAdapter() != null && done.getAdapter().getItemCount() == 1);
        View completed = row(done, 0);
        assertTrue(texts(completed).startsWith("已完成 |"));
        // A completed row hides its first action, and its second action opens the chat with the
        // shop.
        assertEquals(View.GONE, completed.findViewById(R.id.tv_tab1).getVisibility());
        click(completed.findViewById(R.id.tv_tab2));
        assertEquals(ChatActivity.class.getName(), shadowOf(orders).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDetailShowsTheOrderAndOffersItsActions() {
        UserInfoBean.DataResult user = AppHost.signIn("13950000103");
        String unpaid = order(user, "0");
        MyOrderActivity orders = openOrders(0);
        RecyclerView list = list(orders, 0);
        waitFor("the orders", () -> list.getAdapter() != null);
        click(row(list, 0));
        OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
        assertEquals("收货人：小明", ((TextView) detail.findViewById(R.id.tv_address_name)).getText().toString());
        // The detail shows the subtotal with two decimals (6.80), while the payment sheet showed
        // 6.8.
        assertEquals("小计：￥6.80", ((TextView) detail.findViewById(R.id.tv_total_price)).getText().toString());
        assertEquals(unpaid, ((TextView) detail.findViewById(R.id.tv_order_no)).getText().toString());

        // The logistics row of the detail opens the same page as the list's logistics button.
        click(detail.findViewById(R.id.ll_logistics));
        assertLogistics(shadowOf(detail).getNextStartedActivity());

        // In an unpaid order's detail, the first action is cancel, with the same reason dialog as
        // the list.
        click(detail.findViewById(R.id.tv_tab1));
        Dialog reasons = ShadowDialog.getLatestDialog();
        ((ListView) reasons.findViewById(R.id.listView)).performItemClick(null, 0, 0);
        click(reasons.findViewById(R.id.tv_confirm));
        // The detail closes itself once the cancel is answered.
        waitFor("the cancelled order", detail::isFinishing);
        assertEquals("我不想买了", AppHost.server.order(unpaid).getString("CancelReason"));
    }

    @Test
    public void pagesKeepTheirRowsAndARowShowsEveryGoodsLine() {
        UserInfoBean.DataResult user = AppHost.signIn("13950000104");
        order(user, "2");
        // A completed order with two goods. Being newest, it is row 0 of the "all" tab.
        order(user, "3", "有机菠菜", "紫皮洋葱");
        MyOrderActivity orders = openOrders(0);
        ViewPager pager = orders.findViewById(R.id.viewPager);
        RecyclerView all = list(orders, 0);
        waitFor("all orders", () -> all.getAdapter() != null);
        ListView goods = row(all, 0).findViewById(R.id.rv_list);
        assertEquals(2, goods.getAdapter().getCount());
        // The child count shows that both goods lines are laid out, not only held in the adapter.
        assertEquals(2, goods.getChildCount());

        // Pages far apart: the pager lets a page go and comes back to it.
        for (int tab : new int[]{3, 4, 0}) {
            pager.setCurrentItem(tab, false);
            settle();
        }
        assertEquals(2, list(orders, 0).getAdapter().getItemCount());
        assertEquals(1, list(orders, 3).getAdapter().getItemCount());
        assertEquals(1, list(orders, 4).getAdapter().getItemCount());
    }

    @Test
    public void aPageOutOfThePagersWindowLaysOutItsRowsAfterAnotherTabRefreshedIt() {
        // Two unpaid orders and one shipped order. Confirming the shipped one's receipt refreshes
        // the lists while the pager is away from the unpaid tab.
        UserInfoBean.DataResult user = AppHost.signIn("13950000106");
        order(user, "0", "红富士苹果");
        order(user, "0", "精品黄瓜");
        order(user, "2", "阳光玫瑰葡萄");
        MyOrderActivity orders = openOrders(1);
        ViewPager pager = orders.findViewById(R.id.viewPager);
        RecyclerView unpaid = list(orders, 1);
        waitFor("the unpaid orders", () -> unpaid.getAdapter() != null);
        // scrollTo runs the animated scroll to its end, so the pager moves between pages the way a
        // swipe-driven scroll would.
        scrollTo(pager, 3);
        RecyclerView shipped = list(orders, 3);
        waitFor("the shipped orders", () -> shipped.getAdapter() != null);
        click(row(shipped, 0).findViewById(R.id.tv_tab2));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_hint_confirm));
        waitForToast("已确认收货");
        settle();
        // Back to the unpaid tab, which was reloaded while the pager was away from it.
        scrollTo(pager, 1);
        assertEquals(2, unpaid.getAdapter().getItemCount());
        // The adapter count alone would pass even if no rows were laid out; the child count shows
        // both rows were.
        assertEquals(2, unpaid.getChildCount());
    }

    /** Moves the pager to the tab and runs its scroll to the end, as frames on a screen would. */
    private static void scrollTo(ViewPager pager, int tab) {
        pager.setCurrentItem(tab);
        for (int frame = 0; frame < 100; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
            pager.computeScroll();
        }
        settle();
    }

    private static void assertLogistics(Intent browser) {
        // The logistics page is opened as a VIEW intent on a fixed web address.
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.kuaidi100.com/", browser.getDataString());
    }

    /** Opens the orders screen as the mine tab does for the status. */
    private static MyOrderActivity openOrders(int status) {
        // Both extras are sent as the mine tab sends them: type is the status plus one (status 1
        // gives type 2), and status picks the tab.
        return AppHost.open(MyOrderActivity.class, new Intent(AppHost.app(), MyOrderActivity.class)
                .putExtra("type", status + 1).putExtra("status", status));
    }

    private static RecyclerView list(MyOrderActivity orders, int tab) {
        ViewPager pager = orders.findViewById(R.id.viewPager);
        // getItem returns the fragment held for that tab. If its page never created a view,
        // getView is null and this call throws.
        OrderListFragment page = (OrderListFragment) ((ZmPagerAdapter) pager.getAdapter()).getItem(tab);
        return page.getView().findViewById(R.id.rv_list);
    }

    /**
     * Places an order for the user through the API as create order does (buy now, one of each
     * titled goods, else one 有机菠菜 at 6.80, to a new address), then sets its status the way
     * payment and dispatch would; its number.
     */
    static String order(UserInfoBean.DataResult user, String status, String... titles) {
        // Each call adds a new address for the user and places the order to that address's id,
        // taken from the first entry of the answer's data.
        String address = api("/User/UserAddressAdd", "Token", user.Token, "UserId", user.UserId, "Name", "小明",
                "Mobile", "13950009999", "AddressSheng", "广东省", "AddressShi", "深圳市", "AddressXian", "南山区",
                "AddressDetails", "科技园1号").getJSONArray("data").getJSONObject(0).getString("Id");
        // The first express company from a one-item page is used.
        String express = api("/Info/GetExpressList", "PageIndex", "1", "PageSize", "1")
                .getJSONArray("data").getJSONObject(0).getString("Id");
        StringBuilder products = new StringBuilder();
        // Each title is looked up by keyword and its first hit is taken. The ids are joined with
        // commas, so two titles give "idA,idB"; no titles means one default item.
        for (String title : titles.length == 0 ? new String[]{"有机菠菜"} : titles) {
            if (products.length() > 0) products.append(',');
            products.append(api("/Product/GetProductList", "Keywords", title)
                    .getJSONArray("data").getJSONObject(0).getString("Id"));
        }
        // Buy-now order with pay way "1" and an empty amount; the answer's first data entry
        // carries the order number.
        String no = api("/User/UserOrderAdd2", "Token", user.Token, "UserId", user.UserId, "AddressId", address,
                "ExpressId", express, "PayWay", "1", "Amount", "", "ProductId", products.toString())
                .getJSONArray("data").getJSONObject(0).getString("OrderNo");
        // The status is written into the server's record of the order, skipping payment and
        // dispatch.
        AppHost.server.order(no).put("OrderStatus", status);
        return no;
    }

    @Test
    public void anOrderTappedAfterAPullToRefreshBeforeItsAnswerOpensNothing() {
        UserInfoBean.DataResult user = AppHost.signIn("13950000105");
        order(user, "0");
        MyOrderActivity orders = openOrders(1);
        RecyclerView list = list(orders, 1);
        waitFor("the unpaid orders", () -> list.getAdapter() != null);
        View old = row(list, 0);
        ((SmartRefreshLayout) list.getParent()).autoRefresh();
        old.performClick();
        // Tapping the old row while the reload is unanswered starts no activity.
        assertNull(shadowOf(orders).getNextStartedActivity());
        settle();
        // Once the reload has settled, a row taken again opens the detail as usual.
        click(row(list, 0));
        assertEquals(OrderDetailActivity.class.getName(), shadowOf(orders).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ordersLeftWhileTheirAnswerComesInDoNotCrash() {
        UserInfoBean.DataResult user = AppHost.signIn("13950000105");
        String unpaid = order(user, "0");
        String shipped = order(user, "2");
        // A first orders screen is opened inside held and then handed to leave, so its list answer
        // is handled after the screen is gone. The test passes only if that does not throw.
        AppHost.leave(AppHost.held(() -> openOrders(0)));

        MyOrderActivity orders = openOrders(0);
        RecyclerView all = list(orders, 0);
        waitFor("the orders", () -> all.getAdapter() != null);
        RecyclerView.Adapter<?> before = all.getAdapter();
        // Row 1 is the unpaid order, because rows are newest first.
        click(row(all, 1));
        OrderDetailActivity cancel = next(orders, OrderDetailActivity.class);
        click(cancel.findViewById(R.id.tv_tab1));
        Dialog reasons = ShadowDialog.getLatestDialog();
        ((ListView) reasons.findViewById(R.id.listView)).performItemClick(null, 0, 0);
        AppHost.held(() -> click(reasons.findViewById(R.id.tv_confirm)));
        AppHost.leave(cancel);
        // The cancel reaches the server even though the detail was left before its answer.
        assertEquals("4", AppHost.server.order(unpaid).getString("OrderStatus"));

        // The list reloads after the cancel; once the new adapter is in, row 0 is the shipped
        // order.
        waitFor("the orders again", () -> all.getAdapter() != before);
        click(row(all, 0));
        OrderDetailActivity receive = next(orders, OrderDetailActivity.class);
        click(receive.findViewById(R.id.tv_tab2));
        AppHost.held(() -> click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_hint_confirm)));
        AppHost.leave(receive);
        // The receipt confirmed from a detail that was then left is still recorded as completed.
        assertEquals("3", AppHost.server.order(shipped).getString("OrderStatus"));
    }
}
