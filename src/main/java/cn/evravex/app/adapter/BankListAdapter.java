/*
 * Binds bank card rows with a logo, the bank name and a masked card number. The logo path is
 * appended to a fixed server prefix and loaded with Glide. A default image is shown while loading
 * and when loading fails.
 */
package cn.evravex.app.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evravex.app.R;
import cn.evravex.app.bean.UserBankCardGetList;
import cn.evravex.app.listener.OnListItemClickListener;

import com.bumptech.glide.Glide;

import java.util.List;

import org.byteam.superadapter.SuperViewHolder;

/**
 * Bank card rows: the bank's logo and name and the card number with only its last four digits.
 */
public class BankListAdapter extends BaseListAdapter<UserBankCardGetList.Data> {

    private Context context;

    public BankListAdapter(Context context, List<UserBankCardGetList.Data> dataList, int layoutResId, OnListItemClickListener itemClickListener) {
        super(context, dataList, layoutResId, itemClickListener);
        this.context = context;
    }

    @Override
    public void onBindData(SuperViewHolder holder, int viewType, int layoutPosition, UserBankCardGetList.Data item) {
        ImageView iv_bank_logo = holder.findViewById(R.id.iv_bank_logo);
        TextView tv_bank_name = holder.findViewById(R.id.tv_bank_name);
        TextView tv_card_no = holder.findViewById(R.id.tv_card_no);
        // A null item binds nothing, so a recycled row keeps its previous content.
        if (item != null) {
            Glide.with(context)
                    .load("http://api.shop.example" + item.BankLogoPath)
                    .error(R.drawable.default_img)
                    .placeholder(R.drawable.default_img)
                    .into(iv_bank_logo);
            tv_bank_name.setText(item.BankName);
            // For example, "6222021234567890" shows as "**** **** **** 7890". A number of four
            // characters or fewer, such as "1234", is shown unmasked, and a null number shows as
            // empty.
            String cardNo = item.CardNo == null ? "" : item.CardNo;
            tv_card_no.setText(cardNo.length() > 4 ? "**** **** **** " + cardNo.substring(cardNo.length() - 4) : cardNo);
        }
    }
}
