/*
 * Robolectric tests check the address list and its add and edit form against a server started for
 * each test. The user field holds the signed-in user, so addAddress and addresses() can seed and
 * read server state directly through the API, apart from the screens. Results from the form are
 * handed to the list by hand, and the tests then poll the RecyclerView until the reloaded rows
 * appear. The last two tests interleave taps and screen exits with answers that are still in
 * flight.
 */
package cn.evravex.app.ui.third;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.appoa.aframework.widget.wheel.WheelView;
import cn.evravex.app.AppHost;
import cn.evravex.app.R;
import cn.evravex.app.bean.UserInfoBean;
import cn.evravex.app.ui.fourth.activity.AddMyAddressActivity;
import cn.evravex.app.ui.fourth.activity.MyAddressActivity;

import static cn.evravex.app.AppHost.api;
import static cn.evravex.app.AppHost.click;
import static cn.evravex.app.AppHost.waitFor;
import static cn.evravex.app.AppHost.waitForToast;
import static cn.evravex.app.AppHost.settle;
import static cn.evravex.app.ui.third.CartOrderTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Addresses: list, add, edit, delete with confirm (picking one for an order is in CartOrderTest). */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /**
     * Set by each test's signIn before any helper runs; addAddress and addresses() take its Token
     * and UserId.
     */
    private UserInfoBean.DataResult user;

    @Before
    public void setUp() {
        AppHost.startServer();
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    @Test
    public void addChecksEachFieldAndSavesThePickedArea() {
        user = AppHost.signIn("13940000011");
        MyAddressActivity list = AppHost.open(MyAddressActivity.class);
        click(list.findViewById(R.id.tv_add_address));
        Intent add = shadowOf(list).peekNextStartedActivityForResult().intent;
        AddMyAddressActivity form = AppHost.next(list, AddMyAddressActivity.class);

        // Each save with the next field still empty gives that field's toast, which fixes the
        // check order: name, phone, area, then details.
        click(form.findViewById(R.id.tv_save));
        waitForToast("填写姓名");
        type(form, R.id.et_address_name, "王五");
        click(form.findViewById(R.id.tv_save));
        waitForToast("填写电话");
        type(form, R.id.et_address_phone, "13940000012");
        click(form.findViewById(R.id.tv_save));
        waitForToast("选择地址");
        click(form.findViewById(R.id.tv_address_area));
        settle();
        Dialog area = ShadowDialog.getLatestDialog();
        ((WheelView) area.findViewById(R.id.mWheelView1)).setCurrentItem(1);
        ((WheelView) area.findViewById(R.id.mWheelView3)).setCurrentItem(2);
        click(area.findViewById(R.id.tv_dialog_confirm));
        JSONObject province = api("/Other/GetCity", "Token", "YOUR_API_TOKEN").getJSONArray("data").getJSONObject(1);
        JSONObject city = province.getJSONArray("Childrens").getJSONObject(0);
        String district = city.getJSONArray("Childrens").getJSONObject(2).getString("Name");
        // The area field shows province, city and district joined with no separator.
        String picked = province.getString("Name") + city.getString("Name") + district;
        assertEquals(picked, text(form.findViewById(android.R.id.content), R.id.tv_address_area));
        click(form.findViewById(R.id.tv_save));
        waitForToast("填写详细地址");
        type(form, R.id.et_address_info, "人民路8号");
        click(form.findViewById(R.id.tv_save));
        waitForToast("添加成功");
        assertTrue(form.isFinishing());

        JSONObject saved = addresses().getJSONObject(0);
        assertEquals("王五", saved.getString("Name"));
        assertEquals(province.getString("Name"), saved.getString("AddressSheng"));
        assertEquals(city.getString("Name"), saved.getString("AddressShi"));
        assertEquals(district, saved.getString("AddressXian"));
        // The first address a user adds is saved as the default, "1".
        assertEquals("1", saved.getString("IsDefault"));
        // Forwarding the form's result is what makes the list load again.
        shadowOf(list).receiveResult(add, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        RecyclerView rows = list.findViewById(R.id.rv_list);
        waitFor("the new row", () -> rows.getChildCount() == 1);
        // The phone is masked to its first three and last four digits, so 13940000012 shows as
        // "139****0012" after four spaces.
        assertEquals("王五    139****0012", text(rows.getChildAt(0), R.id.tv_address_name));
        assertEquals(picked + "人民路8号", text(rows.getChildAt(0), R.id.tv_address_info));
    }

    @Test
    public void editKeepsTheAreaAndEditAndDeleteTakeTheTappedRow() {
        user = AppHost.signIn("13940000013");
        addAddress("赵六", "上海市", "上海市", "黄浦区");
        addAddress("孙七", "广东省", "广州市", "天河区");
        MyAddressActivity list = AppHost.open(MyAddressActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_list);
        waitFor("two rows, the default first", () -> rows.getChildCount() == 2);
        // Both seeded addresses have IsDefault "0", and the second one seeded is expected in row
        // 1.
        assertTrue(text(rows.getChildAt(1), R.id.tv_address_name).startsWith("孙七"));

        click(rows.getChildAt(1).findViewById(R.id.tv_address_edit));
        Intent edit = shadowOf(list).peekNextStartedActivityForResult().intent;
        AddMyAddressActivity form = AppHost.next(list, AddMyAddressActivity.class);
        assertEquals("孙七", text(form.findViewById(android.R.id.content), R.id.et_address_name));
        type(form, R.id.et_address_name, "孙七七");
        click(form.findViewById(R.id.tv_save));
        waitForToast("修改成功");
        // Only the edited entry at server index 1 changes, and its area is kept; entry 0 is
        // untouched.
        JSONObject edited = addresses().getJSONObject(1);
        assertEquals("孙七七", edited.getString("Name"));
        assertEquals("广东省广州市天河区", edited.getString("AddressSheng") + edited.getString("AddressShi")
                + edited.getString("AddressXian"));
        assertEquals("赵六", addresses().getJSONObject(0).getString("Name"));
        shadowOf(list).receiveResult(edit, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        waitFor("the edited row", () -> rows.getChildCount() == 2
                && text(rows.getChildAt(1), R.id.tv_address_name).startsWith("孙七七"));

        // Delete acts on the tapped row only after the confirm dialog, leaving just the first
        // address.
        click(rows.getChildAt(1).findViewById(R.id.tv_address_del));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定删除该地址？", text(confirm.findViewById(android.R.id.content), R.id.tv_hint_message));
        click(confirm.findViewById(R.id.tv_hint_confirm));
        waitForToast("删除成功");
        assertEquals(1, addresses().size());
        assertEquals("赵六", addresses().getJSONObject(0).getString("Name"));
        waitFor("one row left", () -> rows.getChildCount() == 1);
    }

    /**
     * Seeds an address straight through the API with a fixed mobile and detail and IsDefault "0".
     */
    private void addAddress(String name, String sheng, String shi, String xian) {
        api("/User/UserAddressAdd", "Token", user.Token, "UserId", user.UserId, "Name", name, "Mobile", "13940000014",
                "AddressSheng", sheng, "AddressShi", shi, "AddressXian", xian, "AddressDetails", "1号", "IsDefault", "0");
    }

    /**
     * Reads the first page of at most six addresses for the signed-in user.
     */
    private JSONArray addresses() {
        return api("/User/UserAddressList", "Token", user.Token, "UserId", user.UserId, "PageIndex", "1",
                "PageSize", "6").getJSONArray("data");
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void aRowTappedAfterAPullToRefreshBeforeItsAnswerDoesNothing() {
        user = AppHost.signIn("13940000015");
        addAddress("赵六", "上海市", "上海市", "黄浦区");
        MyAddressActivity list = AppHost.open(MyAddressActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_list);
        waitFor("the row", () -> rows.getChildCount() == 1);
        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoRefresh();
        // While the pull-to-refresh answer is pending, a row tap must not finish the screen; once
        // it settles, the same tap does.
        rows.getChildAt(0).performClick();
        assertFalse(list.isFinishing());
        settle();
        click(rows.getChildAt(0));
        assertTrue(list.isFinishing());
    }

    @Test
    public void addressesLeftWhileTheirAnswerComesInDoNotCrash() {
        user = AppHost.signIn("13940000015");
        addAddress("周八", "上海市", "上海市", "黄浦区");
        // The list is opened with its answer held and left before the answer lands, which must not
        // crash.
        AppHost.leave(AppHost.held(() -> AppHost.open(MyAddressActivity.class)));
        MyAddressActivity list = AppHost.open(MyAddressActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_list);
        waitFor("the row", () -> rows.getChildCount() == 1);
        click(rows.getChildAt(0).findViewById(R.id.tv_address_del));
        // The delete is confirmed with its answer held and the list is left, yet the server still
        // ends with no addresses.
        AppHost.held(() -> click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_hint_confirm)));
        AppHost.leave(list);
        assertEquals(0, addresses().size());
    }
}
