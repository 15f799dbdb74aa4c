package com.hyphenate;

/**
 * Stand-in for the chat SDK's error codes (the SDK can't run on this host): the two that force a
 * logout.
 */
public class EMError {

    /** The account signed in on another device. */
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
    /** The account was removed on the server. */
    public static final int USER_REMOVED = 207;
}
