package cn.evravex.app.utils;

import android.os.Build;

/**
 * Which phone system the app runs on.
 */
public class RomUtil {

    /** Huawei's EMUI (Huawei and Honor phones). */
    public static boolean isEmui() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) || "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
