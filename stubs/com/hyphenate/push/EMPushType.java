package com.hyphenate.push;

/**
 * Stand-in for the chat SDK's push channels (the SDK can't run on this host).
 */
public enum EMPushType {
    NORMAL, HMSPUSH
}
