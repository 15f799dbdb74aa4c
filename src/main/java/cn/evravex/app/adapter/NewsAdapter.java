/*
 * Builds news list rows: onBindData loads a NewsList.Data entry's cover image and sets its title
 * and publish time. The layout and click listener are handed to the BaseListAdapter constructor.
 */
package cn.evravex.app.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evravex.app.R;
import cn.evravex.app.bean.NewsList;
import cn.evravex.app.listener.OnListItemClickListener;

import com.bumptech.glide.Glide;

import java.util.List;

import org.byteam.superadapter.SuperViewHolder;

public class NewsAdapter extends BaseListAdapter<NewsList.Data> {

    private Context context;

    public NewsAdapter(Context context, List<NewsList.Data> dataList, int layoutResId, OnListItemClickListener itemClickListener) {
        super(context, dataList, layoutResId, itemClickListener);
        this.context = context;
    }

    @Override
    public void onBindData(SuperViewHolder holder, int viewType, int layoutPosition, NewsList.Data item) {
        ImageView iv_image = holder.findViewById(R.id.iv_image);
        TextView tv_title = holder.findViewById(R.id.tv_title);
        TextView tv_time = holder.findViewById(R.id.tv_time);

        if (item != null) {
            // The cover path is relative and gets a fixed server prefix, and default_img shows
            // both while loading and after a failed load.
            Glide.with(context)
                    .load("http://api.shop.example" + item.CoverPath)
                    .error(R.drawable.default_img)
                    .placeholder(R.drawable.default_img)
                    .into(iv_image);
            tv_title.setText(item.Title);
            tv_time.setText(item.PublicTime);
        }
    }

}
