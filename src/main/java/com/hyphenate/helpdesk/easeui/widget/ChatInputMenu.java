/*
 * The send button reads the text box, clears it and passes the text to the ChatInputMenuListener.
 * The "+" button shows or hides a container that registerExtendMenuItem fills with inflated item
 * views. Each item keeps its own itemId and listener in its click handler, so items may report to
 * different listeners.
 */
package com.hyphenate.helpdesk.easeui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.helpdesk.R;

/**
 * The chat screen's input: a text box with a send button, and a "+" button that opens the extend
 * menu, a row of the items registered with registerExtendMenuItem.
 */
public class ChatInputMenu extends LinearLayout {

    private final EditText editText;
    private final LinearLayout extendMenuContainer;
    private ChatInputMenuListener listener;

    public ChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.hd_widget_chat_input_menu, this);
        editText = findViewById(R.id.et_sendmessage);
        extendMenuContainer = findViewById(R.id.extend_menu_container);
        findViewById(R.id.btn_more).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible menu becomes gone; a gone or invisible one becomes visible.
                extendMenuContainer.setVisibility(extendMenuContainer.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        findViewById(R.id.btn_send).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString();
                // Empty text is ignored and the box is left as it is, but spaces alone are not
                // empty, so "  " is sent. The box is cleared even when no listener is set.
                if (!TextUtils.isEmpty(content)) {
                    editText.setText("");
                    if (listener != null) listener.onSendMessage(content);
                }
            }
        });
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    /** Adds an item (name, icon, the view id resId) whose clicks report itemId to the listener. */
    public void registerExtendMenuItem(int nameRes, int drawableRes, final int itemId, int resId,
                                       final ExtendMenuItemClickListener listener) {
        TextView item = (TextView) LayoutInflater.from(getContext())
                .inflate(R.layout.hd_chat_menu_item, extendMenuContainer, false);
        // resId becomes the item's view id so it can be found with findViewById, while itemId is
        // only what the listener receives. Items appear in the order they were registered.
        item.setId(resId);
        item.setText(nameRes);
        item.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClick(itemId, v);
            }
        });
        extendMenuContainer.addView(item);
    }

    public void hideExtendMenuContainer() {
        extendMenuContainer.setVisibility(GONE);
    }

    public void setInputMessage(String content) {
        editText.setText(content);
        // This puts the cursor at the end, for example index 5 for "hello", and content must not
        // be null.
        editText.setSelection(content.length());
    }

    public interface ChatInputMenuListener {
        void onSendMessage(String content);
    }

    public interface ExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }
}
