// Stand-in for Huawei's HMSAgent (copied-in vendor source, not served by Maven Central). There are
// no Huawei Mobile Services here, so initialisation always reports failure and does nothing else.
package com.huawei.android.hms.agent;

import android.app.Activity;

public final class HMSAgent {

    private HMSAgent() {
    }

    /** Returns false: HMS push is not available in this build. */
    public static boolean init(Activity activity) {
        return false;
    }
}
