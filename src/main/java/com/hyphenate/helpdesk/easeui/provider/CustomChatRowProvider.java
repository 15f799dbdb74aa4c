package com.hyphenate.helpdesk.easeui.provider;

import android.widget.BaseAdapter;

import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.widget.chatrow.ChatRow;

/**
 * Supplies the chat list's own rows for some messages. Types run from 0 to
 * getCustomChatRowTypeCount() - 1; a negative type leaves the message to the default row, and so
 * does a null row.
 */
public interface CustomChatRowProvider {

    int getCustomChatRowType(Message message);

    ChatRow getCustomChatRow(Message message, int position, BaseAdapter adapter);

    int getCustomChatRowTypeCount();
}
