/*
 * Shows membership price options as a selectable card list. Each MemberPrice.Data entry supplies a
 * price, a description and an ischeck flag, while the card's name comes from its position. getView
 * reuses rows through a ViewHolder kept in the view's tag and restyles each row on every call, so
 * flipping ischeck on an entry and refreshing the list moves the highlight. The count follows the
 * list size and is zero for a null list.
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
import cn.evravex.app.bean.MemberPrice;

import java.util.List;

public class MemberPriceAdapter extends BaseAdapter {
    private List<MemberPrice.Data> list;
    private Context context;

    public MemberPriceAdapter(Context context, List<MemberPrice.Data> list) {
        this.context = context;
        this.list = list;

    }

    @Override
    public int getCount() {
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
        // Inflation and the findViewById lookups happen only for a new row; a recycled row gets
        // its cached holder back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.itemt_select_price, null);

            viewHolder.ll_tab = convertView.findViewById(R.id.ll_tab);
            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            viewHolder.tv_price = convertView.findViewById(R.id.tv_price);
            viewHolder.tv_info = convertView.findViewById(R.id.tv_info);
            viewHolder.iv_select = convertView.findViewById(R.id.iv_select);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.position = position;
        // The label depends only on position: 0 is the monthly card (月卡), 1 the quarterly card
        // (季卡) and 2 the yearly card (年卡), so the data must arrive in that order.
        switch (position) {
            case 0:
                viewHolder.tv_name.setText("月卡");
                break;
            case 1:
                viewHolder.tv_name.setText("季卡");
                break;
            case 2:
                viewHolder.tv_name.setText("年卡");
                break;
        }
        // Concatenating with an empty string turns Price into a CharSequence, so setText treats it
        // as text rather than as a resource id; a price of 30 shows as "30".
        viewHolder.tv_price.setText("" + list.get(position).Price);
        viewHolder.tv_info.setText(list.get(position).MemberDesc);

        // The checked card gets a yellow name and price, the selected icon and a black background,
        // while unchecked cards get gray and default text colors. Both branches set all three
        // backgrounds, so a recycled row never keeps the other state's look.
        if (list.get(position).ischeck) {
            viewHolder.tv_name.setTextColor(context.getResources().getColor(R.color.colorTextYellow));
            viewHolder.tv_info.setBackgroundResource(R.drawable.icon_member_selec);
            viewHolder.tv_price.setTextColor(context.getResources().getColor(R.color.colorTextYellow));
            viewHolder.iv_select.setBackgroundResource(R.drawable.icon_member_select);
            viewHolder.ll_tab.setBackgroundResource(R.drawable.shape_solid_black_5dp);
        } else {
            viewHolder.tv_name.setTextColor(context.getResources().getColor(R.color.colorTextDarkerGray));
            viewHolder.tv_price.setTextColor(context.getResources().getColor(R.color.colorText));
            viewHolder.tv_info.setTextColor(context.getResources().getColor(R.color.colorText));
            viewHolder.iv_select.setBackgroundResource(R.drawable.icon_member_unselect);
            viewHolder.ll_tab.setBackgroundResource(R.drawable.shape_solid_gray_5dp);
            viewHolder.tv_info.setBackgroundResource(R.drawable.icon_member_selec);
        }
        return convertView;
    }

    class ViewHolder {
        public TextView tv_name, tv_price, tv_info;
        public ImageView iv_select;
        public LinearLayout ll_tab;

        public int position;
    }
}
