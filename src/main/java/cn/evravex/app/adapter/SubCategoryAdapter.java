/*
 * Shows product rows with a cover image, title and price-per-unit label. getView reads from this
 * class's own list field, which setList replaces before asking the view to redraw.
 */
package cn.evravex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evravex.app.R;
import cn.evravex.app.bean.ProductList;
import cn.evravex.app.utils.ViewHolder;

import com.bumptech.glide.Glide;

import java.util.List;

public class SubCategoryAdapter extends MyBaseAdapter {

    /**
     * Shadows the base class's list field of the same name; the constructor sets both to the same
     * object, but setList updates only this one.
     */
    private List<ProductList.Data> list;

    public SubCategoryAdapter(Context context, List list) {
        super(context, list);
        this.list = list;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView ==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_main_good_list, null);
        }
        //1.从Convertview找到子控件
        ImageView iv_image = ViewHolder.get(convertView, R.id.iv_image);
        TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);
        TextView tv_price = ViewHolder.get(convertView, R.id.tv_price);
        //2.从完整数据取出指定数据设置给当前条目进行显示
        ProductList.Data data = list.get(position);
        //BaseURL + CoverPath
        Glide.with(context).load("http://api.shop.example" + data.CoverPath)
                .error(R.drawable.default_img)
                .placeholder(R.drawable.default_img)
                .into(iv_image);

        //文本控件的赋值
        tv_name.setText(data.Title);
        // Example: Price "12.5" and Unit "kg" show as "￥12.5/kg".
        tv_price.setText("￥"+data.Price+"/"+data.Unit);

        return convertView;
    }



    /**
     * Unlike setData in the cart adapter, this swaps the list and redraws in one call.
     */
    public void setList (List<ProductList.Data> list){
        this.list = list;
        notifyDataSetChanged();
    }

}
