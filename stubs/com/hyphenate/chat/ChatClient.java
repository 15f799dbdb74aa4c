package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.helpdesk.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plain stand-in for the customer-service SDK's client (the SDK and its server can't be had
 * here). It keeps the accounts registered through it and the signed-in user on this device, and
 * answers its callbacks at once on the calling thread. It invents no agent.
 */
public class ChatClient {

    private static final ChatClient INSTANCE = new ChatClient();

    private final ChatManager chatManager = new ChatManager();
    private final List<ConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final Map<String, String> accounts = new HashMap<>();
    private String currentUser;

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    public ChatManager getChat() {
        return chatManager;
    }

    public ChatManager chatManager() {
        return chatManager;
    }

    public void addConnectionListener(ConnectionListener listener) {
        if (!connectionListeners.contains(listener)) connectionListeners.add(listener);
    }

    public void removeConnectionListener(ConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /** Creates an account; an empty name or password, or a name already taken, is refused. */
    public synchronized void register(String username, String password, Callback callback) {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            callback.onError(205, "用户名或密码不能为空");
        } else if (accounts.containsKey(username)) {
            callback.onError(203, "用户已存在");
        } else {
            accounts.put(username, password);
            callback.onSuccess();
        }
    }

    /**
     * Signs the user in. An account registered through this client must give its password; the
     * app server's chat accounts are not known here, so any other non-empty account is taken.
     */
    public void login(String username, String password, Callback callback) {
        synchronized (this) {
            if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                callback.onError(205, "用户名或密码不能为空");
                return;
            }
            if (accounts.containsKey(username) && !accounts.get(username).equals(password)) {
                callback.onError(202, "用户名或密码错误");
                return;
            }
            currentUser = username;
        }
        for (ConnectionListener listener : connectionListeners) listener.onConnected();
        callback.onSuccess();
    }

    public void logout(boolean unbindToken, Callback callback) {
        signOut();
        if (callback != null) callback.onSuccess();
    }

    synchronized void signOut() {
        currentUser = null;
    }

    public synchronized String currentUserName() {
        return currentUser;
    }

    public synchronized boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public interface ConnectionListener {
        void onConnected();

        void onDisconnected(int errorCode);
    }
}
