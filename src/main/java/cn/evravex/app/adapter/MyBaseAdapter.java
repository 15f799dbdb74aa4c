package cn.evravex.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the ListView and GridView adapters over a list; subclasses make the rows.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> list;

    public MyBaseAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list == null ? new ArrayList<T>() : list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** A new row view. */
    public View getItemView() {
        return null;
    }

    /** Finds the row's views and keeps them in the holder. */
    public void initItemView(BaseViewHolder holder, View convertView) {
    }

    /** Fills the row at the position. */
    public void initItemData(BaseViewHolder holder, int position) {
    }

    public static class BaseViewHolder {
    }
}
