/*
 * Robolectric tests that drive the cart tab, the create-order screen with its payment sheet, and
 * the pay success screen, and check what the screens show against what the API reports for the
 * same user. setUp starts the server through AppHost and loads the first product page into goods,
 * and the id, title, price and detail helpers index into it. Each test except the pay success one
 * first sets user by signing in, because the cart, address and order helpers send that user's
 * Token and UserId. Dialogs are found through ShadowDialog.getLatestDialog, so each lookup has to
 * come right after the tap that opens that dialog. tearDown stops AppHost after every test.
 */
package cn.evravex.app.ui.third;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.appoa.aframework.widget.gridpassword.GridPasswordView;
import cn.appoa.aframework.widget.wheel.WheelView;
import cn.evravex.app.AppHost;
import cn.evravex.app.MainActivity;
import cn.evravex.app.R;
import cn.evravex.app.bean.ProductList;
import cn.evravex.app.bean.UserInfoBean;
import cn.evravex.app.ui.first.activity.GoodDetailActivity;
import cn.evravex.app.ui.fourth.MineTest;
import cn.evravex.app.ui.fourth.activity.MyAddressActivity;
import cn.evravex.app.ui.fourth.activity.MyBankActivity;
import cn.evravex.app.ui.third.activity.CreateOrderActivity;
import cn.evravex.app.ui.fourth.activity.MyOrderActivity;
import cn.evravex.app.ui.third.activity.PaySuccessActivity;

import static cn.evravex.app.AppHost.api;
import static cn.evravex.app.AppHost.click;
import static cn.evravex.app.AppHost.waitFor;
import static cn.evravex.app.AppHost.settle;
import static cn.evravex.app.AppHost.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cart, create order and payment, pay success screen. */
@RunWith(RobolectricTestRunner.class)
public class CartOrderTest {

    /**
     * Null until a test calls AppHost.signIn, so any helper that reads user.Token before that
     * throws NullPointerException.
     */
    private UserInfoBean.DataResult user;
    /**
     * The "data" array of page 1 with 20 products; the tests index products 0 to 7, so the product
     * list needs at least eight entries.
     */
    private JSONArray goods;

    @Before
    public void setUp() {
        AppHost.startServer();
        // Fetched again for each test, after the server has started, with category 0 and empty
        // keywords.
        goods = api("/Product/GetProductList", "Token", "YOUR_API_TOKEN", "CategoryId", "0", "Keywords", "",
                "PageIndex", "1", "PageSize", "20").getJSONArray("data");
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    @Test
    public void cartChangesCountsSelectsAndDeletesTheCheckedLine() {
        user = AppHost.signIn("13940000001");
        // Only a goes into the cart through the API here; b is added below through the detail
        // screen's add button.
        String a = id(0), b = id(1);
        addToCart(a, "2");
        View cart = cartTab();
        ListView list = cart.findViewById(R.id.rv_list);
        TextView pay = cart.findViewById(R.id.tv_pay);
        waitFor("the line", () -> list.getCount() == 1);
        GoodDetailActivity product = AppHost.open(GoodDetailActivity.class, detail(1));
        click(product.findViewById(R.id.tv_goods_add));
        waitForToast("加入购物车成功");
        // The line added last is expected at row 0, which moves product a down to row 1, so the
        // plus and minus taps that follow act on a.
        waitFor("the added line, newest first", () -> list.getCount() == 2);
        assertEquals(title(1), text(row(list, 0), R.id.tv_good_name));

        click(row(list, 1).findViewById(R.id.tv_jia));
        waitFor("the line at 3", () -> "3".equals(shown(list, 1, R.id.tv_goodsnum)));
        // The server count must follow the screen, from 2 up to 3 and back down to 2.
        assertEquals(3, cartLine(a).getIntValue("Count"));
        click(row(list, 1).findViewById(R.id.tv_jian));
        waitFor("the line at 2", () -> "2".equals(shown(list, 1, R.id.tv_goodsnum)));
        assertEquals(2, cartLine(a).getIntValue("Count"));
        String store = goods.getJSONObject(1).getString("StoreCount");
        // b's cart line is set to its full stock directly through the API, and the refresh below
        // makes row 0 show that number, so the plus tap that follows must be refused with the
        // stock toast.
        api("/User/UserCartUpt", "Token", user.Token, "UserId", user.UserId,
                "UserCartId", cartLine(b).getString("UserCartId"), "Count", store);
        ((SmartRefreshLayout) cart.findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor("the line at the stock", () -> store.equals(shown(list, 0, R.id.tv_goodsnum)));
        click(row(list, 0).findViewById(R.id.tv_jia));
        waitForToast("库存不足");

        click(row(list, 0).findViewById(R.id.iv_check));
        // The label counts checked lines: one after row 0, two after the all-check, and zero after
        // the shop check, which unchecks every line when all are already checked.
        assertEquals("结算（1）", pay.getText().toString());
        click(cart.findViewById(R.id.iv_all_check));
        assertEquals("结算（2）", pay.getText().toString());
        click(cart.findViewById(R.id.iv_shop_select));
        assertEquals("结算（0）", pay.getText().toString());
        click(pay);
        // Paying with nothing checked only shows a prompt and opens no screen.
        waitForToast("请选择要结算的商品");

        click(cart.findViewById(R.id.tv_edit));
        assertEquals("取消", text(cart, R.id.tv_edit));
        assertEquals("删除", pay.getText().toString());
        // In edit mode the pay button keeps the delete label whether or not a line is checked.
        click(row(list, 0).findViewById(R.id.iv_check));
        assertEquals("删除", pay.getText().toString());
        click(pay);
        // The confirm dialog is the newest dialog, opened by the delete tap just above.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("您是否确定删除商品", text(confirm, R.id.tv_hint_message));
        click(confirm.findViewById(R.id.tv_hint_confirm));
        waitForToast("删除成功");
        waitFor("one line left", () -> list.getCount() == 1);
        // Only the checked row 0 (product b) is deleted on the server, and a moves up to row 0.
        assertNull(cartLine(b));
        assertEquals(title(0), text(row(list, 0), R.id.tv_good_name));
    }

    @Test
    public void loadingMoreKeepsThePagesShown() {
        user = AppHost.signIn("13940000002");
        for (int i = 0; i < 8; i++) addToCart(id(i), "1");
        View cart = cartTab();
        ListView list = cart.findViewById(R.id.rv_list);
        // The first load shows six of the eight lines. After the next page arrives the list holds
        // eight, newest first, so goods 0, added first, ends at position 7.
        waitFor("the first page", () -> list.getCount() == 6);
        ((SmartRefreshLayout) cart.findViewById(R.id.refreshLayout)).autoLoadMore();
        waitFor("both pages", () -> list.getCount() == 8);
        assertEquals(title(0), ((ProductList.Data) list.getAdapter().getItem(7)).Title);
    }

    @Test
    public void checkoutFromTheCartCreatesTheOrderAndAlipayAnswersUnpaid() {
        user = AppHost.signIn("13940000003");
        addAddress();
        addToCart(id(0), "2");
        addToCart(id(1), "1");
        View cart = cartTab();
        ListView list = cart.findViewById(R.id.rv_list);
        waitFor("two lines", () -> list.getCount() == 2);
        click(cart.findViewById(R.id.iv_all_check));
        click(cart.findViewById(R.id.tv_pay));
        CreateOrderActivity order = AppHost.next((Activity) cart.getContext(), CreateOrderActivity.class);
        View screen = order.findViewById(android.R.id.content);
        // Worked example: prices 10.5 and 3 give 2 * 10.5 + 3 = 24.0, formatted as "24.00", which
        // is the text the order screen must show.
        String total = String.format("%.2f", 2 * price(0) + price(1));
        // Three goods: two of product 0 and one of product 1.
        assertEquals("共3件商品", text(screen, R.id.tv_num));
        assertEquals("￥" + total, text(screen, R.id.tv_total_price));

        click(order.findViewById(R.id.tv_pay));
        // Paying checks the address first and the delivery mode second, so each prompt appears
        // only while its step is still missing.
        waitForToast("请选择收货地址");
        pickAddress(order);
        assertEquals("张三", text(screen, R.id.tv_address_name));
        assertEquals("北京市北京市东城区长安街1号", text(screen, R.id.tv_address_info));
        click(order.findViewById(R.id.tv_pay));
        waitForToast("请选择配送方式");
        // Wheel row 1 is the mode shown as 顺丰速运.
        pickDelivery(order, 1);
        assertEquals("顺丰速运", text(screen, R.id.tv_mode));
        ((EditText) order.findViewById(R.id.et_remark)).setText("放门口");

        click(order.findViewById(R.id.tv_pay));
        Dialog payType = ShadowDialog.getLatestDialog();
        View sheet = payType.findViewById(android.R.id.content);
        // The sheet shows the amount through Double's own string form, so a total of "24.00" is
        // expected here as "￥24.0", unlike the two decimals on the order screen.
        assertEquals("￥" + Double.parseDouble(total), text(sheet, R.id.tv_amount));
        click(sheet.findViewById(R.id.tv_confirm));
        waitForToast("请选择支付方式");
        click(sheet.findViewById(R.id.ll_ali));
        click(sheet.findViewById(R.id.tv_confirm));
        // Choosing Alipay and confirming closes the sheet. After the failure toast the order
        // screen stays open, unlike the WeChat path in the next test.
        assertFalse(payType.isShowing());
        waitForToast("支付失败");
        assertFalse(order.isFinishing());

        JSONObject placed = onlyOrder();
        assertEquals(total, placed.getString("Amount"));
        // The order is recorded as unpaid (status 0) with pay way 1 for Alipay; the other tests
        // expect 2 for WeChat and 3 for card.
        assertEquals("0", placed.getString("OrderStatus"));
        assertEquals("1", placed.getString("PayWay"));
        assertEquals("3", placed.getString("ProductCount"));
        assertEquals("顺丰速运", placed.getString("ExpressName"));
        assertEquals("放门口", placed.getString("Remark"));
        assertEquals("张三", placed.getString("AddressName"));
        // Creating the order from the cart leaves the user's cart empty.
        assertTrue(api("/User/UserCartGetList", "Token", user.Token, "UserId", user.UserId,
                "PageIndex", "1", "PageSize", "6").getJSONArray("data").isEmpty());
    }

    @Test
    public void buyNowWithWeChatCreatesTheOrderAndClosesUnpaid() {
        user = AppHost.signIn("13940000004");
        addAddress();
        GoodDetailActivity product = AppHost.open(GoodDetailActivity.class, detail(2));
        click(product.findViewById(R.id.tv_goods_buy));
        CreateOrderActivity order = AppHost.next(product, CreateOrderActivity.class);
        pickAddress(order);
        pickDelivery(order, 0);
        click(order.findViewById(R.id.tv_pay));
        View sheet = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        click(sheet.findViewById(R.id.ll_wx));
        click(sheet.findViewById(R.id.tv_confirm));
        waitForToast("支付失败");
        // After the WeChat failure the order screen is finishing, which is how this path differs
        // from Alipay.
        assertTrue(order.isFinishing());

        JSONObject placed = onlyOrder();
        // A buy-now order carries one unit, so its amount is that product's price with two
        // decimals.
        assertEquals(String.format("%.2f", price(2)), placed.getString("Amount"));
        assertEquals("2", placed.getString("PayWay"));
        assertEquals("0", placed.getString("OrderStatus"));
        assertEquals(goods.getJSONObject(2).getString("Title"),
                placed.getJSONArray("Details").getJSONObject(0).getString("Title"));
    }

    @Test
    public void buyNowByCardTakesThePayPasswordAndTheSmsCodeToPaySuccess() {
        user = AppHost.signIn("13940000005");
        addAddress();
        String bankId = api("/Info/GetBankList", "PageIndex", "1", "PageSize", "1")
                .getJSONArray("data").getJSONObject(0).getString("Id");
        // A card of the first listed bank is added for the user, so the card list opened from the
        // pay sheet has a row to pick.
        api("/User/UserBankCardAdd", "Token", user.Token, "UserId", user.UserId, "BankId", bankId,
                "CardNo", "6222000011113333");
        GoodDetailActivity product = AppHost.open(GoodDetailActivity.class, detail(3));
        click(product.findViewById(R.id.tv_goods_buy));
        CreateOrderActivity order = AppHost.next(product, CreateOrderActivity.class);
        pickAddress(order);
        pickDelivery(order, 0);
        click(order.findViewById(R.id.tv_pay));
        Dialog payType = ShadowDialog.getLatestDialog();
        click(payType.findViewById(R.id.tv_bank));
        MyBankActivity cards = AppHost.next(order, MyBankActivity.class);
        RecyclerView list = cards.findViewById(R.id.rv_list);
        waitFor("the cards", () -> list.getAdapter() != null);
        click(MineTest.row(list, 0));
        // Picking the card row writes the bank's name into the still-open pay sheet.
        assertEquals("中国工商银行", text(payType, R.id.tv_bank));
        click(payType.findViewById(R.id.ll_balance));
        click(payType.findViewById(R.id.tv_confirm));

        // The pay password dialog is told apart from the others by its forgot-password view.
        waitFor("the pay password", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_forget) != null);
        // The order already exists with pay way 3 before any password is entered.
        assertEquals("3", onlyOrder().getString("PayWay"));
        Dialog password = ShadowDialog.getLatestDialog();
        ((GridPasswordView) password.findViewById(R.id.mGridPasswordView)).setPassword("123456");
        AppHost.idle();
        Dialog code = ShadowDialog.getLatestDialog();
        // Filling in the six digits, with no confirm tap, replaces the password dialog with a new
        // code dialog.
        assertTrue(code != password && code.isShowing() && !password.isShowing());
        ((GridPasswordView) code.findViewById(R.id.mGridPasswordView)).setPassword("654321");
        click(code.findViewById(R.id.tv_confirm));
        AppHost.next(order, PaySuccessActivity.class);
    }

    @Test
    public void paySuccessGoesBackToTheHomeTabOrToTheOrders() {
        PaySuccessActivity done = AppHost.open(PaySuccessActivity.class);
        click(done.findViewById(R.id.tv_order));
        AppHost.next(done, MyOrderActivity.class);
        click(done.findViewById(R.id.tv_home));
        // MainActivity.toJump is static, so it is checked before MainActivity opens, and again
        // after MainActivity has read it and reset it to 0.
        assertEquals(1, MainActivity.toJump);
        MainActivity main = AppHost.next(done, MainActivity.class);
        assertTrue(main.<RadioButton>findViewById(R.id.btn_main_tab1).isChecked());
        assertEquals(0, MainActivity.toJump);
    }

    // ---------------------------------------------------------------- helpers

    private String id(int i) {
        return goods.getJSONObject(i).getString("Id");
    }

    private String title(int i) {
        return goods.getJSONObject(i).getString("Title");
    }

    private double price(int i) {
        // Price arrives as a string. A missing price makes parseDouble throw NullPointerException,
        // and a non-numeric one makes it throw NumberFormatException.
        return Double.parseDouble(goods.getJSONObject(i).getString("Price"));
    }

    /** Goods detail as a goods list opens it. */
    private Intent detail(int i) {
        // The JSONObject is written out and parsed again by fastjson to turn it into a
        // ProductList.Data bean for the "dataBean" extra.
        return new Intent(AppHost.app(), GoodDetailActivity.class)
                .putExtra("dataBean", JSON.parseObject(goods.getJSONObject(i).toJSONString(), ProductList.Data.class));
    }

    private void addToCart(String productId, String count) {
        api("/User/UserCartAdd", "Token", user.Token, "UserId", user.UserId, "ProductId", productId, "Count", count);
    }

    /**
     * Matches on the line's "Id", which holds the product id (the line's own key is UserCartId).
     * Only the first 20 lines are searched, so null means the line is either gone or beyond that
     * page.
     */
    private JSONObject cartLine(String productId) {
        JSONArray lines = api("/User/UserCartGetList", "Token", user.Token, "UserId", user.UserId,
                "PageIndex", "1", "PageSize", "20").getJSONArray("data");
        for (int i = 0; i < lines.size(); i++) {
            if (lines.getJSONObject(i).getString("Id").equals(productId)) return lines.getJSONObject(i);
        }
        return null;
    }

    private void addAddress() {
        // Saved with IsDefault 0; in the checkout test the order screen still asks for an address
        // until pickAddress runs.
        api("/User/UserAddressAdd", "Token", user.Token, "UserId", user.UserId, "Name", "张三", "Mobile", "13940000099",
                "AddressSheng", "北京市", "AddressShi", "北京市", "AddressXian", "东城区", "AddressDetails", "长安街1号",
                "IsDefault", "0");
    }

    private JSONObject onlyOrder() {
        JSONArray orders = api("/User/UserOrderList", "Token", user.Token, "UserId", user.UserId, "OrderStatus", "-1",
                "PageIndex", "1", "PageSize", "6").getJSONArray("data");
        // Exactly one order must be on the first page of six, so a test that calls this needs a
        // user with no earlier orders.
        assertEquals(1, orders.size());
        return orders.getJSONObject(0);
    }

    /** The cart tab of the main screen, opened by its tab button. */
    private static View cartTab() {
        // Opens a new MainActivity on every call and returns the view of the ThirdFragment that is
        // not hidden. It throws AssertionError when no such fragment exists.
        MainActivity main = AppHost.open(MainActivity.class);
        click(main.findViewById(R.id.btn_main_tab3));
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof ThirdFragment && !tab.isHidden()) return tab.getView();
        }
        throw new AssertionError("the cart tab is shown");
    }

    /** The order screen's address pick: the address list opens, its row is tapped and handed back. */
    private static void pickAddress(CreateOrderActivity order) {
        click(order.findViewById(R.id.ll_select_address));
        // peek leaves the started intent in place for AppHost.next, and keeps it so the result can
        // be matched to its request.
        Intent pick = shadowOf(order).peekNextStartedActivityForResult().intent;
        MyAddressActivity addresses = AppHost.next(order, MyAddressActivity.class);
        RecyclerView rows = addresses.findViewById(R.id.rv_list);
        waitFor("the addresses", () -> rows.getChildCount() > 0);
        click(rows.getChildAt(0));
        assertTrue(addresses.isFinishing());
        // The address list's result is handed to the order screen by hand, with the result code
        // and intent the list finished with.
        shadowOf(order).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        AppHost.idle();
    }

    /** Opens the delivery wheel once the modes have arrived, turns it to a row and confirms. */
    private static void pickDelivery(CreateOrderActivity order, int index) {
        settle();
        click(order.findViewById(R.id.tv_mode));
        View wheel = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((WheelView) wheel.findViewById(R.id.mWheelView2)).setCurrentItem(index);
        click(wheel.findViewById(R.id.tv_dialog_confirm));
    }

    private static View row(ListView list, int position) {
        // getChildAt counts only laid-out children from the first visible row, so position is
        // relative to what is on screen, not an adapter position.
        return list.getChildAt(position);
    }

    /** A shown row's text, or null while the row is not laid out. */
    private static String shown(ListView list, int position, int id) {
        View row = list.getChildAt(position);
        return row == null ? null : text(row, id);
    }

    static String text(View root, int id) {
        // Throws ClassCastException when the id is not a TextView, and NullPointerException when
        // root does not contain it.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return text(dialog.findViewById(android.R.id.content), id);
    }

    @Test
    public void theCartsOwnPlusAndMinusSendTheNewCountAndReloadOnce() {
        user = AppHost.signIn("13940000006");
        addToCart(id(0), "2");
        View cart = cartTab();
        ListView list = cart.findViewById(R.id.rv_list);
        waitFor("the line", () -> list.getCount() == 1);
        ThirdFragment third = null;
        // The last ThirdFragment found is kept; if there is none, third stays null and the onClick
        // call throws.
        for (Fragment tab : ((MainActivity) cart.getContext()).getSupportFragmentManager().getFragments()) {
            if (tab instanceof ThirdFragment) third = (ThirdFragment) tab;
        }
        // Each step is {button id, count shown before the tap, count expected after}: plus turns 2
        // into 3, and minus turns 3 into 2.
        for (int[] step : new int[][]{{R.id.tv_jia, 2, 3}, {R.id.tv_jian, 3, 2}}) {
            TextView button = new TextView(cart.getContext());
            button.setId(step[0]);
            // Tag 0 and the text stand in for the cart row's position and its shown count, since
            // the fragment's onClick is called with this view directly.
            button.setTag(0);
            button.setText(String.valueOf(step[1]));
            third.onClick(button);
            waitForToast("修改成功");
            settle();
            assertEquals(step[2], cartLine(id(0)).getIntValue("Count"));
            // After each change the list still holds a single line, so the reload does not
            // duplicate it.
            assertEquals(1, list.getCount());
            // Clearing the toasts keeps the next step's wait from matching the toast this step
            // produced.
            ShadowToast.reset();
        }
        // A pull to refresh leaves no gone line in the list while the cart loads.
        AppHost.held(() -> {
            ((SmartRefreshLayout) cart.findViewById(R.id.refreshLayout)).autoRefresh();
            assertEquals(0, list.getCount());
        });
        waitFor("the line again", () -> list.getCount() == 1);
    }

    @Test
    public void deliveryTappedBeforeTheModesArriveOffersThemOnTheNextTap() {
        user = AppHost.signIn("13940000007");
        GoodDetailActivity product = AppHost.open(GoodDetailActivity.class, detail(2));
        click(product.findViewById(R.id.tv_goods_buy));
        // getNextStartedActivity takes the buy intent, so the order screen is opened directly with
        // it inside AppHost.held.
        Intent buy = shadowOf(product).getNextStartedActivity();
        CreateOrderActivity[] order = new CreateOrderActivity[1];
        AppHost.held(() -> {
            order[0] = AppHost.open(CreateOrderActivity.class, buy);
            click(order[0].findViewById(R.id.tv_mode));
        });
        // The delivery tap made before the modes arrived must not stop this later pick from
        // working.
        pickDelivery(order[0], 1);
        assertEquals("顺丰速运", text(order[0].findViewById(android.R.id.content), R.id.tv_mode));
    }

    @Test
    public void loadingMoreKeepsTheCartWhereItWas() {
        user = AppHost.signIn("13940000008");
        for (int i = 0; i < 8; i++) addToCart(id(i), "1");
        View cart = cartTab();
        ListView list = cart.findViewById(R.id.rv_list);
        waitFor("the first page", () -> list.getCount() == 6);
        // The list is scrolled so that its first visible row is past the top before more lines
        // load.
        list.setSelection(5);
        AppHost.idle();
        int shown = list.getFirstVisiblePosition();
        assertTrue(shown > 0);
        ((SmartRefreshLayout) cart.findViewById(R.id.refreshLayout)).autoLoadMore();
        waitFor("both pages", () -> list.getCount() == 8);
        AppHost.idle();
        // Appending the second page must keep the same first visible row rather than jumping back
        // to the top.
        assertEquals(shown, list.getFirstVisiblePosition());
    }

    @Test
    public void theCartLeftWhileItsAnswerComesInDoesNotCrash() {
        user = AppHost.signIn("13940000008");
        addToCart(id(0), "1");
        // The test passes as long as leaving the cart's activity while its load is held throws
        // nothing.
        AppHost.leave((Activity) AppHost.held(() -> cartTab()).getContext());
    }
}
