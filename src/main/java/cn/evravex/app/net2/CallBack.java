package cn.evravex.app.net2;

/**
 * Answer of an upload, on the main thread: the reply's text, or what went wrong.
 */
public interface CallBack {

    void onSuccess(Object data);

    void onFailed(Exception e);
}
