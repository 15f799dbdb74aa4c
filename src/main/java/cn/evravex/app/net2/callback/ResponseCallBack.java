/*
 * Receives an OkHttp Response on success or the Throwable on failure.
 */
package cn.evravex.app.net2.callback;

import okhttp3.Response;

public interface ResponseCallBack {
    void onSuccess(Response response);

    void onFailure(Throwable throwables);
}
