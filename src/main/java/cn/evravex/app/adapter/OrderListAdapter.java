/*
 * Renders a list of orders, each row holding a status label, two action buttons and a nested
 * ListView of the order's goods lines. onBindData fills the nested list through an inner
 * ZmAdapter, then picks the status text and button labels from OrderStatus. Both buttons share one
 * View.OnClickListener set through setOnClickListener and carry the row's layoutPosition as their
 * tag. The listener must be set before rows are bound, because only rows bound while it is
 * non-null get it.
 */
package cn.evravex.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.appoa.aframework.adapter.ZmAdapter;
import cn.appoa.aframework.adapter.ZmHolder;
import cn.evravex.app.R;
import cn.evravex.app.bean.OrderBean;
import cn.evravex.app.listener.OnListItemClickListener;

import com.bumptech.glide.Glide;

import java.util.List;

import org.byteam.superadapter.SuperViewHolder;

public class OrderListAdapter extends BaseListAdapter<OrderBean.Data> {

    private Context context;
    /**
     * This is the shared handler for both action buttons; it is null until setOnClickListener is
     * called.
     */
    private View.OnClickListener onClickListener;

    public OrderListAdapter(Context context, List<OrderBean.Data> dataList, int layoutResId, OnListItemClickListener itemClickListener) {
        super(context, dataList, layoutResId, itemClickListener);
        this.context = context;
    }

    @Override
    public void onBindData(SuperViewHolder holder, int viewType, int layoutPosition, OrderBean.Data item) {
        TextView tv_state = holder.findViewById(R.id.tv_order_state);
        ListView mGoodslist = holder.findViewById(R.id.rv_list);
        TextView tv_tab_1 = holder.findViewById(R.id.tv_tab1);
        TextView tv_tab_2 = holder.findViewById(R.id.tv_tab2);

        if (item != null) {
            List<OrderBean.Data.GoodsDetails> details = item.Details;
            // An order with at least one goods line gets a new inner adapter, built on every bind;
            // one without clears the inner list left by a recycled row.
            if (details != null && details.size() > 0) {
                mGoodslist.setAdapter(new ZmAdapter<OrderBean.Data.GoodsDetails>(context, details, R.layout.itemt_goods_list) {
                    @Override
                    public void init(ZmHolder holder, OrderBean.Data.GoodsDetails item, int position) {
                        ImageView iv_image = holder.getView(R.id.iv_image);
                        TextView tv_name = holder.getView(R.id.tv_good_name);
                        TextView tv_type = holder.getView(R.id.tv_good_weight);
                        TextView tv_price = holder.getView(R.id.tv_good_price);
                        TextView tv_number = holder.getView(R.id.tv_number);

                        if (item != null) {
                            // OrderListAdapter.this.context picks the outer adapter's field
                            // explicitly from inside the anonymous class, and the cover path gets
                            // a fixed server prefix.
                            Glide.with(OrderListAdapter.this.context)
                                    .load("http://api.shop.example" + item.CoverPath)
                                    .error(R.drawable.default_img)
                                    .placeholder(R.drawable.default_img)
                                    .into(iv_image);
                            tv_name.setText(item.Title);
                            // The quantity joins SaleCount and Unit directly, so 2 and "kg" give
                            // "2kg"; the price shows as price per unit, such as "12.5/kg".
                            tv_type.setText(item.SaleCount + item.Unit);
                            tv_price.setText(item.Price + "/" + item.Unit);
                            tv_number.setText(item.Count);
                        }
                    }
                });
            } else {
                mGoodslist.setAdapter(null);
            }
            // OrderStatus is compared as a string and must not be null. "0" means awaiting
            // payment, with cancel (取消订单) and pay now (立即付款); "1" means awaiting shipment, with
            // only contact the shop (联系商城); "2" means awaiting receipt, with view logistics (查看物流)
            // and confirm receipt (确认收货); "3" means completed, with only contact the shop.
            if (item.OrderStatus.equals("0")) {
                tv_state.setText("待付款");
                tv_tab_1.setText("取消订单");
                tv_tab_2.setText("立即付款");
                tv_tab_1.setVisibility(View.VISIBLE);
                tv_tab_2.setVisibility(View.VISIBLE);
            } else if (item.OrderStatus.equals("1")) {
                tv_state.setText("待发货");
                tv_tab_2.setText("联系商城");
                // With the first button GONE, only the second stays visible and its text is reset
                // here, so the hidden button's old label never shows.
                tv_tab_1.setVisibility(View.GONE);
                tv_tab_2.setVisibility(View.VISIBLE);
            } else if (item.OrderStatus.equals("2")) {
                tv_state.setText("待收货");
                tv_tab_1.setText("查看物流");
                tv_tab_2.setText("确认收货");
                tv_tab_1.setVisibility(View.VISIBLE);
                tv_tab_2.setVisibility(View.VISIBLE);
            } else if (item.OrderStatus.equals("3")) {
                tv_state.setText("已完成");
                tv_tab_2.setText("联系商城");
                tv_tab_1.setVisibility(View.GONE);
                tv_tab_2.setVisibility(View.VISIBLE);
            }

            if (onClickListener != null) {
                // The tag is the row's layoutPosition, which lets the one shared listener tell
                // which order was tapped.
                tv_tab_1.setTag(layoutPosition);
                tv_tab_1.setOnClickListener(onClickListener);
            }

            if (onClickListener != null) {
                tv_tab_2.setTag(layoutPosition);
                tv_tab_2.setOnClickListener(onClickListener);
            }
        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
    }

}
