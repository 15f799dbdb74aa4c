/*
 * Binds system notice rows from the list data. Each row shows the publish time, title and content,
 * placed as given into three text views. Taps are passed on through the base list adapter's click
 * listener, with the row position.
 */
package cn.evravex.app.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.evravex.app.R;
import cn.evravex.app.bean.MessageNotice;
import cn.evravex.app.listener.OnListItemClickListener;

import java.util.List;

import org.byteam.superadapter.SuperViewHolder;

/**
 * Notice rows from MessageNotice items: publish time, title and content.
 */
public class MessageNoticeAdapter extends BaseListAdapter<MessageNotice.Data> {

    private Context context;

    /**
     * A null itemClickListener leaves the rows without any tap handling.
     */
    public MessageNoticeAdapter(Context context, List<MessageNotice.Data> dataList, int layoutResId, OnListItemClickListener itemClickListener) {
        super(context, dataList, layoutResId, itemClickListener);
        this.context = context;
    }

    @Override
    public void onBindData(SuperViewHolder holder, int viewType, int layoutPosition, MessageNotice.Data item) {
        // The three views are looked up on every bind rather than cached, so each call finds them
        // in the holder again.
        TextView tv_time = holder.findViewById(R.id.tv_message_time);
        TextView tv_title = holder.findViewById(R.id.tv_message_title);
        TextView tv_content = holder.findViewById(R.id.tv_message_content);

        // A null item binds nothing, so the row's views are left as they were.
        if (item != null) {
            // PublicTime is shown exactly as the server sends it. It is not parsed or reformatted.
            tv_time.setText(item.PublicTime);
            tv_title.setText(item.Title);
            tv_content.setText(item.Content);
        }
    }

}
