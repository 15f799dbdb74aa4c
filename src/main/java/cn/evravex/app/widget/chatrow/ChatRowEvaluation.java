/*
 * Shows one survey message in the chat list. The row's layout is inflated into this view, the text
 * view is looked up inside it, and the message text fills it, so onFindViewById works only after
 * onInflateView.
 */
package cn.evravex.app.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.evravex.app.R;

import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.widget.chatrow.ChatRow;

/**
 * A satisfaction-survey message: its text under a survey heading.
 */
public class ChatRowEvaluation extends ChatRow {

    private TextView tv_evaluation;

    public ChatRowEvaluation(Context context, Message message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.item_chat_evaluation, this);
    }

    @Override
    protected void onFindViewById() {
        tv_evaluation = findViewById(R.id.tv_evaluation);
    }

    @Override
    protected void onSetUpView() {
        // The body is cast to a text body without a check, so a message with any other body throws
        // here.
        tv_evaluation.setText(((EMTextMessageBody) message.body()).getMessage());
    }
}
