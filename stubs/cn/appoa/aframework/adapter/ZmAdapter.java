package cn.appoa.aframework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the aframework library's list adapter (not served by Maven Central): rows come from
 * the layout that {@link #setLayout()} names (or the one given to the constructor) and are filled
 * by {@link #init(ZmHolder, Object, int)}.
 */
public abstract class ZmAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mList;
    private int layoutId;

    public ZmAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.mList = list == null ? new ArrayList<T>() : list;
    }

    public ZmAdapter(Context context, List<T> list, int layoutId) {
        this(context, list);
        this.layoutId = layoutId;
    }

    public void setList(List<T> list) {
        this.mList = list == null ? new ArrayList<T>() : list;
    }

    public int setLayout() {
        return layoutId;
    }

    public abstract void init(ZmHolder holder, T item, int position);

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ZmHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(setLayout(), parent, false);
            holder = new ZmHolder(convertView);
        } else {
            holder = (ZmHolder) convertView.getTag();
        }
        init(holder, getItem(position), position);
        return convertView;
    }
}
