/*
 * Sends a multipart form POST built from a map, in which File values become file parts and all
 * other values become text fields. It goes through the shared client of OkHttpUtils and relays the
 * outcome to a CallBack on the main thread. Only 2xx answers count as success and carry the body
 * text; other status codes and transport errors both arrive at onFailed.
 */
package cn.evravex.app.net2;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads files: the params go as a multipart form, files as file parts. The answer reaches the
 * CallBack on the main thread.
 */
public class OkHttpUtil {

    private static OkHttpUtil instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Lazily created singleton; synchronized so that two threads cannot each create an instance.
     */
    public static synchronized OkHttpUtil getInstance() {
        if (instance == null) instance = new OkHttpUtil();
        return instance;
    }

    public void uploadFile(String url, Map<String, Object> params, final CallBack callBack) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> param : params.entrySet()) {
            Object value = param.getValue();
            // File parts use the file's own name as their filename and are sent as generic binary.
            // A null value becomes an empty text field rather than being left out.
            if (value instanceof File) {
                File file = (File) value;
                body.addFormDataPart(param.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            } else {
                body.addFormDataPart(param.getKey(), value == null ? "" : value.toString());
            }
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        OkHttpUtils.getInstance().client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailed(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body and status are read here on OkHttp's thread, so the main-thread
                // runnable needs nothing from the response itself.
                final String text = response.body().string();
                final int code = response.code();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code >= 200 && code < 300) {
                            callBack.onSuccess(text);
                        } else {
                            callBack.onFailed(new IOException("HTTP " + code));
                        }
                    }
                });
            }
        });
    }
}
