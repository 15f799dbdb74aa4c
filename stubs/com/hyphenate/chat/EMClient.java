package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plain stand-in for the chat SDK's client (the SDK runs on native Android libraries only, so it
 * can't run on this host). It shares the signed-in user with {@link ChatClient}: logout signs it
 * out and answers at once on the calling thread.
 */
public class EMClient {

    private static final EMClient INSTANCE = new EMClient();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) connectionListeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        ChatClient.getInstance().signOut();
        if (callback != null) callback.onSuccess();
    }
}
