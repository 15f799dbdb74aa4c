// Stand-in for YCStatusBarLib's StateAppBar (cn.ycbjie.ycstatusbarlib, not served by Maven Central):
// makes the activity's status bar translucent (FLAG_TRANSLUCENT_STATUS, API 19+) so the content is
// drawn beneath it. Both values of hideStatusBarBackground get this same effect.
package cn.ycbjie.ycstatusbarlib.bar;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

public final class StateAppBar {

    private StateAppBar() {
    }

    public static void translucentStatusBar(Activity activity, boolean hideStatusBarBackground) {
        if (Build.VERSION.SDK_INT >= 19) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
