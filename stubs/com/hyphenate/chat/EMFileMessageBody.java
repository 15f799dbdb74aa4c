package com.hyphenate.chat;

/**
 * Stand-in for the chat SDK's file body (the SDK can't run on this host): a local file.
 */
public class EMFileMessageBody extends EMMessageBody {

    private final String localUrl;

    public EMFileMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }
}
