package cn.appoa.aframework.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Stand-in for the aframework library's screen helpers (not served by Maven Central): the members
 * the app calls.
 */
public class AtyUtils {

    /** Mainland mobile numbers: 11 digits starting with 13 to 19. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** The view's text, trimmed; "" when there is none. */
    public static String getText(TextView view) {
        return view == null || view.getText() == null ? "" : view.getText().toString().trim();
    }

    public static void showShort(Context context, CharSequence text, boolean isCenter) {
        if (context == null || text == null) return;
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        if (isCenter) toast.setGravity(android.view.Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static boolean isMobile(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /** 13812345678 becomes 138****5678; anything that is not 11 characters is returned as is. */
    public static String formatMobile(String phone) {
        if (phone == null || phone.length() != 11) return phone;
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** Two decimals, e.g. 12.5 gives "12.50". */
    public static String get2Point(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Deletes the app's cache folders; true when all went. */
    public static boolean clearAllCache(Context context) {
        boolean done = deleteContents(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            done &= deleteContents(context.getExternalCacheDir());
        }
        return done;
    }

    private static boolean deleteContents(File dir) {
        boolean done = true;
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return done;
        for (File file : files) {
            if (file.isDirectory()) done &= deleteContents(file);
            done &= file.delete();
        }
        return done;
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}
