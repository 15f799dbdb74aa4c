// Stand-in for the zm Volley helper (library not served by Maven Central): a network check and one
// app-wide Volley RequestQueue (com.mcxiaoke.volley) that requests are added to.
// request(Request) gets no Context, so the queue is created from the application context seen by the
// last isNetworkConnect(Context) call or, failing that, the running Application (ActivityThread).
package zm.http.volley;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public final class ZmVolley {

    private static Context appContext;
    private static RequestQueue queue;

    private ZmVolley() {
    }

    /** True when there is an active, connected network. */
    public static boolean isNetworkConnect(Context context) {
        if (context == null) {
            return false;
        }
        synchronized (ZmVolley.class) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Queues {@code request} on the app-wide queue (created on first use). */
    public static void request(Request<?> request) {
        queue().add(request);
    }

    private static synchronized RequestQueue queue() {
        if (queue == null) {
            Context context = appContext != null ? appContext : currentApplication();
            if (context == null) {
                throw new IllegalStateException("ZmVolley: no application context available");
            }
            queue = Volley.newRequestQueue(context);
        }
        return queue;
    }

    @SuppressLint("PrivateApi")
    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
