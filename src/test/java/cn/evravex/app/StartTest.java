/*
 * Checks the app's start-up and session handling under Robolectric. The splash asks for four
 * permissions and opens the main screen whatever the answers; the main screen switches tabs and
 * jumps to the tab a static field asks for. A disconnect because the account was removed or used
 * elsewhere clears the stored user and shows an offline dialog whose OK opens login, on the front
 * screen only. Tests that build their own controllers destroy them at the end; the rest go through
 * AppHost, whose stop in tearDown closes what it opened.
 */
package cn.evravex.app;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.hyphenate.EMError;
import com.hyphenate.chat.ChatClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import cn.evravex.app.ui.fourth.activity.LoginActivity;
import cn.evravex.app.ui.second.activity.ChatActivity;
import cn.evravex.app.utils.SpUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, tabs, forced logout. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        AppHost.stop(); // the main screens leave the event bus, which later tests post to
    }

    @Test
    public void launcherAsksForPermissionsThenOpensTheMainScreen() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = AppHost.open(SplashActivity.class, launch);
        ShadowActivity shadow = shadowOf(splash);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertNotNull("the splash asks for its permissions", request);
        assertTrue(request.requestedPermissions.length == 4);

        // The user denies one and grants the rest: the app goes on either way.
        int[] results = new int[request.requestedPermissions.length];
        // The other entries stay 0, which is PackageManager.PERMISSION_GRANTED, so only the first
        // permission is denied.
        results[0] = PackageManager.PERMISSION_DENIED;
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // The denial must not finish the splash; it finishes only after starting the main screen,
        // as asserted below.
        assertFalse(splash.isFinishing());
        // Runs the tasks due within three seconds, which is where the start of the main screen is
        // expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent next = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainScreenSwitchesTabsAndJumpsToTheAskedTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Setup alone selects the first tab.
        assertTrue(main.btn_main_tab1.isChecked());
        Fragment home = visibleTab(main);
        assertNotNull(home);

        main.btn_main_tab4.performClick();
        idle();
        assertTrue(main.btn_main_tab4.isChecked());
        Fragment mine = visibleTab(main);
        // Compared by identity: switching tabs must show a different fragment.
        assertTrue(mine != home);

        // Goods detail's cart button sets toJump = 3 and brings the main screen back.
        MainActivity.toJump = 3;
        // Drives the screen through the restart path with toJump set; the asserts show that path
        // selects the third tab and resets toJump to 0.
        controller.pause().stop().restart().start().resume();
        idle();
        assertTrue(main.btn_main_tab3.isChecked());
        assertEquals(0, MainActivity.toJump);
        controller.pause().stop().destroy(); // its tabs leave the event bus, which later tests post to
    }

    @Test
    public void removedAccountShowsTheOfflineDialogAndOkOpensLogin() {
        // Stored so the test can see the disconnect clear it.
        SpUtils.putData(app, "user_id", "u1");
        MainActivity main = AppHost.open(MainActivity.class);
        main.onDisconnected(EMError.USER_LOGIN_ANOTHER_DEVICE);
        idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("下线通知", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("您的账户在别处登录", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        assertEquals("", SpUtils.getData(app, "user_id", ""));

        dialog.findViewById(R.id.ok).performClick();
        idle();
        Intent next = shadowOf((Activity) main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aForcedLogoutShowsItsDialogOnlyOnTheScreenInFront() {
        SpUtils.putData(app, "user_id", "u1");
        SpUtils.putData(app, "user_nick_name", "小明");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.tv_service).performClick();
        // Pausing and stopping the main screen leaves the chat screen as the only one in front.
        controller.pause().stop();
        ChatActivity chat = AppHost.next(main, ChatActivity.class);

        // The chat service tells every screen that listens.
        main.onDisconnected(EMError.USER_REMOVED);
        chat.onDisconnected(EMError.USER_REMOVED);
        idle();
        int shown = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Counts showing dialogs that have an OK button, so only offline dialogs count;
            // exactly one, the chat screen's, is expected.
            if (dialog.isShowing() && dialog.findViewById(R.id.ok) != null) shown++;
        }
        assertEquals(1, shown);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您的账户已被删除", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.ok).performClick();
        idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        // The screen behind showed no dialog, so it starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        // destroy alone is enough because the controller is already paused and stopped.
        controller.destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first added fragment that is not hidden, or null when there is none.
     */
    private static Fragment visibleTab(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isAdded() && !fragment.isHidden()) return fragment;
        }
        return null;
    }

    @Test
    public void aNetworkDropAfterAForcedLogoutKeepsTheUserAndAClosedScreenStopsListening() throws Exception {
        SpUtils.putData(app, "user_id", "u1");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.onDisconnected(EMError.USER_REMOVED);
        idle();
        // Acknowledges the forced logout before the next drop.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        idle();

        // Signed in again; then the connection drops for an ordinary reason (a network error).
        SpUtils.putData(app, "user_id", "u2");
        // A code other than the account codes used above must neither clear the new user id nor
        // show an offline dialog.
        main.onDisconnected(2);
        idle();
        assertEquals("u2", SpUtils.getData(app, "user_id", ""));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing() && dialog.findViewById(R.id.ok) != null);
        }

        // Reads the chat client's private listener list by reflection to show the main screen is
        // registered while alive and unregistered once destroyed.
        Field listeners = ChatClient.class.getDeclaredField("connectionListeners");
        listeners.setAccessible(true);
        assertTrue(((List<?>) listeners.get(ChatClient.getInstance())).contains(main));
        controller.pause().stop().destroy();
        assertFalse(((List<?>) listeners.get(ChatClient.getInstance())).contains(main));
    }
}
