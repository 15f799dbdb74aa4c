package com.hyphenate.chat;

/**
 * Stand-in for the chat SDK's text body (the SDK can't run on this host).
 */
public class EMTextMessageBody extends EMMessageBody {

    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
