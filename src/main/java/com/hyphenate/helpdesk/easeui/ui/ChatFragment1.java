package com.hyphenate.helpdesk.easeui.ui;

import android.support.v4.app.Fragment;

/**
 * Only its listener type is in use: the app's chat fragment implements it next to
 * {@link ChatFragment2.EaseChatFragmentListener}, which declares the callbacks.
 */
public class ChatFragment1 extends Fragment {

    public interface EaseChatFragmentListener {
    }
}
