package cn.appoa.aframework.app;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for the aframework library's Application base (not served by Maven Central): keeps the
 * application context where the library's users read it.
 */
public class AfApplication extends Application {

    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }
}
