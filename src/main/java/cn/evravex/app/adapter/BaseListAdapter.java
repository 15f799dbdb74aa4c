package cn.evravex.app.adapter;

import android.content.Context;
import android.view.View;

import cn.evravex.app.listener.OnListItemClickListener;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

/**
 * Base of the RecyclerView lists: one layout per row, filled by onBindData; a row tap goes to the
 * given listener with the row's position.
 */
public abstract class BaseListAdapter<T> extends SuperAdapter<T> {

    public BaseListAdapter(Context context, List<T> list, int layoutResId, final OnListItemClickListener listener) {
        super(context, list, layoutResId);
        if (listener != null) {
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int viewType, int position) {
                    listener.onItemClick(itemView, position);
                }
            });
        }
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, T item) {
        onBindData(holder, viewType, layoutPosition, item);
    }

    public abstract void onBindData(SuperViewHolder holder, int viewType, int layoutPosition, T item);
}
