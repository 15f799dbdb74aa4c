/*
 * Drives MainActivity's home tab and the screens it opens against the data AppHost's server
 * returns, asserting mostly on visible texts. The screens covered are all goods, search and
 * results, expert and news lists and details, and goods detail. openHome waits until the category
 * tabs, expert grid, news list and first two goods pages are filled, so each test that calls it
 * starts from the same loaded state. Started screens are either only inspected through opens or
 * built for real through AppHost.next. Steps run inside AppHost.held are checked before their
 * requests' answers have come in.
 */
package cn.evravex.app.ui.first;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import cn.evravex.app.AppHost;
import cn.evravex.app.MainActivity;
import cn.evravex.app.R;
import cn.evravex.app.bean.ProductList;
import cn.evravex.app.ui.first.activity.AllGoodsActivity;
import cn.evravex.app.ui.first.activity.ExpertDetailActivity;
import cn.evravex.app.ui.first.activity.ExpertListActivity;
import cn.evravex.app.ui.first.activity.GoodDetailActivity;
import cn.evravex.app.ui.first.activity.NewsActivity;
import cn.evravex.app.ui.first.activity.NewsDetailActivity;
import cn.evravex.app.ui.first.activity.SearchActivity;
import cn.evravex.app.ui.first.activity.SearchResultActivity;
import cn.evravex.app.ui.first.fragment.GoodsListFragment;
import cn.evravex.app.ui.fourth.activity.LoginActivity;
import cn.evravex.app.ui.second.activity.ChatActivity;
import cn.evravex.app.ui.third.activity.CreateOrderActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home, all goods, search, experts, news with share, goods detail. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The MainActivity that openHome opened; the tests check the screens it starts.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        AppHost.startServer();
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    @Test
    public void homeShowsCategoriesExpertsAndNewsAndEachButtonOpensItsScreen() {
        FirstFragment home = openHome();
        TabLayout tabs = home.tab_layout.getTabLayout();
        assertEquals("新鲜蔬菜", tabs.getTabAt(0).getText());
        assertEquals("水产海鲜", tabs.getTabAt(4).getText());
        assertEquals("王建华 | 高级农艺师 | 李秀兰 | 注册营养师 | 张志强 | 果树栽培专家 | 陈晓梅 | 食品安全工程师 |",
                AppHost.texts(home.gridView));
        // Five news rows on the home screen.
        assertEquals(5, home.rv_list.getAdapter().getItemCount());
        assertTrue(AppHost.texts(home.rv_list).startsWith("产地直采：走进高山蔬菜基地 | 2024-06-21 15:00:00"));
        // The vegetable page was already filled by openHome, so its texts can be read at once.
        GoodsListFragment vegetables = page(home, 0);
        assertTrue(AppHost.texts(vegetables.getView()).startsWith("有机菠菜 | ￥6.80/斤 | 高山娃娃菜"));

        // Tapping a category whose page is not made yet shows that page's goods.
        AppHost.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(4));
        // The tab strip's first child holds the tab views, so child 4 is the fifth tab, seafood,
        // and the pager moves there.
        assertEquals(4, home.viewPager.getCurrentItem());
        GoodsListFragment seafood = page(home, 4);
        waitForGoods(seafood, 2);
        // Page 3 sits next to page 4, so the pager builds it too and it loads its three goods.
        waitForGoods(page(home, 3), 3);
        assertEquals("鲜活基围虾 | ￥58.00/斤 | 冰鲜大黄鱼 | ￥45.00/条 |", AppHost.texts(seafood.getView()));
        // Pull to refresh loads page 1 again; load more asks for page 2, which is empty here.
        SmartRefreshLayout refresh = seafood.getView().findViewById(R.id.refreshLayout);
        assertTrue(refresh.autoRefresh());
        waitForGoods(seafood, 2);
        // later() lets the refresh finish before load more is asked for.
        later();
        assertTrue(refresh.autoLoadMore());
        later();
        // Page 2 was empty, so the same two goods remain.
        assertEquals("鲜活基围虾 | ￥58.00/斤 | 冰鲜大黄鱼 | ￥45.00/条 |", AppHost.texts(seafood.getView()));
        // The pager lets a page far from the shown one go and comes back to it: its goods are
        // listed once.
        for (int index : new int[]{2, 0}) {
            home.viewPager.setCurrentItem(index, false);
            AppHost.settle();
        }
        // Moving to page 2 lets page 0 go, and coming back rebuilds its view; the grid still
        // counts 6, not 12.
        assertEquals(6, ((AdapterView<?>) vegetables.getView().findViewById(R.id.gridview_goods)).getCount());

        // Each button only starts a screen; opens checks the class of the last started intent
        // without building that screen.
        AppHost.click(home.iv_news);
        opens(main, NewsActivity.class);
        AppHost.click(home.tv_more_expert);
        opens(main, ExpertListActivity.class);
        AppHost.click(home.ll_search);
        opens(main, SearchActivity.class);
        AppHost.click(home.iv_search);
        opens(main, SearchActivity.class);
        AppHost.click(home.tv_more_goods);
        opens(main, AllGoodsActivity.class);
        AppHost.click(home.tv_service); // logged out: log in first
        opens(main, LoginActivity.class);
    }

    @Test
    public void allGoodsShowsTheGoodsOfTheCategoryPicked() {
        FirstFragment home = openHome();
        AppHost.click(home.tv_more_goods);
        AllGoodsActivity all = AppHost.next(main, AllGoodsActivity.class);
        AdapterView<?> types = all.findViewById(R.id.listView);
        AdapterView<?> goods = all.findViewById(R.id.gridview_goods);
        // Five categories and six vegetables appear first, with row 0 marked.
        AppHost.waitFor("categories", () -> types.getAdapter() != null && types.getAdapter().getCount() == 5);
        AppHost.waitFor("vegetables", () -> goods.getAdapter() != null && goods.getAdapter().getCount() == 6);
        assertTrue(marked(types, 0));

        // Picking row 1 loads five fruits and moves the mark from row 0 to row 1.
        tap(types, 1);
        AppHost.waitFor("fruit", () -> goods.getAdapter().getCount() == 5);
        assertTrue(marked(types, 1));
        assertFalse(marked(types, 0));
        assertTrue(AppHost.texts(goods).startsWith("红富士苹果 | ￥9.90/斤"));
        // Position 2 of the fruit grid is the navel orange, whose detail screen loads its title.
        tap(goods, 2);
        GoodDetailActivity detail = AppHost.next(all, GoodDetailActivity.class);
        AppHost.waitFor("details", () -> "赣南脐橙".equals(text(detail, R.id.tv_title)));
    }

    @Test
    public void searchKeepsKeysAsHistoryAndAResultOpensItsGoods() {
        FirstFragment home = openHome();
        AppHost.click(home.ll_search);
        SearchActivity search = AppHost.next(main, SearchActivity.class);
        // With no key typed, the search button only shows a toast and starts nothing.
        AppHost.click(search.findViewById(R.id.tv_search));
        assertEquals("输入您要的商品", AppHost.toast());
        assertNull(shadowOf(search).getNextStartedActivity());

        EditText key = search.findViewById(R.id.et_search);
        key.setText("米");
        // Action id 3 is EditorInfo.IME_ACTION_SEARCH.
        search.onEditorAction(key, 3, null); // the keyboard's search key
        SearchResultActivity results = AppHost.next(search, SearchResultActivity.class);
        RecyclerView rows = results.findViewById(R.id.rv_list);
        AppHost.waitFor("results", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        assertEquals("东北长粒香米 | 120袋 | ￥59.00/袋 | 五常大米 | 3袋 | ￥88.00/袋 |", AppHost.texts(rows));
        SmartRefreshLayout refresh = results.findViewById(R.id.refreshLayout);
        assertTrue(refresh.autoLoadMore()); // page 2 is empty: the results stay
        later();
        assertEquals(2, rows.getAdapter().getItemCount());
        // Row 1 is the second result, the Wuchang rice.
        AppHost.click(rows.findViewHolderForAdapterPosition(1).itemView);
        GoodDetailActivity detail = AppHost.next(results, GoodDetailActivity.class);
        AppHost.waitFor("details", () -> "五常大米".equals(text(detail, R.id.tv_title)));

        // The history is kept: a new search screen shows it, and a key taps to search again.
        SearchActivity again = AppHost.open(SearchActivity.class);
        // A new SearchActivity reads the stored history and shows the one key searched so far.
        AdapterView<?> history = again.findViewById(R.id.gv_search_history);
        assertEquals("米 |", AppHost.texts(history));
        key = again.findViewById(R.id.et_search);
        key.setText("黄");
        AppHost.click(again.findViewById(R.id.tv_search));
        assertEquals("黄", opens(again, SearchResultActivity.class).getStringExtra("key"));
        // Tapping a history key searches with it. Searching 米 again adds no second entry and
        // leaves it first.
        AppHost.click(history.getChildAt(0).findViewById(R.id.tv_search_key));
        assertEquals("米", opens(again, SearchResultActivity.class).getStringExtra("key"));
        assertEquals("米 | 黄 |", AppHost.texts(history));

        AppHost.click(again.findViewById(R.id.iv_clear_search));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定清空搜索历史？", ((TextView) confirm.findViewById(R.id.tv_hint_message)).getText().toString());
        // Confirming empties this screen's history and also what a new search screen reads.
        AppHost.click(confirm.findViewById(R.id.tv_hint_confirm));
        assertEquals(0, history.getAdapter().getCount());
        SearchActivity fresh = AppHost.open(SearchActivity.class);
        assertEquals(0, fresh.<AdapterView<?>>findViewById(R.id.gv_search_history).getAdapter().getCount());

        // A key that matches nothing shows the empty view.
        fresh.<EditText>findViewById(R.id.et_search).setText("榴莲");
        AppHost.click(fresh.findViewById(R.id.tv_search));
        SearchResultActivity none = AppHost.next(fresh, SearchResultActivity.class);
        // With no match, the screen's texts end with the key and the empty text, and the refresh
        // layout is hidden.
        AppHost.waitFor("nothing found", () -> AppHost.texts(none.getWindow().getDecorView()).endsWith("榴莲 | 暂无数据 |"));
        assertEquals(View.GONE, none.findViewById(R.id.refreshLayout).getVisibility());
    }

    @Test
    public void expertsFromTheHomeGridAndThePagedList() {
        FirstFragment home = openHome();
        // Position 1 of the home grid is the second expert; the detail screen shows that expert's
        // name and level.
        tap(home.gridView, 1);
        ExpertDetailActivity detail = AppHost.next(main, ExpertDetailActivity.class);
        assertEquals("李秀兰", text(detail, R.id.tv_name));
        assertEquals("注册营养师", text(detail, R.id.tv_level));

        AppHost.click(home.tv_more_expert);
        ExpertListActivity list = AppHost.next(main, ExpertListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_list);
        AppHost.waitFor("page 1", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 6);
        assertTrue(list.<SmartRefreshLayout>findViewById(R.id.refreshLayout).autoLoadMore());
        // Page 1 holds six experts and load more adds one, seven in all. The seventh row is then
        // scrolled into view so its view holder exists before the click.
        AppHost.waitFor("page 2", () -> rows.getAdapter().getItemCount() == 7);
        AppHost.idle();
        rows.scrollToPosition(6);
        AppHost.idle();
        AppHost.click(rows.findViewHolderForAdapterPosition(6).itemView);
        detail = AppHost.next(list, ExpertDetailActivity.class);
        assertEquals("孙海涛", text(detail, R.id.tv_name));
    }

    @Test
    public void newsFromHomeAndThePagedListWithShareAndCopyLink() {
        FirstFragment home = openHome();
        AppHost.click(home.rv_list.findViewHolderForAdapterPosition(0).itemView);
        NewsDetailActivity detail = AppHost.next(main, NewsDetailActivity.class);
        AppHost.waitFor("detail", () -> "产地直采：走进高山蔬菜基地".equals(text(detail, R.id.tv_title)));
        assertEquals("2024-06-21 15:00:00", text(detail, R.id.tv_time));

        // The share button is found by its label through byText.
        AppHost.click(byText(detail.getWindow().getDecorView(), "分享"));
        Dialog share = ShadowDialog.getLatestDialog();
        AppHost.click(share.findViewById(R.id.tv_weixin));
        // The WeChat share goes out through the system chooser; the wrapped intent's text contains
        // the title and ends with the share link.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String sent = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        String link = "http://share.shop.example/news/26b8e5ba-2d10-49f2-a2f5-6763d5236ac1.html";
        assertTrue(sent, sent.contains("产地直采：走进高山蔬菜基地") && sent.endsWith(link));
        AppHost.click(byText(detail.getWindow().getDecorView(), "分享"));
        // Copy puts that same link on the clipboard and shows a toast.
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_copy));
        assertEquals("复制成功", AppHost.toast());
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getText().toString());

        AppHost.click(home.iv_news);
        NewsActivity news = AppHost.next(main, NewsActivity.class);
        RecyclerView rows = news.findViewById(R.id.rv_list);
        AppHost.waitFor("page 1", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 6);
        assertTrue(news.<SmartRefreshLayout>findViewById(R.id.refreshLayout).autoLoadMore());
        // Six news items on page 1 and one more on page 2; the oldest item is the seventh row.
        AppHost.waitFor("page 2", () -> rows.getAdapter().getItemCount() == 7);
        AppHost.idle();
        rows.scrollToPosition(6);
        AppHost.idle();
        AppHost.click(rows.findViewHolderForAdapterPosition(6).itemView);
        NewsDetailActivity oldest = AppHost.next(news, NewsDetailActivity.class);
        AppHost.waitFor("oldest", () -> "春季蔬菜上新，多款时令菜限时优惠".equals(text(oldest, R.id.tv_title)));
    }

    @Test
    public void goodsDetailAddsToCartOnlyWhenLoggedInAndBuysOrGoesToTheCart() {
        FirstFragment home = openHome();
        GoodsListFragment grain = page(home, 2);
        // Tab 2 is grain; its page and the neighbouring page 3 load before the grid is tapped.
        AppHost.click(((ViewGroup) home.tab_layout.getTabLayout().getChildAt(0)).getChildAt(2));
        waitForGoods(grain, 4);
        waitForGoods(page(home, 3), 3);
        // Position 3 of the grain grid is the Wuchang rice.
        tap(grain.getView().findViewById(R.id.gridview_goods), 3);
        GoodDetailActivity detail = AppHost.next(main, GoodDetailActivity.class);
        AppHost.waitFor("details", () -> "五常大米".equals(text(detail, R.id.tv_title)));
        assertEquals("￥88.00/袋", text(detail, R.id.tv_price));
        assertEquals("已售12件", text(detail, R.id.tv_sale));
        // The cart count stays hidden before anything has been added.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_count).getVisibility());

        // While logged out, both add and buy start LoginActivity instead.
        AppHost.click(detail.findViewById(R.id.tv_goods_add));
        opens(detail, LoginActivity.class);
        AppHost.click(detail.findViewById(R.id.tv_goods_buy));
        opens(detail, LoginActivity.class);

        AppHost.signIn("13930000001");
        // Each add raises the shown count by one, so it reads 1, 2, then 3.
        for (int i = 1; i <= 3; i++) {
            AppHost.click(detail.findViewById(R.id.tv_goods_add));
            String count = String.valueOf(i);
            AppHost.waitFor("cart count " + i, () -> count.equals(text(detail, R.id.tv_count)));
            assertEquals("加入购物车成功", AppHost.toast());
        }
        // Only 3 in store: the fourth is refused with the server's message and the count stays.
        AppHost.click(detail.findViewById(R.id.tv_goods_add));
        AppHost.waitForToast("库存不足");
        assertEquals("3", text(detail, R.id.tv_count));

        AppHost.click(detail.findViewById(R.id.tv_goods_buy));
        // Buy passes whereFrom and a one-item list with a count of 1, regardless of the three
        // already in the cart.
        Intent buy = opens(detail, CreateOrderActivity.class);
        assertEquals("from_product", buy.getStringExtra("whereFrom"));
        @SuppressWarnings("unchecked")
        List<ProductList.Data> items = (List<ProductList.Data>) buy.getSerializableExtra("list");
        assertEquals(1, items.size());
        assertEquals("五常大米", items.get(0).Title);
        assertEquals("1", items.get(0).Count);

        AppHost.click(detail.findViewById(R.id.rl_goods_chat));
        opens(detail, ChatActivity.class);
        AppHost.click(detail.findViewById(R.id.rl_goods_car));
        opens(detail, MainActivity.class);
        assertEquals(3, MainActivity.toJump); // the main screen shows its cart tab
        // toJump is static, so it is reset here for the tests that follow.
        MainActivity.toJump = 0;
    }

    private FirstFragment openHome() {
        // Finds FirstFragment among MainActivity's fragments and waits for five tabs, four
        // experts, five news rows, six vegetables and five fruits. h is an effectively final copy
        // of home so the lambda can use it.
        main = AppHost.open(MainActivity.class);
        FirstFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FirstFragment) home = (FirstFragment) f;
        }
        FirstFragment h = home;
        AppHost.waitFor("home lists", () -> h.tab_layout.getTabLayout().getTabCount() == 5
                && h.gridView.getAdapter() != null && h.gridView.getAdapter().getCount() == 4
                && h.rv_list.getAdapter() != null && h.rv_list.getChildCount() == 5);
        waitForGoods(page(home, 0), 6);
        waitForGoods(page(home, 1), 5);
        return home;
    }

    private static GoodsListFragment page(FirstFragment home, int index) {
        // Casts the pager's adapter to FragmentPagerAdapter and takes its item at index as the
        // goods page.
        return (GoodsListFragment) ((android.support.v4.app.FragmentPagerAdapter) home.viewPager.getAdapter()).getItem(index);
    }

    private static void waitForGoods(GoodsListFragment page, int count) {
        // Passes only when the page has a view whose grid adapter counts exactly count; a page
        // with no view yet counts as not ready.
        AppHost.waitFor(count + " goods", () -> {
            AdapterView<?> grid = page.getView() == null ? null : page.getView().findViewById(R.id.gridview_goods);
            return grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() == count;
        });
    }

    /** Lets the refresh layout's one-second finish run. */
    private static void later() {
        // Advances the main looper's clock by 1100 ms, just past the one second, then runs
        // whatever became due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        AppHost.idle();
    }

    private static void tap(AdapterView<?> list, int position) {
        // The child index is position minus the first visible position, because an AdapterView's
        // children cover only its visible rows.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
                list.getItemIdAtPosition(position));
        AppHost.idle();
    }

    private static boolean marked(AdapterView<?> types, int position) {
        // A row counts as marked when its text colour equals colorPrimary.
        return ((TextView) types.getChildAt(position)).getCurrentTextColor()
                == types.getResources().getColor(R.color.colorPrimary);
    }

    /** The screen `from` started last is of the type (it is not opened). */
    private static Intent opens(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search for the first TextView whose text equals text; returns null when none
     * matches.
     */
    private static View byText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = byText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aRefreshLeavesNoGoneRowToTap() {
        FirstFragment home = openHome();
        GoodsListFragment vegetables = page(home, 0);
        AdapterView<?> homeGoods = vegetables.getView().findViewById(R.id.gridview_goods);
        AppHost.held(() -> {
            assertTrue(vegetables.getView().<SmartRefreshLayout>findViewById(R.id.refreshLayout).autoRefresh());
            // The refresh empties the grid at once, so no old row is left to tap while the new
            // answer is pending.
            assertEquals(0, homeGoods.getCount());
        });
        waitForGoods(vegetables, 6);

        AllGoodsActivity all = AppHost.open(AllGoodsActivity.class);
        AdapterView<?> types = all.findViewById(R.id.listView);
        AdapterView<?> goods = all.findViewById(R.id.gridview_goods);
        AppHost.waitFor("vegetables", () -> goods.getAdapter() != null && goods.getAdapter().getCount() == 6);
        AppHost.held(() -> {
            tap(types, 1);
            assertEquals(0, goods.getCount()); // no vegetable is left to tap while the fruit loads
        });
        AppHost.waitFor("fruit", () -> goods.getAdapter().getCount() == 5);
        AppHost.held(() -> {
            tap(types, 0);
            tap(types, 1); // back to the fruit before the vegetables come in
        });
        // Lets the held answers arrive, including the vegetables asked for after the fruit.
        AppHost.settle();
        assertEquals(5, goods.getAdapter().getCount()); // the late vegetables are not added

        for (Class<? extends Activity> type : Arrays.asList(ExpertListActivity.class, NewsActivity.class,
                SearchResultActivity.class)) {
            Activity list = AppHost.open(type, new Intent(AppHost.app(), type).putExtra("key", "米"));
            RecyclerView rows = list.findViewById(R.id.rv_list);
            AppHost.waitFor(type.getSimpleName(), () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
            int count = rows.getAdapter().getItemCount();
            // Keeps the first row's view from before the refresh.
            View first = rows.findViewHolderForAdapterPosition(0).itemView;
            AppHost.held(() -> {
                assertTrue(list.<SmartRefreshLayout>findViewById(R.id.refreshLayout).autoRefresh());
                AppHost.click(first); // the row is gone: the tap opens nothing
            });
            // Nothing was started, because the refresh had already removed the row the tap hit.
            assertNull(shadowOf(list).getNextStartedActivity());
            // The refreshed list comes back with as many rows as it had before.
            AppHost.waitFor(type.getSimpleName() + " again", () -> rows.getAdapter().getItemCount() == count);
        }
    }

    @Test
    public void aLaterPageKeepsTheListWhereItWas() {
        for (Class<? extends Activity> type : Arrays.asList(ExpertListActivity.class, NewsActivity.class,
                SearchResultActivity.class)) {
            Activity list = AppHost.open(type, new Intent(AppHost.app(), type).putExtra("key", ""));
            RecyclerView rows = list.findViewById(R.id.rv_list);
            AppHost.waitFor(type.getSimpleName(), () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 6);
            // Scrolls so the first visible row is past 0; appending page 2 must leave that row
            // where it was.
            rows.scrollToPosition(5);
            AppHost.idle();
            int shown = ((LinearLayoutManager) rows.getLayoutManager()).findFirstVisibleItemPosition();
            assertTrue(type.getSimpleName(), shown > 0);
            assertTrue(list.<SmartRefreshLayout>findViewById(R.id.refreshLayout).autoLoadMore());
            AppHost.waitFor(type.getSimpleName() + " page 2", () -> rows.getAdapter().getItemCount() > 6);
            AppHost.idle();
            assertEquals(type.getSimpleName(), shown,
                    ((LinearLayoutManager) rows.getLayoutManager()).findFirstVisibleItemPosition());
        }
    }

    @Test
    public void aGoodsPageMadeAgainByTheSystemListsItsCategory() {
        // Asks the server directly for the category list and takes the first id, the vegetables.
        String vegetables = AppHost.api("/Product/GetProductCategoryList", "Token", "YOUR_API_TOKEN",
                "PageIndex", "1", "PageSize", "100").getJSONArray("data").getJSONObject(0).getString("Id");
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        try {
            controller.get().getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new GoodsListFragment(vegetables)).commitNow();
            AppHost.settle();
            // The page rebuilt from the saved state must still list the six vegetables of its
            // category.
            controller.recreate(); // the state is saved and the page made again from it
            GoodsListFragment page = (GoodsListFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
            waitForGoods(page, 6);
            assertTrue(AppHost.texts(page.getView()).startsWith("有机菠菜 | ￥6.80/斤 | 高山娃娃菜"));
        } finally {
            // Runs even when an assertion fails, so the activity is torn down before the next
            // test.
            AppHost.settle();
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void goodsScreensLeftWhileTheirAnswerComesInDoNotCrash() {
        // Each screen is opened inside held, and the result is passed to AppHost.leave, so its
        // answer comes in after it has been left; the test passes if nothing throws.
        AppHost.leave(AppHost.held(() -> AppHost.open(MainActivity.class)));
        AppHost.leave(AppHost.held(() -> AppHost.open(AllGoodsActivity.class)));
        AppHost.leave(AppHost.held(() -> AppHost.open(ExpertListActivity.class)));
        AppHost.leave(AppHost.held(() -> AppHost.open(NewsActivity.class)));
        AppHost.leave(AppHost.held(() -> AppHost.open(SearchResultActivity.class,
                new Intent(AppHost.app(), SearchResultActivity.class).putExtra("key", "米"))));
        // The detail screen reads a goods bean from the dataBean extra; one is fetched from the
        // server and parsed with fastjson.
        ProductList.Data rice = com.alibaba.fastjson.JSON.parseObject(AppHost.api("/Product/GetProductList",
                "Keywords", "五常大米").getJSONArray("data").getJSONObject(0).toJSONString(), ProductList.Data.class);
        AppHost.leave(AppHost.held(() -> AppHost.open(GoodDetailActivity.class,
                new Intent(AppHost.app(), GoodDetailActivity.class).putExtra("dataBean", rice))));
    }
}
