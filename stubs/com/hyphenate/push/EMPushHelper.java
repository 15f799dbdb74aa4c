package com.hyphenate.push;

/**
 * Plain stand-in for the chat SDK's push helper (the SDK and its push services can't run on this
 * host): it keeps the listener; no push channel reports errors here.
 */
public class EMPushHelper {

    private static final EMPushHelper INSTANCE = new EMPushHelper();
    private PushListener pushListener;

    public static EMPushHelper getInstance() {
        return INSTANCE;
    }

    public void setPushListener(PushListener pushListener) {
        this.pushListener = pushListener;
    }
}
