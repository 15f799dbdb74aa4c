package cn.appoa.aframework.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the aframework library's thread helper (not served by Maven Central).
 */
public class AsyncRun {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Runs the task on the main thread, after what is already queued there.
     */
    public static void runInMain(Runnable task) {
        MAIN.post(task);
    }
}
