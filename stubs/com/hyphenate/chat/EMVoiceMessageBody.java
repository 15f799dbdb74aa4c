package com.hyphenate.chat;

/**
 * Stand-in for the chat SDK's voice body (the SDK can't run on this host): a local recording and
 * its length in seconds.
 */
public class EMVoiceMessageBody extends EMFileMessageBody {

    private final int length;

    public EMVoiceMessageBody(String localUrl, int length) {
        super(localUrl);
        this.length = length;
    }

    public int getLength() {
        return length;
    }
}
