package cn.appoa.aframework.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * Stand-in for the aframework library's list row holder (not served by Maven Central): finds the
 * row's views once and keeps them.
 */
public class ZmHolder {

    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    public ZmHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }
}
