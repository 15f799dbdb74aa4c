/*
 * Holds one OkHttpClient with a 15-second connect timeout and a 20-second read timeout, shared
 * with OkHttpUtil through the package-private client(). It posts url-encoded forms to BASE_URL
 * plus a path.
 */
package cn.evravex.app.net2;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Posts the app's API requests as forms. The callback runs on OkHttp's thread.
 */
public class OkHttpUtils {

    /** The API host; every path is relative to it. */
    public static final String BASE_URL = "http://api.appserver.example";

    private static OkHttpUtils instance;
    private final OkHttpClient client;

    private OkHttpUtils() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) instance = new OkHttpUtils();
        return instance;
    }

    OkHttpClient client() {
        return client;
    }

    public void jxswPost(String path, Map<String, String> params, Callback callback) {
        FormBody.Builder form = new FormBody.Builder();
        // A null map sends an empty form. Null values are sent as empty strings, not dropped, so
        // the key still reaches the server.
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
            }
        }
        // The path is appended as is, so it must begin with a slash, as in "/Info/GetNewsDetail".
        Request request = new Request.Builder().url(BASE_URL + path).post(form.build()).build();
        client.newCall(request).enqueue(callback);
    }
}
