/*
 * Binds ExpertsList.Data entries to item_expert_list rows through the ZmAdapter base class:
 * setLayout names the row layout, and init fills each row's avatar, name and position text from
 * one entry.
 */
package cn.evravex.app.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.appoa.aframework.adapter.ZmAdapter;
import cn.appoa.aframework.adapter.ZmHolder;
import cn.evravex.app.R;
import cn.evravex.app.bean.ExpertsList;

import com.bumptech.glide.Glide;

import java.util.List;

public class ExpertAdapter extends ZmAdapter<ExpertsList.Data> {

    private Context context;

    public ExpertAdapter(Context context, List<ExpertsList.Data> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    public void setList(List<ExpertsList.Data> list) {
        // After the base class takes the new list, notifyDataSetChanged makes the attached list
        // redraw from it.
        super.setList(list);
        notifyDataSetChanged();
    }

    @Override
    public void init(ZmHolder holder, ExpertsList.Data item, int position) {
        ImageView iv_image = holder.getView(R.id.iv_image);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_level = holder.getView(R.id.tv_level);

        if (item != null) {
            // The avatar path is appended to a fixed server prefix, and default_img shows while
            // loading and when the load fails. A null entry skips all binding, so the row keeps
            // whatever its views held before.
            Glide.with(context)
                    .load("http://api.shop.example" + item.HeadPath)
                    .error(R.drawable.default_img)
                    .placeholder(R.drawable.default_img)
                    .into(iv_image);
            tv_name.setText(item.Name);
            tv_level.setText(item.Position);
        }

    }

    @Override
    public int setLayout() {
        return R.layout.item_expert_list;
    }
}
