package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plain stand-in for the customer-service SDK's message manager (the SDK and its server can't be
 * had here). A sent message is kept in the conversation with its recipient, marked sent and
 * reported to the message listeners; no agent answers.
 */
public class ChatManager {

    private final List<MessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final Map<String, Conversation> conversations = new HashMap<>();

    ChatManager() {
    }

    public void addMessageListener(MessageListener listener) {
        if (!messageListeners.contains(listener)) messageListeners.add(listener);
    }

    public void removeMessageListener(MessageListener listener) {
        messageListeners.remove(listener);
    }

    public synchronized Conversation getConversation(String username) {
        Conversation conversation = conversations.get(username);
        if (conversation == null) {
            conversation = new Conversation(username);
            conversations.put(username, conversation);
        }
        return conversation;
    }

    public void sendMessage(Message message) {
        getConversation(message.to()).addMessage(message);
        message.setStatus(Message.Status.SUCCESS);
        for (MessageListener listener : messageListeners) listener.onMessageSent();
    }

    public synchronized boolean clearConversation(String username) {
        Conversation conversation = conversations.get(username);
        if (conversation == null) return false;
        conversation.clear();
        return true;
    }

    /** Sends the request for a satisfaction survey to the service account. */
    public void asyncSendInviteEvaluationMessage(String toUser, Callback callback) {
        Message message = Message.createTxtSendMessage("邀请评价", toUser);
        message.setAttribute("msgtype", "inviteEnquiry");
        sendMessage(message);
        if (callback != null) callback.onSuccess();
    }

    public interface MessageListener {
        void onMessage(List<Message> messages);

        void onCmdMessage(List<Message> messages);

        void onMessageStatusUpdate();

        void onMessageSent();
    }
}
