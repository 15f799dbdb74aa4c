// Stand-in for the JPush SDK (cn.jpush.android.api, not served by Maven Central). There is no push
// service here and nothing goes over the network: setting an alias/tags simply succeeds, answering
// the callback on the main thread with code 0 and the values passed in.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class JPushInterface {

    private JPushInterface() {
    }

    public static void setAliasAndTags(Context context, final String alias, Set<String> tags,
                                       final TagAliasCallback callback) {
        if (callback == null) {
            return;
        }
        final Set<String> tagsCopy = tags == null ? null
                : Collections.unmodifiableSet(new LinkedHashSet<>(tags));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, tagsCopy);
            }
        });
    }
}
