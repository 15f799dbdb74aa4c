package com.hyphenate;

/**
 * Stand-in for the chat SDK's callback (the SDK runs on native Android libraries only, so it can't
 * run on this host).
 */
public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
