/*
 * Shows one conversation's messages in a ListView through an inner adapter that reads a private
 * copy of the message list. init must come first: it stores the conversation, the optional custom
 * row provider and the nickname, attaches the adapter, and loads the messages scrolled to the last
 * one. refresh copies the messages again and notifies the adapter, which builds each row from the
 * provider or from the plain message layout. Taps and long presses on any row go to the item click
 * listener, if one is set.
 */
package com.hyphenate.helpdesk.easeui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.R;
import com.hyphenate.helpdesk.easeui.provider.CustomChatRowProvider;
import com.hyphenate.helpdesk.easeui.widget.chatrow.ChatRow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The messages of one conversation, oldest first. Rows come from the custom row provider where it
 * has one for the message, else a plain row with the message's text; sent messages are on the
 * right, under the visitor's nickname when one is given.
 */
public class MessageList extends ListView {

    /**
     * Copy that the adapter reads; messages added to the conversation appear only after the next
     * refresh.
     */
    private final List<Message> messages = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();
    private Conversation conversation;
    private CustomChatRowProvider provider;
    private String userNick;
    private MessageListItemClickListener itemClickListener;

    public MessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run before refresh or refreshSelectLast, which both read the conversation. A null
     * provider makes every row a plain row.
     */
    public void init(Conversation conversation, CustomChatRowProvider provider, String userNick) {
        this.conversation = conversation;
        this.provider = provider;
        this.userNick = userNick;
        setAdapter(adapter);
        refreshSelectLast();
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void refresh() {
        messages.clear();
        messages.addAll(conversation.getAllMessages());
        adapter.notifyDataSetChanged();
    }

    public void refreshSelectLast() {
        refresh();
        // Skipped on an empty list, where the last index would be -1.
        if (!messages.isEmpty()) setSelection(messages.size() - 1);
    }

    public interface MessageListItemClickListener {
        void onBubbleClick(Message message);

        void onBubbleLongClick(Message message);
    }

    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Message getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Must cover every value getItemViewType returns: a provider with 3 custom types gives
            // 4 types, numbered 0 to 3, so provider types are expected in 0 to count - 1.
            return provider == null ? 1 : 1 + provider.getCustomChatRowTypeCount();
        }

        /** 0 is the plain row; a custom type t is 1 + t. */
        @Override
        public int getItemViewType(int position) {
            int type = provider == null ? -1 : provider.getCustomChatRowType(getItem(position));
            // A negative provider type means no custom row: -1 maps to 0, and provider type 2 maps
            // to 3.
            return type < 0 ? 0 : 1 + type;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final Message message = getItem(position);
            View view = convertView;
            // A custom row is reused only when the recycled view is a ChatRow; a null view asks
            // the provider for a new row, and a null row from it falls through to the plain row
            // below.
            if (getItemViewType(position) > 0 && (view == null || view instanceof ChatRow)) {
                ChatRow row = view == null ? provider.getCustomChatRow(message, position, this) : (ChatRow) view;
                if (row != null) {
                    row.setUpView(message, position);
                    view = row;
                }
            }
            // Reached for the plain type and for a custom type without a row; a recycled plain
            // view is bound again instead of inflated.
            if (!(view instanceof ChatRow)) {
                if (view == null) {
                    view = LayoutInflater.from(getContext()).inflate(R.layout.hd_row_message, parent, false);
                }
                bindPlainRow(view, message);
            }
            // Listeners are set again on every bind so a recycled view reports the message it
            // shows now, not the one it showed before.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) itemClickListener.onBubbleClick(message);
                }
            });
            view.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemClickListener != null) itemClickListener.onBubbleLongClick(message);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
            return view;
        }

        private void bindPlainRow(View view, Message message) {
            // The plain layout's root must be a LinearLayout, whose gravity puts sent rows at the
            // end and received rows at the start.
            boolean sent = message.direct() == Message.Direct.SEND;
            ((LinearLayout) view).setGravity(sent ? Gravity.END : Gravity.START);
            TextView nick = view.findViewById(R.id.tv_userid);
            // The nickname shows only on sent rows and only when it is non-empty.
            nick.setVisibility(sent && !TextUtils.isEmpty(userNick) ? VISIBLE : GONE);
            nick.setText(userNick);
            ((TextView) view.findViewById(R.id.tv_chatcontent)).setText(textOf(message));
        }

        private String textOf(Message message) {
            // Each non-text type gets a bracketed label: a voice message of length 5 reads as the
            // label, a space, 5 and a double quote, and a file whose local path ends in
            // /docs/a.pdf shows a.pdf. Any other type gives an empty string.
            switch (message.getType()) {
                case TXT:
                    return ((EMTextMessageBody) message.body()).getMessage();
                case IMAGE:
                    return "[图片]";
                case VIDEO:
                    return "[视频]";
                case VOICE:
                    return "[语音] " + ((EMVoiceMessageBody) message.body()).getLength() + "\"";
                case FILE:
                    return "[文件] " + new File(((EMFileMessageBody) message.body()).getLocalUrl()).getName();
                case LOCATION:
                    return "[位置] " + ((EMLocationMessageBody) message.body()).getAddress();
                default:
                    return "";
            }
        }
    }
}
