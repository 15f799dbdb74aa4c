/*
 * Runs the app end to end for a look rather than a check: it starts the local API server, opens
 * the launcher activity from the package's launch intent, grants whatever permissions the splash
 * asked for, then opens the main screen and clicks each of its four tabs. Every screen's visible
 * texts are printed, and network answers are settled after each step so the printed texts include
 * them. tearDown closes the screens and the server.
 */
package cn.evravex.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.RadioButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host as the README says: the launcher activity as Android launches it,
 * its permission request answered as a user would, then every screen reached, with its texts.
 * Not part of the test run: `mvn -B -ntp test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @After
    public void tearDown() {
        AppHost.stop();
    }

    @Test
    public void start() {
        AppHost.startServer();
        System.out.println("API stand-in on 127.0.0.1:" + AppHost.server.port());
        Intent launch = AppHost.app().getPackageManager().getLaunchIntentForPackage(AppHost.app().getPackageName());
        Activity splash = AppHost.open(SplashActivity.class, launch);
        print(splash);

        // Null when the splash asked for nothing; the grant is then skipped.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        if (request != null) {
            System.out.println("permissions asked: " + Arrays.toString(request.requestedPermissions) + " -> granted");
            shadowOf(AppHost.app()).grantPermissions(request.requestedPermissions);
            // Every result is set to granted, as if the user accepted each request.
            int[] granted = new int[request.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
        // Runs the tasks the splash posted with a delay of up to three seconds, so the main screen
        // can be started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        MainActivity main = AppHost.next(splash, MainActivity.class);
        AppHost.settle();
        for (RadioButton tab : new RadioButton[]{main.btn_main_tab1, main.btn_main_tab2, main.btn_main_tab3, main.btn_main_tab4}) {
            AppHost.click(tab);
            AppHost.settle();
            System.out.println("-- tab " + tab.getText());
            // Any screen a tab started is printed as its intent.
            Intent opened = shadowOf(main).getNextStartedActivity();
            if (opened != null) System.out.println("opens " + opened);
            print(main);
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        System.out.println(AppHost.texts(screen.getWindow().getDecorView()));
    }
}
