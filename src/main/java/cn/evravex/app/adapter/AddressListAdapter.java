/*
 * Fills each address row with the name and formatted mobile, the joined address parts, and a
 * default-marker icon chosen from IsDefault. The default, edit and delete views share one click
 * listener, and each is tagged with the row's layoutPosition. That lets the listener find the row
 * from getTag and the action from the clicked view.
 */
package cn.evravex.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.appoa.aframework.utils.AtyUtils;
import cn.evravex.app.R;
import cn.evravex.app.bean.AddressBean;
import cn.evravex.app.listener.OnListItemClickListener;

import java.util.List;

import org.byteam.superadapter.SuperViewHolder;

public class AddressListAdapter extends BaseListAdapter<AddressBean.Data>{
    /**
     * Null until setOnClickListener is called; rows bound before then get no click handling on
     * their three action views.
     */
    private View.OnClickListener onClickListener;
    private Context context;
    public AddressListAdapter(Context context, List<AddressBean.Data> list, int listRid, OnListItemClickListener listener) {
        super(context, list, listRid, listener);
        this.context=context;
    }

    @Override
    public void onBindData(SuperViewHolder holder, int position, int layoutPosition, AddressBean.Data item) {
        TextView tv_address_name=holder.findViewById(R.id.tv_address_name);
        TextView tv_address_info=holder.findViewById(R.id.tv_address_info);
        TextView tv_address_default=holder.findViewById(R.id.tv_address_default);
        TextView tv_address_edit=holder.findViewById(R.id.tv_address_edit);
        TextView tv_address_del=holder.findViewById(R.id.tv_address_del);
        // A null item leaves the recycled row's views as they were.
        if (item != null) {
            tv_address_name.setText(item.Name + "    " + AtyUtils.formatMobile(item.Mobile));
        tv_address_info.setText(item.AddressSheng+item.AddressShi+item.AddressXian+item.AddressDetails);
            // Only "0" and "1" change the icon; any other value keeps whatever icon this recycled
            // view last had.
            if (item.IsDefault.equals("0")){
                tv_address_default.setCompoundDrawablesWithIntrinsicBounds(R.drawable.normal, 0, 0, 0);
            }
            if (item.IsDefault.equals("1")){
                tv_address_default.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selected, 0, 0, 0);
            }
            if (onClickListener != null) {
                // The tag is the layout position at bind time, which the shared listener reads to
                // find the clicked row.
                tv_address_default.setTag(layoutPosition);
                tv_address_default.setOnClickListener(onClickListener);
            }
            if (onClickListener != null) {
                tv_address_edit.setTag(layoutPosition);
                tv_address_edit.setOnClickListener(onClickListener);
            }
            if (onClickListener != null) {
                tv_address_del.setTag(layoutPosition);
                tv_address_del.setOnClickListener(onClickListener);
            }
        }
    }

    /**
     * The listener is attached only during binding, so rows already on screen pick it up only when
     * they are bound again.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
