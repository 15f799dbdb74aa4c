package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the customer-service SDK's conversation (the SDK is not served by Maven Central):
 * the messages exchanged with one service account, in order.
 */
public class Conversation {

    private final String conversationId;
    private final List<Message> messages = new ArrayList<>();

    Conversation(String conversationId) {
        this.conversationId = conversationId;
    }

    public String conversationId() {
        return conversationId;
    }

    public synchronized List<Message> getAllMessages() {
        return new ArrayList<>(messages);
    }

    synchronized void addMessage(Message message) {
        messages.add(message);
    }

    public synchronized boolean removeMessage(String messageId) {
        for (Iterator<Message> it = messages.iterator(); it.hasNext(); ) {
            if (it.next().messageId().equals(messageId)) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    synchronized void clear() {
        messages.clear();
    }
}
