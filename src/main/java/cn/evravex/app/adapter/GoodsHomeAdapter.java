/*
 * Builds product rows for the home screen: onBindData puts a ProductList.Data entry's cover image,
 * title and price into the row supplied by BaseListAdapter, whose layout and click listener come
 * from the constructor.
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

public class GoodsHomeAdapter extends BaseListAdapter<ProductList.Data> {

    private Context context;

    public GoodsHomeAdapter(Context context, List<ProductList.Data> dataList, int layoutResId, OnListItemClickListener itemClickListener) {
        super(context, dataList, layoutResId, itemClickListener);
        this.context = context;
    }

    @Override
    public void onBindData(SuperViewHolder holder, int viewType, int layoutPosition, ProductList.Data item) {
        ImageView iv_image = holder.findViewById(R.id.iv_image);
        TextView tv_name = holder.findViewById(R.id.tv_name);
        TextView tv_price = holder.findViewById(R.id.tv_price);

        if (item != null) {
            // The cover path gets a fixed server prefix, and default_img covers both loading and
            // failed loads.
            Glide.with(context)
                    .load("http://api.shop.example" + item.CoverPath)
                    .error(R.drawable.default_img)
                    .placeholder(R.drawable.default_img)
                    .into(iv_image);
            tv_name.setText(item.Title);
            // The price text is a yuan sign, the price and the unit, so Price 12.5 with Unit "kg"
            // gives "￥12.5/kg".
            tv_price.setText("￥" + item.Price + "/" + item.Unit);
        }
    }

}
