/*
 * Binds shopping-cart rows and keeps their selection and quantities in step with the server and
 * the hosting ThirdFragment. getView fills each row from datas and wires three click handlers. The
 * check icon toggles a row's selected flag and tells the fragment whether every row is now
 * selected. The minus and plus icons post a new count to /User/UserCartUpt. On a "200" reply the
 * adapter posts a UserState(100) event on the bus and recomputes the selected total with jisuan,
 * which it hands to notifyPrice; getCheckGoods and deleteChecked work on the same selected flags.
 */
package cn.evravex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.appoa.aframework.utils.AsyncRun;
import cn.appoa.aframework.utils.AtyUtils;
import cn.evravex.app.R;
import cn.evravex.app.app.MyApplication;
import cn.evravex.app.bean.ProductList;
import cn.evravex.app.net2.OkHttpUtils;
import cn.evravex.app.ui.fourth.mvp.UserState;
import cn.evravex.app.ui.third.ThirdFragment;
import cn.evravex.app.utils.LogUtils;
import cn.evravex.app.utils.SpUtils;
import cn.evravex.app.utils.ToastUtils;
import cn.evravex.app.utils.ViewHolder;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import zm.bus.event.BusProvider;

public class ShopCartAdapter1 extends MyBaseAdapter {

    private View.OnClickListener onClickListener;
    private int position1;
    private ThirdFragment thirdFragment;
    /**
     * The same object handed to the base constructor and read by every handler here; setData swaps
     * it together with the base list field.
     */
    private List<ProductList.Data> datas;

    /**
     * The raw list is stored unchecked as ProductList.Data rows, so a list of any other type fails
     * only when a row is read.
     */
    public ShopCartAdapter1(Context context, List datas, ThirdFragment thirdFragment) {
        super(context, datas);
        this.context = context;
        this.thirdFragment = thirdFragment;
        this.datas = datas;
    }

    @Override
    public View getView (final int position , View convertView , ViewGroup parent) {
        if (convertView==null){
            // Inflating with no parent means the root's layout_ attributes from the XML are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_cart_list, null);
        }
        ImageView iv_check = ViewHolder.get(convertView, R.id.iv_check);
        ImageView iv_image = ViewHolder.get(convertView, R.id.iv_image);
        TextView tv_goodsname = ViewHolder.get(convertView, R.id.tv_good_name);
        TextView tv_price = ViewHolder.get(convertView, R.id.tv_good_price);
        TextView tv_size = ViewHolder.get(convertView, R.id.tv_good_weight);
        ImageView tv_jian = ViewHolder.get(convertView, R.id.tv_jian);
        ImageView tv_jia = ViewHolder.get(convertView, R.id.tv_jia);
        final TextView tv_goodsnum = ViewHolder.get(convertView, R.id.tv_goodsnum);
        tv_goodsname.setText(datas.get(position).Title);
        // Count is a string, and the minus and plus handlers later parse this shown text rather
        // than the data field.
        tv_goodsnum.setText(datas.get(position).Count);
        //SalesCount + Unit  销量+单位
        tv_size.setText(datas.get(position).SaleCount+datas.get(position).Unit);
        tv_price.setText("￥"+datas.get(position).Price);
        // The cover path is appended to a fixed host prefix, and the default image shows while
        // loading and on failure.
        Glide.with(context).load("http://api.shop.example"+datas.get(position).CoverPath)
                .error(R.drawable.default_img)
                .placeholder(R.drawable.default_img)
                .into(iv_image);
        //根据是否选择，去显示选择按钮的图片
        if (datas.get(position).selected){
            iv_check.setImageResource(R.drawable.selected);
        }else{
            iv_check.setImageResource(R.drawable.normal);
        }

        position1 = position;
        //设置Tag
        iv_check.setTag(position);
        //设置点击事件
        iv_check.setOnClickListener(new SelectClickListener());

        // position is final, so each handler targets the row bound in this call; rebinding a
        // recycled view replaces these listeners, so a reused row does not keep handlers for its
        // old position.
        tv_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Map<String, String> p = new HashMap<>();
                p.put("Token", ((String) SpUtils.getData(context, "user_token", "")));
                p.put("UserId", MyApplication.mID);
                p.put("UserCartId", datas.get(position).UserCartId);
                // The shown count is parsed here, so text that is not a whole number throws
                // NumberFormatException. Example: shown "1" gives 0, which is clamped so "1" is
                // sent, while shown "3" sends "2".
                int num = Integer.parseInt(AtyUtils.getText(tv_goodsnum)) - 1;
                // the count never drops below 1
                p.put("Count", "" + (num < 1 ? 1 : num));

               // The callback runs off the main thread, so the parsing, toast and fragment calls
               // are posted to the main thread because they touch views.
               OkHttpUtils.getInstance().jxswPost("/User/UserCartUpt", p, new Callback() {

                   @Override
                   public void onFailure(Call call, IOException e) {
                       AsyncRun.runInMain(new Runnable() {

                           @Override
                           public void run() {
                           }
                       });
                   }

                   @SuppressWarnings({ "unused" })
                   @Override
                   public void onResponse(Call call, Response response) throws IOException {
                       // string() consumes the body, so it is read once here and the text is
                       // captured for the main-thread runnable.
                       final String str = response.body().string();
                       LogUtils.e("数量修改",str);
                       AsyncRun.runInMain(new Runnable() {
                           @Override
                           public void run() {
                               try {
                                   JSONObject jo = new JSONObject(str);
                                   String code = jo.getString("code");
                                   // Only code "200" counts as success, and any other code shows
                                   // the server's msg. A reply missing code or msg ends in the
                                   // catch with nothing shown.
                                   if (code.equals("200")) {
                                       String count = jo.getString("count");
                                       BusProvider.getInstance().post(
                                               new UserState(100));
                                       // The total is rebuilt from datas, not from the count the
                                       // server returned.
                                       jisuan();
                                   }else{
                                       ToastUtils.showToast(context,jo.getString("msg"));
                                   }
                               } catch (JSONException e) {
                                   e.printStackTrace();
                               }
                           }
                       });
                   }
               });
            }
        });

        tv_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> p = new HashMap<>();
                p.put("Token", ((String) SpUtils.getData(context, "user_token", "")));
                p.put("UserId", MyApplication.mID);
                p.put("UserCartId", datas.get(position).UserCartId);
                // This is the same request as the minus button but with no upper bound: shown "3"
                // sends "4".
                int num = Integer.parseInt(tv_goodsnum.getText().toString().trim()) + 1;
                p.put("Count", num + "");
               OkHttpUtils.getInstance().jxswPost("/User/UserCartUpt", p, new Callback() {

                   @Override
                   public void onFailure(Call call, IOException e) {
                       AsyncRun.runInMain(new Runnable() {

                           @Override
                           public void run() {
                           }
                       });
                   }

                   @Override
                   public void onResponse(Call call, Response response) throws IOException {
                       final String str = response.body().string();
                       LogUtils.e("数量修改",str);
                       AsyncRun.runInMain(new Runnable() {
                           @Override
                           public void run() {
                               try {
                                   JSONObject jo = new JSONObject(str);
                                   String code = jo.getString("code");
                                   // Success handling matches the minus button: the bus event is
                                   // posted first, then the total is recomputed.
                                   if (code.equals("200")) {
                                       BusProvider.getInstance().post(
                                               new UserState(100));
                                       jisuan();
                                   }else{
                                       ToastUtils.showToast(context,jo.getString("msg"));
                                   }
                               } catch (JSONException e) {
                                   e.printStackTrace();
                               }
                           }
                       });
                   }
               });
            }
        });


        return convertView;
    }


    //1.获取所有被选择的商品
    public List<ProductList.Data> getCheckGoods(){
        // Returns a new list in row order holding the same row objects, so changing a returned row
        // changes the cart; an empty cart or no selection gives an empty list.
        List<ProductList.Data> goods = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).selected){
                goods.add(datas.get(i));
            }
        }
        return goods;
    }

    //2.删除所有被选择的数据
    protected void deleteChecked(){

        // Collects the unselected rows, then clears and refills the same list object so that every
        // holder of that reference sees the shorter cart.
        List<ProductList.Data> persons = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            if (!datas.get(i).selected){
                persons.add(datas.get(i));
            }
        }
        datas.clear();
        datas.addAll(persons);
        //刷新一下adapter
        notifyDataSetChanged();
    }


    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }



    /**
     * One class serves every row, and the row index comes from the tag set in getView, so that tag
     * must be an Integer position.
     */
    class SelectClickListener implements View.OnClickListener {


        @Override
        public void onClick(View v) {
            //获取图片按钮的位置
            int position = (int) v.getTag();
            //取到被点击的view对象
            ImageView view = (ImageView) v;

            //1.根据当前的状态取设置选择的图片
            if (datas.get(position).selected) {
                // The flag is flipped on the data itself, so getCheckGoods, deleteChecked and
                // jisuan all see the change.
                datas.get(position).selected = false;
                view.setImageResource(R.drawable.normal);
            } else {
                datas.get(position).selected = true;
                view.setImageResource(R.drawable.selected);
            }

            int sumGoodType =  0;
            for (int i=0;i<datas.size();i++){
                Double.parseDouble(datas.get(i).Count);
                //判断是否被选
                if (datas.get(i).selected){
                    sumGoodType++;
                    Float.parseFloat(datas.get(i).Price);
                 }
            }
            // The all-selected state is true only when every row is selected and the cart is
            // non-empty: 3 of 3 gives true, while 2 of 3 or an empty cart gives false.
            if (sumGoodType==datas.size()&&sumGoodType!=0){
                thirdFragment.setAllCheck(true);
            }else{
                thirdFragment.setAllCheck(false);
            }
        }


    }

    /**
     * Swaps the list reference, also the one the row count reads. The caller must call
     * notifyDataSetChanged itself.
     */
    public  void setData(List<ProductList.Data> datas){
        this.datas = datas;
        this.list = datas;
    }


    //底部计算
    private void jisuan(){
        // Sums Count times Price over selected rows only. Example: a selected row with Count "2"
        // and Price "9.5" adds 19.0, and an unselected row adds nothing. Count is parsed for every
        // row, so a non-numeric Count on any row throws NumberFormatException, and the sum is kept
        // as a float.
        float allPrice = 0.0f;
        for (int i = 0; i < datas.size(); i++) {
            double num = Double.parseDouble(datas.get(i).Count); // 个数
            if (datas.get(i).selected) {
                allPrice += num * Float.parseFloat(datas.get(i).Price);
            }
        }
        thirdFragment.notifyPrice(allPrice);
    }
}
