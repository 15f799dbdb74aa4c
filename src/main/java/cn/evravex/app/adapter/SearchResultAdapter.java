/*
 * Builds product search result rows: onBindData puts a ProductList.Data entry's cover image,
 * title, stock and price into the good_* views of the row that BaseListAdapter provides. The
 * layout and click listener pass through the constructor.
 */
package cn.evravex.app.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evravex.app.R;
import cn.evravex.app.bean.ProductList;
import cn.evravex.app.listener.OnListItemClickListener;

import com.bumptech.glide.Glide;

import java.util.List;

import org.byteam.superadapter.SuperViewHolder;

public class SearchResultAdapter extends BaseListAdapter<ProductList.Data> {

    private Context context;

    public SearchResultAdapter(Context context, List<ProductList.Data> dataList, int layoutResId, OnListItemClickListener itemClickListener) {
        super(context, dataList, layoutResId, itemClickListener);
        this.context = context;
    }

    @Override
    public void onBindData(SuperViewHolder holder, int viewType, int layoutPosition, ProductList.Data item) {
        ImageView iv_image = holder.findViewById(R.id.iv_good_image);
        TextView tv_name = holder.findViewById(R.id.tv_good_name);
        TextView tv_weight = holder.findViewById(R.id.tv_good_number);
        TextView tv_price = holder.findViewById(R.id.tv_good_price);

        if (item != null) {
            // The cover path is relative and is joined to a fixed server prefix, with default_img
            // as the placeholder and the error image.
            Glide.with(context)
                    .load("http://api.shop.example" + item.CoverPath)
                    .error(R.drawable.default_img)
                    .placeholder(R.drawable.default_img)
                    .into(iv_image);
            tv_name.setText(item.Title);
            // The stock joins StoreCount with the unit, so 50 and "kg" give "50kg"; the price then
            // reads like "￥12.5/kg".
            tv_weight.setText(item.StoreCount + item.Unit);
            tv_price.setText("￥" + item.Price + "/" + item.Unit);
        }
    }

}
