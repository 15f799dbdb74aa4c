/*
 * Builds shopping cart rows on MyBaseAdapter. getItemView inflates item_goods_cart_list,
 * initItemView stores that row's check mark, image, name, price, jian, jia and count views in a
 * CartViewHolder, and initItemData binds a position to the holder. Both of the last two methods
 * cast the holder they receive, so the holder must be a CartViewHolder. The check image is tagged
 * with its holder so that the click listener can get back to the row's position and views.
 */
package cn.evravex.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evravex.app.R;
import cn.evravex.app.bean.GoodsinfoBean;
import cn.evravex.app.ui.third.ThirdFragment;

import java.util.List;

public class ShopCartAdapter extends MyBaseAdapter<GoodsinfoBean> {

    private ThirdFragment fragment;
    private List<GoodsinfoBean> goodsList;

    public ShopCartAdapter(Context context, List<GoodsinfoBean> goodsList) {
        super(context, goodsList);
        // Keeps the same list reference that is passed to the base class.
        this.goodsList = goodsList;
    }

    @Override
    public View getItemView() {
        return View.inflate(context, R.layout.item_goods_cart_list, null);
    }

    @Override
    public void initItemView(BaseViewHolder holder, View convertView) {
        CartViewHolder cartHolder = (CartViewHolder) holder;
        cartHolder.iv_check = convertView.findViewById(R.id.iv_check);
        cartHolder.iv_image = convertView.findViewById(R.id.iv_image);
        cartHolder.tv_good_name = convertView.findViewById(R.id.tv_good_name);
        cartHolder.tv_good_price = convertView.findViewById(R.id.tv_good_price);
        cartHolder.jian = convertView.findViewById(R.id.tv_jian);
        cartHolder.jia = convertView.findViewById(R.id.tv_jia);
        cartHolder.tv_goodsnum = convertView.findViewById(R.id.tv_goodsnum);
    }

    @Override
    public void initItemData(BaseViewHolder holder, int position) {
        CartViewHolder cartHolder = (CartViewHolder) holder;
        cartHolder.position = position;

        // A new SelectClickListener is attached on every bind, and the holder tag is how it finds
        // its row.
        cartHolder.iv_check.setTag(cartHolder);
        cartHolder.iv_check.setOnClickListener(new SelectClickListener());
    }

    class CartViewHolder extends MyBaseAdapter.BaseViewHolder {
        public ImageView iv_check, iv_image, jian, jia;
        public TextView tv_good_name, tv_good_price, tv_goodsnum;
        public int position;
    }

    // 选中
    class SelectClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The tag set in initItemData is read back as the row's CartViewHolder, and v is the
            // check ImageView itself.
            CartViewHolder cartHolder = (CartViewHolder) v.getTag();
            ImageView imageView = (ImageView) v;

        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }
}
