package com.hyphenate.push;

/**
 * Stand-in for the chat SDK's push listener (the SDK can't run on this host).
 */
public abstract class PushListener {

    public abstract void onError(EMPushType pushType, long errorCode);
}
