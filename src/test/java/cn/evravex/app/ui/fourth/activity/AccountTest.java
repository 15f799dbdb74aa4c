/*
 * Exercises the account screens under Robolectric against the API server that AppHost starts for
 * each test: login, registration and login-password reset, login and pay passwords, phone change,
 * profile with city wheels and a cropped avatar, settings, feedback and logout. Most tests reach a
 * screen from MainActivity's mine tab through fromMineTab, fill its public fields, tap, and wait
 * for a toast or for the screen to finish. Results are checked in the stored preferences
 * (SpUtils), in the chat client and with fresh API calls such as logIn and info. SMS codes are
 * read by reflection from the server's codes map. The last tests check that screens left while
 * answers are outstanding, or given empty or non-JSON answers, do not crash or finish.
 */
package cn.evravex.app.ui.fourth.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.theartofdev.edmodo.cropper.CropImageActivity;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.appoa.aframework.widget.wheel.WheelView;
import cn.evravex.app.AppHost;
import cn.evravex.app.MainActivity;
import cn.evravex.app.R;
import cn.evravex.app.app.MyApplication;
import cn.evravex.app.bean.UserInfoBean;
import cn.evravex.app.ui.fourth.FourthFragment;
import cn.evravex.app.utils.SpUtils;
import server.ApiServer;

import static cn.evravex.app.AppHost.api;
import static cn.evravex.app.AppHost.click;
import static cn.evravex.app.AppHost.next;
import static cn.evravex.app.AppHost.waitFor;
import static cn.evravex.app.AppHost.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, register / reset, passwords, phone, profile, settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() {
        // Started before each test so that register, signIn and the screens have a server to
        // answer them.
        AppHost.startServer();
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    @Test
    public void logInFromTheMineTab() {
        // The account exists on the server, but nothing is stored on the device, so the mine tab
        // offers login.
        AppHost.register("13920000001");
        LoginActivity login = fromMineTab(R.id.ll_user, LoginActivity.class);

        click(login.tv_login);
        // The toast is read at once, with no wait, because an empty phone is refused before any
        // request is sent.
        assertEquals("请输入您的手机号", AppHost.toast());
        login.et_login_phone.setText("1392000000");
        click(login.tv_login);
        // A ten-digit number is refused as a wrong phone number, also without a request.
        assertEquals("手机号输入错误", AppHost.toast());
        login.et_login_phone.setText("13920000001");
        click(login.tv_login);
        assertEquals("请输入您的密码", AppHost.toast());

        login.et_login_pwd.setText(AppHost.PASSWORD);
        click(login.tv_login);
        // The login screen finishing is the sign that the answer was a success.
        waitFor("login finished", login::isFinishing);
        assertEquals("登录成功", AppHost.toast());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The id stored in preferences must equal MyApplication.mID, so both places hold the same
        // session.
        String userId = (String) SpUtils.getData(login, "user_id", "");
        assertEquals(userId, MyApplication.mID);
        assertEquals("13920000001", SpUtils.getData(login, "user_phone", ""));
        JSONObject info = api("/User/UserGetInfo", "UserId", userId, "Token", (String) SpUtils.getData(login, "user_token", ""));
        // The chat user name comes from a fresh user-info call. It must match both the chat
        // client's current user and userProvider.hxUsername.
        String chatUser = info.getJSONArray("data").getJSONObject(0).getString("Hx_username");
        assertEquals(chatUser, ChatClient.getInstance().currentUserName());
        assertEquals(chatUser, MyApplication.userProvider.hxUsername);
        // showedToast scans every toast shown, so this fails if that refusal appeared at any point
        // during the login.
        assertFalse("the push alias was refused", ShadowToast.showedToast("别名为空"));
    }

    @Test
    public void registerWithTheServersCodeThenLogIn() throws Exception {
        LoginActivity login = fromMineTab(R.id.ll_user, LoginActivity.class);
        click(login.tv_register);
        ForgetLoginPwdActivity register = next(login, ForgetLoginPwdActivity.class);
        // The same ForgetLoginPwdActivity serves registration and reset; its button label shows
        // which mode it was opened in.
        assertEquals("注册", register.tv_confirm.getText().toString());

        register.et_phone.setText("13920000002");
        click(register.tv_get_code);
        // The countdown label is set on the tap itself, before the code request is answered.
        assertEquals("60s后重发", register.tv_get_code.getText().toString());
        waitForToast("验证码已发送");
        // sentCode reads the code the server issued for this phone and the registration purpose.
        register.et_code.setText(sentCode("13920000002", "注册"));
        register.et_pwd.setText("secret88");
        register.et_confirm_pwd.setText("secret88");
        click(register.tv_confirm);
        waitFor("registered", register::isFinishing);
        assertEquals("注册成功", AppHost.toast());

        // The result hands phone and password back to the login screen, which logs in with them.
        handBack(login, register);
        assertEquals("13920000002", login.et_login_phone.getText().toString());
        assertEquals("secret88", login.et_login_pwd.getText().toString());
        click(login.tv_login);
        waitFor("login finished", login::isFinishing);
        assertEquals("13920000002", SpUtils.getData(login, "user_phone", ""));
    }

    @Test
    public void resetPasswordRefusesAWrongCode() throws Exception {
        AppHost.register("13920000003");
        LoginActivity login = fromMineTab(R.id.ll_user, LoginActivity.class);
        click(login.tv_forget_pwd);
        ForgetLoginPwdActivity reset = next(login, ForgetLoginPwdActivity.class);
        assertEquals("确定", reset.tv_confirm.getText().toString());

        reset.et_phone.setText("13920000003");
        click(reset.tv_get_code);
        waitForToast("验证码已发送");
        // The purpose string differs from registration's, and codes are stored under phone and
        // purpose together.
        String code = sentCode("13920000003", "重置密码");
        reset.et_code.setText(code);
        reset.et_pwd.setText("newpass1");
        reset.et_confirm_pwd.setText("newpass2");
        click(reset.tv_confirm);
        // A password mismatch is refused locally, so the toast is there with no wait.
        assertEquals("两次密码输入不一致", AppHost.toast());

        reset.et_confirm_pwd.setText("newpass1");
        // Only the first digit is replaced, with '9' unless it already is '9', in which case '0'.
        // The length is kept and the code is always wrong: "1234" becomes "9234", "9876" becomes
        // "0876".
        reset.et_code.setText((code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
        click(reset.tv_confirm);
        waitForToast("验证码错误");
        // After a wrong code the screen stays open, so the correct code can be retried on the same
        // screen.
        assertFalse(reset.isFinishing());

        reset.et_code.setText(code);
        click(reset.tv_confirm);
        waitFor("reset", reset::isFinishing);
        assertEquals("密码重置成功", AppHost.toast());
        // logIn returns the answer's code: 200 for the new password, 400 for the old one, which is
        // now refused.
        assertEquals(200, logIn("13920000003", "newpass1"));
        assertEquals(400, logIn("13920000003", AppHost.PASSWORD));
    }

    @Test
    public void changeLoginPassword() {
        // signIn leaves a stored session, so the mine tab's settings entry opens settings.
        AppHost.signIn("13920000004");
        SettingActivity settings = fromMineTab(R.id.tv_setting, SettingActivity.class);
        click(settings.tv_login_pwd);
        UpdateLoginPwdActivity screen = next(settings, UpdateLoginPwdActivity.class);
        screen.et_old_pwd.setText(AppHost.PASSWORD);
        screen.et_new_pwd.setText("changed1");
        screen.et_confirm_pwd.setText("changed2");
        click(screen.tv_confirm);
        assertEquals("两次密码输入不一致", AppHost.toast());

        screen.et_confirm_pwd.setText("changed1");
        click(screen.tv_confirm);
        waitFor("changed", screen::isFinishing);
        assertEquals("密码修改成功", AppHost.toast());
        // RESULT_OK tells the settings screen that the password was changed.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(200, logIn("13920000004", "changed1"));
    }

    @Test
    public void setThenChangePayPasswordLeavesTheLoginPassword() {
        AppHost.signIn("13920000005");
        SettingActivity settings = fromMineTab(R.id.tv_setting, SettingActivity.class);
        click(settings.tv_pay_pwd);
        PayPwdActivity pay = next(settings, PayPwdActivity.class);
        // The label depends on the server's answer about the pay password, so the test waits for
        // "设置密码" (no pay password yet).
        waitFor("no pay password yet", () -> "设置密码".equals(pay.tv_update_pwd.getText().toString()));
        assertEquals(View.GONE, pay.tv_forget_pwd.getVisibility());

        click(pay.tv_update_pwd);
        UpdatePayPwdActivity set = next(pay, UpdatePayPwdActivity.class);
        // The old-password row is hidden when no pay password exists yet.
        assertEquals(View.GONE, set.ll_old_pwd.getVisibility());
        set.et_new_pwd.setText("123456");
        set.et_confirm_pwd.setText("123456");
        click(set.tv_confirm);
        waitFor("set", set::isFinishing);
        assertEquals("支付密码设置成功", AppHost.toast());

        // handBack returns the result to the pay password screen, which asks again and switches
        // the label and the forget entry.
        handBack(pay, set);
        waitFor("a pay password now", () -> "修改密码".equals(pay.tv_update_pwd.getText().toString()));
        assertEquals(View.VISIBLE, pay.tv_forget_pwd.getVisibility());
        click(pay.tv_update_pwd);
        UpdatePayPwdActivity change = next(pay, UpdatePayPwdActivity.class);
        assertEquals(View.VISIBLE, change.ll_old_pwd.getVisibility());
        change.et_old_pwd.setText("123456");
        change.et_new_pwd.setText("654321");
        change.et_confirm_pwd.setText("654321");
        click(change.tv_confirm);
        waitFor("changed", change::isFinishing);
        assertEquals("支付密码修改成功", AppHost.toast());

        // The login password is untouched. The 200 from changePayPassword shows the pay password
        // is now 654321.
        assertEquals(200, logIn("13920000005", AppHost.PASSWORD));
        assertEquals(200, changePayPassword("654321"));
    }

    @Test
    public void forgottenPayPasswordIsResetWithACode() throws Exception {
        AppHost.signIn("13920000006");
        // A pay password is set directly through the reset call with an empty SMS code, so the
        // forget entry shows. That answer is not checked.
        api("/User/UserResetPayPWD", "Mobile", "13920000006", "SMSCode", "", "PWD1", "111111", "PWD2", "111111");
        SettingActivity settings = fromMineTab(R.id.tv_setting, SettingActivity.class);
        click(settings.tv_pay_pwd);
        PayPwdActivity pay = next(settings, PayPwdActivity.class);
        waitFor("the forget entry", () -> pay.tv_forget_pwd.getVisibility() == View.VISIBLE);
        click(pay.tv_forget_pwd);
        ForgetPayPwdActivity forget = next(pay, ForgetPayPwdActivity.class);
        // The forget screen shows the stored phone rather than asking for one.
        assertEquals("13920000006", forget.tv_phone.getText().toString());

        click(forget.tv_code);
        waitForToast("验证码已发送");
        forget.et_code.setText(sentCode("13920000006", "重置支付密码"));
        forget.et_pwd.setText("222222");
        forget.et_confirm_pwd.setText("222222");
        click(forget.tv_confirm);
        waitFor("reset", forget::isFinishing);
        assertEquals("支付密码重置成功", AppHost.toast());
        // A 200 from changing away from 222222 shows the reset set it.
        assertEquals(200, changePayPassword("222222"));
    }

    @Test
    public void changeLoginPhoneInTwoSteps() throws Exception {
        AppHost.signIn("13920000007");
        SettingActivity settings = fromMineTab(R.id.tv_setting, SettingActivity.class);
        click(settings.tv_login_phone);
        // Step one proves the current phone with a code, then finishes and starts step two, which
        // is why step two is taken from step1.
        UpdateLoginPhoneActivity step1 = next(settings, UpdateLoginPhoneActivity.class);
        assertEquals("13920000007", step1.tv_phone.getText().toString());
        click(step1.tv_code);
        waitForToast("验证码已发送");
        step1.et_code.setText(sentCode("13920000007", "手机号修改"));
        click(step1.tv_confirm);
        waitFor("step 1", step1::isFinishing);

        UpdateLoginPhoneActivity1 step2 = next(step1, UpdateLoginPhoneActivity1.class);
        assertEquals("确定", step2.tv_confirm.getText().toString());
        // Step two takes the new phone in its tv_phone field and verifies it with its own code.
        step2.tv_phone.setText("13920000008");
        click(step2.tv_code);
        waitForToast("验证码已发送");
        step2.et_code.setText(sentCode("13920000008", "手机号修改"));
        click(step2.tv_confirm);
        waitFor("step 2", step2::isFinishing);
        assertEquals("手机号修改成功", AppHost.toast());
        // Logging in works with the new phone (200) and is refused with the old one (400).
        assertEquals(200, logIn("13920000008", AppHost.PASSWORD));
        assertEquals(400, logIn("13920000007", AppHost.PASSWORD));
    }

    @Test
    public void profileSaveKeepsTheLoadedCity() {
        UserInfoBean.DataResult user = AppHost.signIn("13920000009");
        // Every profile field is filled on the server beforehand, including all three parts of the
        // address.
        api("/User/UserUptInfo", "Token", user.Token, "UserId", user.UserId, "NickName", "小明", "CompanyName", "示例公司",
                "QQ", "123456", "Email", "a@b.cn", "RealName", "王明", "AddressSheng", "广东省", "AddressShi", "深圳市",
                "AddressXian", "南山区", "AddressDetails", "科技园1号");
        UserInfoActivity profile = fromMineTab(R.id.ll_user, UserInfoActivity.class);
        // The city text joins province, city and district, and appears only once the profile
        // answer is shown.
        waitFor("the profile", () -> "广东省深圳市南山区".equals(profile.tv_user_city.getText().toString()));
        assertEquals("王明", profile.et_real_name.getText().toString());

        profile.et_qq.setText("");
        click(profile.tv_save);
        // An empty QQ is refused locally, before any save request.
        assertEquals("请输入QQ号", AppHost.toast());
        profile.et_qq.setText("654321");
        profile.et_user_name.setText("小红");
        click(profile.tv_save);
        waitFor("saved", profile::isFinishing);
        assertEquals("保存成功", AppHost.toast());
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
        // The saved nickname is also cached in preferences.
        assertEquals("小红", SpUtils.getData(profile, "user_nick_name", ""));

        JSONObject saved = info(user);
        assertEquals("小红", saved.getString("NickName"));
        assertEquals("654321", saved.getString("QQ"));
        // The city was not picked again, yet the save sends the loaded parts back unchanged.
        assertEquals("广东省深圳市南山区", saved.getString("AddressSheng") + saved.getString("AddressShi") + saved.getString("AddressXian"));
    }

    @Test
    public void profileTakesACityFromTheWheelsAndACroppedAvatar() throws Exception {
        UserInfoBean.DataResult user = AppHost.signIn("13920000010");
        // This time the server has no province, city or district, so they must come from the
        // wheels.
        api("/User/UserUptInfo", "Token", user.Token, "UserId", user.UserId, "NickName", "小明", "CompanyName", "示例公司",
                "QQ", "123456", "RealName", "王明", "AddressDetails", "科技园1号");
        UserInfoActivity profile = fromMineTab(R.id.ll_user, UserInfoActivity.class);
        waitFor("the profile", () -> "王明".equals(profile.et_real_name.getText().toString()));

        click(profile.ll_select_city);
        Dialog wheels = ShadowDialog.getLatestDialog();
        WheelView province = wheels.findViewById(R.id.mWheelView1);
        // The province wheel fills asynchronously; setting an index before its items arrive would
        // select nothing.
        waitFor("the provinces", () -> province.getViewAdapter().getItemsCount() > 0);
        // Indices 2, 1 and 1 on the three wheels pick the region whose text is checked after
        // confirming.
        province.setCurrentItem(2);
        ((WheelView) wheels.findViewById(R.id.mWheelView2)).setCurrentItem(1);
        ((WheelView) wheels.findViewById(R.id.mWheelView3)).setCurrentItem(1);
        click(wheels.findViewById(R.id.tv_dialog_confirm));
        assertEquals("广东省深圳市南山区", profile.tv_user_city.getText().toString());

        // The avatar: picked from the gallery, cropped square, kept in the phone's pictures, uploaded.
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        click(profile.iv_user_avatar);
        click(textIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择"));
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picture = new File(profile.getCacheDir(), "picked.png");
        // A 60×30 red PNG in the cache is returned as the gallery pick.
        Bitmap wide = Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            wide.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The pick result makes the profile start the cropper. The cropper is built with that
        // intent and its result is handed back to the profile.
        ShadowActivity.IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        shadowOf(profile).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        Bitmap shown = ((BitmapDrawable) profile.iv_user_avatar.getDrawable()).getBitmap();
        // The square crop of a 60×30 picture keeps the short side, giving 30×30.
        assertEquals(30, shown.getWidth());
        assertEquals(30, shown.getHeight());
        // The latest dialog now is the upload's loading dialog; the test waits for it to close
        // before saving.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor("the upload", () -> !loading.isShowing());

        click(profile.tv_save);
        waitFor("saved", profile::isFinishing);
        JSONObject saved = info(user);
        assertEquals("广东省深圳市南山区", saved.getString("AddressSheng") + saved.getString("AddressShi") + saved.getString("AddressXian"));
        // The message shows the stored HeadPath, which must be under /Upload/.
        assertTrue(saved.getString("HeadPath"), saved.getString("HeadPath").startsWith("/Upload/"));

        // Opened again, the profile shows the uploaded picture.
        UserInfoActivity again = fromMineTab(R.id.ll_user, UserInfoActivity.class);
        // A second profile loads the avatar from the server, so the test waits until a
        // 30-pixel-wide bitmap is shown.
        waitFor("the uploaded avatar", () -> again.iv_user_avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) again.iv_user_avatar.getDrawable()).getBitmap().getWidth() == 30);
        assertEquals(30, ((BitmapDrawable) again.iv_user_avatar.getDrawable()).getBitmap().getHeight());
    }

    @Test
    public void settingsShowVersionOfferUpdateAndClearCache() throws Exception {
        AppHost.signIn("13920000011");
        SettingActivity settings = fromMineTab(R.id.tv_setting, SettingActivity.class);
        assertEquals("v1.0", settings.tv_version.getText().toString());

        click(settings.ll_update_version);
        // The update check first shows a ProgressDialog, so the test waits until the latest alert
        // dialog is a different one, the offer.
        waitFor("the update offer", () -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(offer).getMessage().toString().contains("新增会员中心"));
        // The positive button opens the download address of the offered version in a browser.
        click(offer.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent browser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://download.shop.example/app/shop-1.1.0.apk", browser.getDataString());

        File cached = new File(settings.getCacheDir(), "old.tmp");
        assertTrue(cached.createNewFile());
        // A cache file and a chat message are made first, so the clear can be seen to remove both.
        ChatClient.getInstance().chatManager().sendMessage(Message.createTxtSendMessage("你好", "YOUR_KEFU_IM_ID"));
        click(settings.tv_clear_cache);
        // The clear runs synchronously: the toast, the deleted file and the empty conversation are
        // checked with no wait.
        assertEquals("清除成功", AppHost.toast());
        assertFalse(cached.exists());
        assertTrue(ChatClient.getInstance().chatManager().getConversation("YOUR_KEFU_IM_ID").getAllMessages().isEmpty());
    }

    @Test
    public void feedbackAndAboutUsFromSettings() {
        AppHost.signIn("13920000012");
        SettingActivity settings = fromMineTab(R.id.tv_setting, SettingActivity.class);
        click(settings.tv_aboutus);
        AboutUsActivity about = next(settings, AboutUsActivity.class);
        // The about page fills its phone and email from an answer, so the test waits for the
        // phone.
        waitFor("the shop's details", () -> "400-000-0000".equals(about.tv_platform_phone.getText().toString()));
        assertEquals("service@shop.example", about.tv_platform_email.getText().toString());

        click(settings.tv_feedback);
        FeedBackActivity feedback = next(settings, FeedBackActivity.class);
        click(feedback.findViewById(R.id.tv_submit));
        // Empty feedback is refused locally.
        assertEquals("请输入反馈内容", AppHost.toast());
        ((TextView) feedback.findViewById(R.id.et_content)).setText("希望增加夜间配送");
        click(feedback.findViewById(R.id.tv_submit));
        waitFor("sent", feedback::isFinishing);
        assertEquals("感谢您的反馈", AppHost.toast());
    }

    @Test
    public void logOutAfterConfirming() {
        UserInfoBean.DataResult user = AppHost.signIn("13920000013");
        // The chat client is logged in with the user's chat account, so logout can be seen
        // clearing it.
        ChatClient.getInstance().login(user.Hx_username, user.Hx_password, new NoCallback());
        MainActivity main = mineTab();
        View mine = fourth(main).getView();
        // The header's login prompt is GONE once the mine tab shows the signed-in state.
        waitFor("the header", () -> mine.findViewById(R.id.tv_lgoin).getVisibility() == View.GONE);
        click(mine.findViewById(R.id.tv_setting));
        SettingActivity settings = next(main, SettingActivity.class);

        click(settings.tv_login_out);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("退出登录后将无法使用大部分功能，是否退出？",
                ((TextView) confirm.findViewById(R.id.tv_hint_message)).getText().toString());
        // Cancelling the confirmation leaves the screen open and the stored user id in place.
        click(confirm.findViewById(R.id.tv_hint_cancel));
        assertFalse(settings.isFinishing());
        assertEquals(user.UserId, SpUtils.getData(settings, "user_id", ""));

        click(settings.tv_login_out);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_hint_confirm));
        // Confirming finishes the screen at once, with no wait.
        assertTrue(settings.isFinishing());
        assertEquals("退出成功", AppHost.toast());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        // The token is cleared to an empty string, and the chat client has no current user.
        assertEquals("", SpUtils.getData(settings, "user_token", ""));
        assertNull(ChatClient.getInstance().currentUserName());
        // The mine tab, still open underneath, shows its login prompt again.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_lgoin).getVisibility());
    }

    // ---------------------------------------------------------------- helpers

    private static MainActivity mineTab() {
        // Opens the main screen and taps its fourth tab button, the mine tab.
        MainActivity main = AppHost.open(MainActivity.class);
        click(main.findViewById(R.id.btn_main_tab4));
        return main;
    }

    private static FourthFragment fourth(MainActivity main) {
        // Returns the first FourthFragment the fragment manager holds, or fails the test with an
        // AssertionError if there is none.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FourthFragment) return (FourthFragment) fragment;
        }
        throw new AssertionError("no mine tab");
    }

    /** Taps the view of the mine tab (logged in or not) and opens the screen it starts. */
    private static <T extends Activity> T fromMineTab(int id, Class<T> type) {
        MainActivity main = mineTab();
        click(fourth(main).getView().findViewById(id));
        return next(main, type);
    }

    /** Gives the screen that started `done` for a result what `done` finished with. */
    private static void handBack(Activity starter, Activity done) {
        // done.getIntent() serves as the request, so receiveResult delivers the result to the
        // request that started `done`. AppHost.idle then runs the starter's handling of it.
        shadowOf(starter).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        AppHost.idle();
    }

    /** The SMS code the stand-in sent last to the phone for that purpose (what the user reads). */
    private static String sentCode(String phone, String type) throws Exception {
        // The server's private codes map is keyed "phone|purpose", for example "13920000002|注册".
        // Each value carries the code in a field named code. If no code was sent for the key, sent
        // is null and the next line throws.
        Field codes = ApiServer.class.getDeclaredField("codes");
        codes.setAccessible(true);
        Object sent = ((Map<?, ?>) codes.get(AppHost.server)).get(phone + "|" + type);
        Field code = sent.getClass().getDeclaredField("code");
        code.setAccessible(true);
        return (String) code.get(sent);
    }

    private static int logIn(String phone, String password) {
        // Returns only the answer's code, so a test can tell an accepted login (200) from a
        // refused one (400) without reading the data.
        return api("/User/UserLogin", "Token", "YOUR_API_TOKEN", "Mobile", phone, "PWD", password,
                "DeviceId", "test", "AppType", "安卓").getIntValue("code");
    }

    /** Changes the stored user's pay password from `current` (200 proves `current` was it). */
    private static int changePayPassword(String current) {
        // Uses the stored token and user id. A success also changes the pay password to 999999, so
        // each test calls this once, at its end.
        return api("/User/UserUptPayPWD", "Token", (String) SpUtils.getData(AppHost.app(), "user_token", ""),
                "UserId", (String) SpUtils.getData(AppHost.app(), "user_id", ""), "PWD", current,
                "PWD1", "999999", "PWD2", "999999").getIntValue("code");
    }

    private static JSONObject info(UserInfoBean.DataResult user) {
        // The first entry of the user-info answer's data holds the user's fields.
        return api("/User/UserGetInfo", "UserId", user.UserId, "Token", user.Token).getJSONArray("data").getJSONObject(0);
    }

    private static View textIn(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Searches the whole view tree under root for views showing the text. The test fails if
        // none is found, otherwise the first match is returned.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertNotEquals(0, found.size());
        return found.get(0);
    }

    /** The phone's picture store, which the host lacks: keeps each inserted picture in a file. */
    public static class Pictures extends ContentProvider {
        private final List<File> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            File file = new File(getContext().getCacheDir(), "picture" + files.size() + ".jpg");
            files.add(file);
            // The file's index in files is the Uri's id, which query reads back with parseId.
            Uri picture = ContentUris.withAppendedId(uri, files.size() - 1);
            // (the host's file descriptors can't be closed under this JDK: the stream goes straight to the file)
            shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(picture, () -> {
                try {
                    return new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            });
            return picture;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // One row, one column: the path of the file inserted under this id.
            cursor.addRow(new Object[]{files.get((int) ContentUris.parseId(uri)).getPath()});
            return cursor;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri is reported as a JPEG.
            return "image/jpeg";
        }
    }

    /**
     * Ignores every chat callback, for chat calls whose outcome the tests do not check.
     */
    private static class NoCallback implements com.hyphenate.helpdesk.callback.Callback {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String error) {
        }

        @Override
        public void onProgress(int progress, String status) {
        }
    }

    @Test
    public void aRefusedChatLoginIsShown() {
        AppHost.register("13920000009");
        // The chat user name assigned to this account comes from a direct login call.
        String chatUser = api("/User/UserLogin", "Token", "YOUR_API_TOKEN", "Mobile", "13920000009", "PWD",
                AppHost.PASSWORD).getJSONArray("data").getJSONObject(0).getString("Hx_username");
        // The chat account is created under that name with a different password, so the chat login
        // the app attempts later is refused.
        ChatClient.getInstance().register(chatUser, "not-the-password", new NoCallback());
        LoginActivity login = AppHost.open(LoginActivity.class);
        login.et_login_phone.setText("13920000009");
        login.et_login_pwd.setText(AppHost.PASSWORD);
        click(login.tv_login);
        // The screen shows the chat login's refusal and stays open.
        waitForToast("客服登录失败：用户名或密码错误");
        assertFalse(login.isFinishing());
    }

    @Test
    public void loginAndRegisterLeftWhileTheirAnswerComesInDoNotCrash() {
        AppHost.register("13920000014");
        LoginActivity login = AppHost.open(LoginActivity.class);
        login.et_login_phone.setText("13920000014");
        login.et_login_pwd.setText(AppHost.PASSWORD);
        // The login is tapped inside held, and the screen is then left; the same is done for
        // registration and reset below. The test passes if nothing throws.
        AppHost.held(() -> click(login.tv_login));
        AppHost.leave(login);
        // The tests open ForgetLoginPwdActivity with type 1 for registration and type 2 for reset.
        ForgetLoginPwdActivity register = openWithType(ForgetLoginPwdActivity.class, 1);
        register.et_phone.setText("13920000015");
        AppHost.held(() -> click(register.tv_get_code));
        AppHost.leave(register);
        ForgetLoginPwdActivity reset = openWithType(ForgetLoginPwdActivity.class, 2);
        reset.et_phone.setText("13920000014");
        reset.et_code.setText(AppHost.smsCode("13920000014", "重置密码"));
        reset.et_pwd.setText("newpass1");
        reset.et_confirm_pwd.setText("newpass1");
        AppHost.held(() -> click(reset.tv_confirm));
        AppHost.leave(reset);
        // The reset still reaches the server even though its screen was left.
        assertEquals(200, logIn("13920000014", "newpass1"));
    }

    @Test
    public void profileSettingsAndPasswordsLeftWhileTheirAnswerComesInDoNotCrash() {
        UserInfoBean.DataResult user = AppHost.signIn("13920000016");
        // The profile screen is opened inside held and then left, so its load is answered after it
        // is gone.
        AppHost.leave(AppHost.held(() -> AppHost.open(UserInfoActivity.class)));
        SettingActivity settings = AppHost.open(SettingActivity.class);
        AppHost.held(() -> click(settings.ll_update_version));
        AppHost.leave(settings);
        UpdateLoginPwdActivity password = AppHost.open(UpdateLoginPwdActivity.class);
        password.et_old_pwd.setText(AppHost.PASSWORD);
        password.et_new_pwd.setText("changed1");
        password.et_confirm_pwd.setText("changed1");
        AppHost.held(() -> click(password.tv_confirm));
        AppHost.leave(password);
        UpdatePayPwdActivity pay = openWithType(UpdatePayPwdActivity.class, 1);
        pay.et_new_pwd.setText("123456");
        pay.et_confirm_pwd.setText("123456");
        AppHost.held(() -> click(pay.tv_confirm));
        AppHost.leave(pay);
        ForgetPayPwdActivity forget = AppHost.open(ForgetPayPwdActivity.class);
        AppHost.held(() -> click(forget.tv_code));
        AppHost.leave(forget);

        // Left before the save is answered: the answer is still handled.
        api("/User/UserUptInfo", "Token", user.Token, "UserId", user.UserId, "NickName", "小明", "CompanyName", "示例公司",
                "QQ", "123456", "RealName", "王明", "AddressSheng", "广东省", "AddressShi", "深圳市",
                "AddressXian", "南山区", "AddressDetails", "科技园1号");
        UserInfoActivity profile = AppHost.open(UserInfoActivity.class);
        waitFor("the profile", () -> "王明".equals(profile.et_real_name.getText().toString()));
        // Saving and closing inside held means the save's answer is handled after the profile has
        // closed.
        AppHost.held(() -> {
            click(profile.tv_save);
            AppHost.close(profile);
        });
        AppHost.settle();
        // Once settled, the save's success toast is still shown.
        assertEquals("保存成功", AppHost.toast());
    }

    @Test
    public void answersWithoutDataOrNotInJsonChangeNothing() {
        AppHost.signIn("13920000017");
        LoginActivity login = AppHost.open(LoginActivity.class);
        // Every request here gets a 200 with an empty data array. The login must not finish, and
        // opening the profile must not crash.
        AppHost.answering(200, "{\"code\":200,\"msg\":\"成功\",\"data\":[]}", () -> {
            login.et_login_phone.setText("13920000017");
            login.et_login_pwd.setText(AppHost.PASSWORD);
            click(login.tv_login);
            AppHost.open(UserInfoActivity.class);
        });
        assertFalse(login.isFinishing());

        ForgetLoginPwdActivity register = openWithType(ForgetLoginPwdActivity.class, 1);
        ForgetPayPwdActivity forget = AppHost.open(ForgetPayPwdActivity.class);
        // Every request here gets a 502 with an HTML body. Neither screen may finish or crash.
        AppHost.answering(502, "<html><body>502 Bad Gateway</body></html>", () -> {
            register.et_phone.setText("13920000018");
            click(register.tv_get_code);
            click(forget.tv_code);
        });
        assertFalse(register.isFinishing());
        assertFalse(forget.isFinishing());
    }

    private static <T extends Activity> T openWithType(Class<T> type, int value) {
        // The type extra chooses the screen's mode, as the tests above use it.
        return AppHost.open(type, new Intent(AppHost.app(), type).putExtra("type", value));
    }
}
