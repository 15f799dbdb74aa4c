/*
 * Shows one location message in the chat list. The row's layout is inflated into this view, the
 * text view is looked up inside it, and the address fills it, so onFindViewById works only after
 * onInflateView.
 */
package cn.evravex.app.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.evravex.app.R;

import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.widget.chatrow.ChatRow;

/**
 * A location message: its address; a tap opens it on BaiduMapActivity.
 */
public class ChatRowLocation extends ChatRow {

    private TextView tv_location;

    public ChatRowLocation(Context context, Message message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.item_chat_location, this);
    }

    @Override
    protected void onFindViewById() {
        tv_location = findViewById(R.id.tv_location);
    }

    @Override
    protected void onSetUpView() {
        // Only the address reaches the screen, and a body that is not a location body throws at
        // this cast.
        tv_location.setText(((EMLocationMessageBody) message.body()).getAddress());
    }
}
