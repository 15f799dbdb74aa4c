/*
 * Fills expert rows for a BaseListAdapter list: onBindData looks up the avatar, name, position and
 * intro views in the row and copies one ExpertsList.Data entry into them. The layout and item
 * click listener pass through the constructor to the base class.
 */
package cn.evravex.app.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evravex.app.R;
import cn.evravex.app.bean.ExpertsList;
import cn.evravex.app.listener.OnListItemClickListener;

import com.bumptech.glide.Glide;

import java.util.List;

import org.byteam.superadapter.SuperViewHolder;

public class ExpertListAdapter extends BaseListAdapter<ExpertsList.Data> {

    private Context context;

    public ExpertListAdapter(Context context, List<ExpertsList.Data> dataList, int layoutResId, OnListItemClickListener itemClickListener) {
        super(context, dataList, layoutResId, itemClickListener);
        this.context = context;
    }

    @Override
    public void onBindData(SuperViewHolder holder, int viewType, int layoutPosition, ExpertsList.Data item) {
        ImageView iv_image = holder.findViewById(R.id.iv_image);
        TextView tv_name = holder.findViewById(R.id.tv_name);
        TextView tv_level = holder.findViewById(R.id.tv_level);
        TextView tv_intro = holder.findViewById(R.id.tv_Intro);

        if (item != null) {
            // HeadPath is a relative path joined to a fixed server prefix, and Glide shows
            // default_img as the placeholder and on error. A null item skips binding, so a reused
            // row keeps its old content.
            Glide.with(context)
                    .load("http://api.shop.example" + item.HeadPath)
                    .error(R.drawable.default_img)
                    .placeholder(R.drawable.default_img)
                    .into(iv_image);
            tv_name.setText(item.Name);
            tv_level.setText(item.Position);
            tv_intro.setText(item.Intro);
        }
    }

}
