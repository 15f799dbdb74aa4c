package cn.evravex.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import cn.appoa.aframework.adapter.ZmAdapter;
import cn.appoa.aframework.adapter.ZmHolder;
import cn.evravex.app.R;
import cn.evravex.app.bean.ProductCategoryList;

import java.util.List;

/**
 * Category names for the all-goods screen; the selected one is marked.
 */
public class GoodsTypeAdapter extends ZmAdapter<ProductCategoryList.Data> {

    public GoodsTypeAdapter(Context context, List<ProductCategoryList.Data> list) {
        super(context, list);
    }

    @Override
    public int setLayout() {
        return R.layout.item_goods_type;
    }

    @Override
    public void init(ZmHolder holder, ProductCategoryList.Data item, int position) {
        TextView tv_name = holder.getView(R.id.tv_name);
        tv_name.setText(item.Name);
        // The list view sets its rows' selected state itself, so the mark is the text colour.
        tv_name.setTextColor(item.selected ? ContextCompat.getColor(mContext, R.color.colorPrimary) : 0xFF666666);
        tv_name.setBackgroundColor(item.selected ? Color.WHITE : Color.TRANSPARENT);
    }
}
