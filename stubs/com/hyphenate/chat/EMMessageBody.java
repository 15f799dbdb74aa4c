package com.hyphenate.chat;

/**
 * Stand-in for the chat SDK's message body (the SDK can't run on this host).
 */
public abstract class EMMessageBody {
}
