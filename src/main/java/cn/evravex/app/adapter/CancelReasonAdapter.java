/*
 * Displays a list of CancelReason entries as rows that show each title with a selected or
 * unselected mark, using the BaseAdapter view-recycling pattern. getCount reports the list size,
 * and getView inflates a row only once, caches its child views in a ViewHolder stored as the
 * view's tag, then rebinds the title and icon on every call. The list is held by reference, so a
 * caller changes isSelect on entries and then refreshes the list to move the mark.
 */
package cn.evravex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evravex.app.R;
import cn.evravex.app.bean.CancelReason;

import java.util.List;

/**
 * Choice list of CancelReason entries, each a title plus an isSelect flag, drawn with the
 * pay-selection row layout.
 */
public class CancelReasonAdapter extends BaseAdapter {
    private List<CancelReason> list;
    private Context context;

    public CancelReasonAdapter(Context context, List<CancelReason> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of failing.
        if (list == null) return 0;
        else
            return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled convertView already carries its ViewHolder as its tag, so findViewById runs
        // only for freshly inflated rows.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.itemt_select_pay, null);

            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            viewHolder.iv_select = convertView.findViewById(R.id.iv_select);
            viewHolder.ll_select = convertView.findViewById(R.id.ll_select);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.position = position;
        viewHolder.tv_name.setText(list.get(position).title);
        // Both branches set the icon, because a recycled row may still show the previous entry's
        // mark.
        if (list.get(position).isSelect) {
            viewHolder.iv_select.setImageResource(R.drawable.pay_popup_selected);
        } else {
            viewHolder.iv_select.setImageResource(R.drawable.pay_popup_uncheck);
        }
        return convertView;
    }

    class ViewHolder {
        public TextView tv_name;
        public ImageView iv_select;
        public LinearLayout ll_select;
        public int position;
    }
}
