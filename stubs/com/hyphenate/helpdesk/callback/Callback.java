package com.hyphenate.helpdesk.callback;

/**
 * Stand-in for the customer-service SDK's callback (the SDK is not served by Maven Central).
 */
public interface Callback {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
