package com.hyphenate.util;

import android.util.Log;

/**
 * Stand-in for the chat SDK's logger (the SDK can't run on this host).
 */
public class EMLog {

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
