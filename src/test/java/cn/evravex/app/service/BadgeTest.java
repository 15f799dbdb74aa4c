/*
 * Checks that BadgeUtil.applyBadgeCount reaches the launcher only through BadgeIntentService. It
 * also checks that confirming the offline dialog, after the chat server reports the account
 * removed, starts that service again with a count of 0. The Launcher shadow replaces
 * ShortcutBadger.applyNotification and records each notification and count in static lists, which
 * setUp clears; instrumentedPackages lets Robolectric shadow that library class. runStartedService
 * plays the system's part: it takes the intent the app started, builds and starts the service, and
 * waits for the expected counts and one posted notification.
 */
package cn.evravex.app.service;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.EMError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.evravex.app.AppHost;
import cn.evravex.app.R;
import cn.evravex.app.ui.fourth.activity.LoginActivity;
import cn.evravex.app.ui.fourth.activity.SettingActivity;
import cn.evravex.app.utils.BadgeUtil;
import me.leolin.shortcutbadger.ShortcutBadger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The launcher badge gets its count through BadgeIntentService, and a forced logout clears it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BadgeTest.Launcher.class, instrumentedPackages = "me.leolin.shortcutbadger")
public class BadgeTest {

    /** The launcher's side of ShortcutBadger: records each count handed over with its notification. */
    @Implements(ShortcutBadger.class)
    public static class Launcher {
        /**
         * Copy-on-write lists, so the test can read them while the service's work may still be
         * adding to them.
         */
        static final List<Integer> counts = new CopyOnWriteArrayList<>();
        static final List<Notification> notifications = new CopyOnWriteArrayList<>();

        /**
         * Records the call but posts nothing itself, so the notification NotificationManager holds
         * must come from the app's own code.
         */
        @Implementation
        protected static void applyNotification(Context context, Notification notification, int badgeCount) {
            notifications.add(notification);
            counts.add(badgeCount);
        }
    }

    @Before
    public void setUp() {
        // The static lists outlive each test, so they are emptied before every one.
        Launcher.counts.clear();
        Launcher.notifications.clear();
        AppHost.startServer();
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    @Test
    public void countReachesTheLauncherAndForcedLogoutClearsIt() {
        AppHost.signIn("13960000001");
        SettingActivity screen = AppHost.open(SettingActivity.class);
        ShadowNotificationManager notifications = shadowOf((NotificationManager)
                AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE));
        BadgeUtil.applyBadgeCount(AppHost.app(), 3);
        // applyBadgeCount only starts the service; nothing reaches Launcher until
        // runStartedService runs it.
        runStartedService(1);
        assertEquals(3, (int) Launcher.counts.get(0));
        assertEquals(1, notifications.size());
        assertEquals(Launcher.notifications.get(0), notifications.getAllNotifications().get(0));
        // The posted notification carries the app logo as its small icon.
        assertEquals(R.drawable.icon_logo, notifications.getAllNotifications().get(0).getSmallIcon().getResId());
        // The chat server removes the account: OK on the offline dialog logs out and clears the badge.
        screen.onDisconnected(EMError.USER_REMOVED);
        // Lets the offline dialog be shown before it is fetched as the newest dialog.
        AppHost.idle();
        Dialog offline = ShadowDialog.getLatestDialog();
        AppHost.click(offline.findViewById(R.id.ok));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The logout started the service again, and this second run hands over the count 0.
        runStartedService(2);
        assertEquals(0, (int) Launcher.counts.get(1));
        assertEquals("the cleared badge replaces the earlier notification", 1, notifications.size());
        assertEquals(Launcher.notifications.get(1), notifications.getAllNotifications().get(0));
    }

    /** Runs the service the app started, as the system would, until it has handed over its count. */
    private static void runStartedService(int handedOver) {
        Intent started = shadowOf(AppHost.app()).getNextStartedService();
        assertEquals(BadgeIntentService.class.getName(), started.getComponent().getClassName());
        // startCommand(0, 1) passes no flags and start id 1.
        ServiceController<BadgeIntentService> service = Robolectric.buildService(BadgeIntentService.class, started);
        service.create().startCommand(0, 1);
        // handedOver is the total list size expected so far: 1 after the first run and 2 after the
        // second.
        AppHost.waitFor("the badge count", () -> Launcher.counts.size() == handedOver);
        AppHost.waitFor("the notification", () -> shadowOf((NotificationManager) AppHost.app()
                .getSystemService(Context.NOTIFICATION_SERVICE)).size() == 1);
        // The service is destroyed only after both waits, so each run builds a new instance.
        service.destroy();
    }
}
