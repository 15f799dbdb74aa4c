package com.hyphenate;

/**
 * Stand-in for the chat SDK's connection listener (the SDK can't run on this host).
 */
public interface EMConnectionListener {

    void onConnected();

    void onDisconnected(int errorCode);
}
