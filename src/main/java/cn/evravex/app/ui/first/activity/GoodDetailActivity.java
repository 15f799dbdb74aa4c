/*
 * Shows one product's detail screen. The product passed in the launching Intent under "dataBean"
 * triggers a detail request through GoodPresenter, and the reply arrives in getProductList, which
 * fills the price, sales, title, cover image, HTML description and cart badge. Clicks on chat,
 * cart, add and buy all go through onClick; chat, add and buy first check login and otherwise open
 * LoginActivity for a result. Adding to the cart posts straight to the server with OkHttp and
 * moves UI work back to the main thread. On a 200 reply it broadcasts a UserState event and reruns
 * initData, which rebuilds the fixed-image Banner and requests the details again.
 */
package cn.evravex.app.ui.first.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.appoa.aframework.listener.ConfirmHintDialogListener;
import cn.appoa.aframework.titlebar.BaseTitlebar;
import cn.appoa.aframework.titlebar.DefaultTitlebar;
import cn.appoa.aframework.utils.AsyncRun;
import cn.evravex.app.MainActivity;
import cn.evravex.app.R;
import cn.evravex.app.app.MyApplication;
import cn.evravex.app.base.BaseActivity;
import cn.evravex.app.bean.BaseModel;
import cn.evravex.app.bean.ExpertsList;
import cn.evravex.app.bean.NewsList;
import cn.evravex.app.bean.ProductCategoryList;
import cn.evravex.app.bean.ProductList;
import cn.evravex.app.dialog.DefaultHintDialog;
import cn.evravex.app.net2.OkHttpUtils;
import cn.evravex.app.ui.first.mvp.presenter.GoodPresenter;
import cn.evravex.app.ui.first.mvp.view.GoodView;
import cn.evravex.app.ui.fourth.activity.LoginActivity;
import cn.evravex.app.ui.fourth.activity.UserInfoActivity;
import cn.evravex.app.ui.fourth.mvp.UserState;
import cn.evravex.app.ui.second.activity.ChatActivity;
import cn.evravex.app.ui.third.activity.CreateOrderActivity;
import cn.evravex.app.utils.AppUtils;
import cn.evravex.app.utils.LogUtils;
import cn.evravex.app.utils.SpUtils;
import cn.evravex.app.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import zm.bus.event.BusProvider;

/**
 * Acts as the GoodView for its own GoodPresenter; only getProductList does any work, because this
 * screen only calls getProductDetails and the other view callbacks are left empty.
 */
public class GoodDetailActivity extends BaseActivity<GoodPresenter> implements View.OnClickListener, GoodView {

    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_sale)
    TextView tv_sale;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_goods_chat)
    RelativeLayout rl_goods_chat;
    @BindView(R.id.rl_goods_car)
    RelativeLayout rl_goods_car;
    @BindView(R.id.tv_goods_add)
    TextView tv_goods_add;
    @BindView(R.id.tv_goods_buy)
    TextView tv_goods_buy;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.home_play_banner)
    Banner home_play_banner;

    /**
     * Product taken from the launching Intent; when the extra is absent it stays null, no detail
     * request is made, and the add and buy clicks return early.
     */
    private ProductList.Data dataBean = null;
    /**
     * Holder for the single item handed to CreateOrderActivity; it is cleared before each buy, so
     * it holds one entry when the order screen is started.
     */
    List<ProductList.Data> goodList = new ArrayList<>();

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_goods_detail);
    }

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this)
                .setTitle("商品详情")
                .setLineHeight(1.0F)
                .setBackImage(R.drawable.arrow_back_blue)
                .create();
    }

    @Override
    public GoodPresenter initPresenter() {
        return new GoodPresenter();
    }

    @Override
    public void onAttachView() {
        mPresenter.onAttach(this);
    }

    /**
     * Also called from commit after a successful cart add, so each call rebuilds the banner and
     * repeats the detail request.
     */
    @Override
    public void initData() {
        InitBanner();
        // The cast assumes the extra, when present, is a ProductList.Data; a missing extra gives
        // null.
        dataBean = (ProductList.Data) getIntent().getSerializableExtra("dataBean");
        if (dataBean != null) {
            mPresenter.getProductDetails(mActivity, dataBean.Id);
        }
    }

    /**
     * ButterKnife routes the four action views here and the view id picks the branch; chat, add
     * and buy open LoginActivity with request code 1 instead when AppUtils.islogin() is false.
     */
    @OnClick({R.id.rl_goods_chat, R.id.rl_goods_car, R.id.tv_goods_add, R.id.tv_goods_buy})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_goods_chat:
                if (AppUtils.islogin()) {
                    // A logged-in user with no stored nickname gets a hint dialog showing the
                    // stored user_msg text, whose confirm button opens UserInfoActivity, and no
                    // chat is opened.
                    if (TextUtils.isEmpty((String) SpUtils.getData(mActivity, "user_nick_name", ""))) {
                        String user_msg = (String) SpUtils.getData(mActivity, "user_msg", "");
                        new DefaultHintDialog(mActivity).showHintDialog2(user_msg, new ConfirmHintDialogListener() {
                            @Override
                            public void clickConfirmButton() {
                                startActivity(new Intent(mActivity, UserInfoActivity.class));
                            }
                        });
                    } else if (TextUtils.isEmpty((String) SpUtils.getData(mActivity, "user_agent_name", ""))) {
                        // With a nickname but no stored agent name, the chat opens with a visitor
                        // profile filled from values read through SpUtils, each defaulting to an
                        // empty string.
                        startActivity(new IntentBuilder(mActivity)
                                .setTargetClass(ChatActivity.class)
                                .setServiceIMNumber("YOUR_KEFU_IM_NUMBER") //指定接待组
                                .setVisitorInfo(ContentFactory.createVisitorInfo(null)
                                        .companyName((String) SpUtils.getData(mActivity, "user_company_name", ""))
                                        .phone((String) SpUtils.getData(mActivity, "user_phone", ""))
                                        .nickName((String) SpUtils.getData(mActivity, "user_nick_name", ""))
                                        .qq((String) SpUtils.getData(mActivity, "user_qq", ""))
                                        .email((String) SpUtils.getData(mActivity, "user_eamil", ""))
                                        .name((String) SpUtils.getData(mActivity, "user_name", ""))
                                )
                                .setTitleName("示例客服")
                                .setShowUserNick(true)
                                .build());
                    } else {
                        // Same chat launch as the branch above, except it also schedules the agent
                        // whose name is stored under user_agent_name.
                        startActivity(new IntentBuilder(mActivity)
                                .setTargetClass(ChatActivity.class)
                                .setServiceIMNumber("YOUR_KEFU_IM_NUMBER") //指定接待组
                                .setVisitorInfo(ContentFactory.createVisitorInfo(null)
                                        .companyName((String) SpUtils.getData(mActivity, "user_company_name", ""))
                                        .phone((String) SpUtils.getData(mActivity, "user_phone", ""))
                                        .nickName((String) SpUtils.getData(mActivity, "user_nick_name", ""))
                                        .qq((String) SpUtils.getData(mActivity, "user_qq", ""))
                                        .email((String) SpUtils.getData(mActivity, "user_eamil", ""))
                                        .name((String) SpUtils.getData(mActivity, "user_name", ""))
                                )
                                .setScheduleAgent(ContentFactory.createAgentIdentityInfo((String) SpUtils.getData(mActivity, "user_agent_name", ""))) //制定会话的坐席
                                .setTitleName("示例客服")
                                .setShowUserNick(true)
                                .build());

                    }
                } else {
                    startActivityForResult(new Intent(mActivity, LoginActivity.class), 1);
                }
                break;
            case R.id.rl_goods_car:
                Intent intent = new Intent(mActivity, MainActivity.class);
                // The static MainActivity.toJump is set before the launch because the Intent
                // itself carries no extra.
                MainActivity.toJump = 3;
                startActivity(intent);
                break;
            case R.id.tv_goods_add:
                if (AppUtils.islogin()) {
                    // A null dataBean means no product was passed in, so the click is ignored.
                    if (dataBean == null) {
                        return;
                    }
                    commit();

                } else {
                    startActivityForResult(new Intent(mActivity, LoginActivity.class), 1);
                }
                break;
            case R.id.tv_goods_buy:
                if (AppUtils.islogin()) {
                    if (dataBean == null) {
                        return;
                    }
                    // Buying always orders one unit: the shared dataBean has its Count overwritten
                    // with "1" and is sent as a one-element list.
                    goodList.clear();
                    dataBean.Count = "1";
                    goodList.add(dataBean);
                    // The list is cast to Serializable to fit the extra, and whereFrom is set to
                    // from_product for CreateOrderActivity.
                    startActivity(new Intent(mActivity, CreateOrderActivity.class).putExtra("list", (Serializable) goodList).putExtra("whereFrom", "from_product"));
                } else {
                    startActivityForResult(new Intent(mActivity, LoginActivity.class), 1);
                }
                break;
        }
    }

    /**
     * 加入购物车
     */

    private void commit() {
        // Form fields for the add-to-cart call: the stored token, MyApplication.mID as the user
        // id, this product's Id and a fixed count of 1.
        Map<String, String> map = new HashMap<>();
        map.put("Token", (String) SpUtils.getData(mActivity, "user_token", ""));
        map.put("UserId", MyApplication.mID);
        map.put("ProductId", dataBean.Id);
        map.put("Count", "1");
        // The loading view opened here is closed on both the failure path and the response path.
        showLoading("加载中...");
        OkHttpUtils.getInstance().jxswPost("/User/UserCartAdd", map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp runs its callbacks off the main thread, so UI work is posted back to it.
                // On failure the loading view closes and the user is told nothing was added.
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        ToastUtils.showToast(mActivity, "加入购物车失败");

                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp callback thread before posting to the main
                // thread, since string() blocks and a body can only be read once.
                final String str = response.body().string();
                LogUtils.e("加入购物车", str.toString());
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // If parsing gives null, nothing is shown; otherwise the server's message
                        // is toasted whatever the code.
                        BaseModel baseModel = JSON.parseObject(str, BaseModel.class);
                        if (baseModel != null) {
                            // Only code 200 counts as success. It posts UserState(101) on the bus
                            // and calls initData, whose detail reply carries the cartCount that
                            // updates tv_count.
                            if (baseModel.getCode() == 200) {
                                BusProvider.getInstance().post(new UserState(101));
                                initData();
                            }
                            ToastUtils.showToast(mActivity, baseModel.getMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * Titles matched by index to mImgList, one per image.
     */
    private List<String> mTitleList = new ArrayList<>();       //Banner标题
    private List<String> mImgList = new ArrayList<>();        //Banner图片资源
    /**
     * Fills the banner with three copies of one fixed image URL and index-based titles, so i = 0
     * gives "第0张图片". Both lists are cleared first, so repeated calls from initData do not pile up
     * entries.
     */
    private void InitBanner() {
        mImgList.clear();
        mImgList.add("http://img0.imgtn.bdimg.com/it/u=1098924869,3168727999&fm=26&gp=0.jpg");
        mImgList.add("http://img0.imgtn.bdimg.com/it/u=1098924869,3168727999&fm=26&gp=0.jpg");
        mImgList.add("http://img0.imgtn.bdimg.com/it/u=1098924869,3168727999&fm=26&gp=0.jpg");
        //每张图片对应一个标题
        mTitleList.clear();
        for (int i = 0; i < mImgList.size(); i++) {
            mTitleList.add("第" + i + "张图片");
        }
        //设置样式
        home_play_banner.setBannerStyle(1);
        //设置图片加载器
        home_play_banner.setImageLoader(new MyLoader());
        //设置轮播图的标题
        home_play_banner.setBannerTitles(mTitleList);
        //设置轮播图片
        home_play_banner.setImages(mImgList);
        //设置轮播的动画效果
        home_play_banner.setBannerAnimation(Transformer.Default);
        //自动轮播，设置轮播间隔时间
        home_play_banner.isAutoPlay(true);
        // With auto-play on, slides advance every 2000 ms.
        home_play_banner.setDelayTime(2000);
        //设置指示器的位置
        home_play_banner.setIndicatorGravity(6);
        //开始轮播
        home_play_banner.start();
        // The click listener is empty, so tapping a slide does nothing.
        home_play_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {

            }
        });
    }

    /**
     * Lets the Banner draw each entry of mImgList with Glide; path is the object stored in that
     * list, here a URL string.
     */
    public class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);

        }
    }

    @Override
    public void getProductList(List<ProductList.Data> list, String cartCount) {
        // Only the first element of the reply is used; a null or empty list leaves every view
        // untouched, including the cart badge.
        if (list != null && list.size() > 0) {
            // CoverPath is relative, so it is joined to the API host; the default image shows
            // while loading and on error.
            Glide.with(mActivity)
                    .load("http://api.shop.example" + list.get(0).CoverPath)
                    .error(R.drawable.default_img)
                    .placeholder(R.drawable.default_img).into(iv_image);
            tv_price.setText("￥" + list.get(0).Price + "/" + list.get(0).Unit);
            tv_sale.setText("已售" + list.get(0).SaleCount + "件");
            tv_title.setText(list.get(0).Title);


            // Intro is treated as HTML, has MyApplication.add prefixed to it, and is loaded as
            // UTF-8 text/html.
            webView.loadDataWithBaseURL("", MyApplication.add + list.get(0).Intro, "text/html", "UTF-8", null);

            // An empty or null cartCount leaves the badge as it was; otherwise it is parsed as a
            // number, so "3" shows the badge with 3 and "0" hides it.
            if (!TextUtils.isEmpty(cartCount)) {
                if (Double.parseDouble(cartCount) > 0) {
                    tv_count.setVisibility(View.VISIBLE);
                    tv_count.setText(cartCount);
                } else {
                    tv_count.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void getExpertsList(List<ExpertsList.Data> dataList) {

    }

    @Override
    public void getProductCategoryList(List<ProductCategoryList.Data> dataList) {

    }

    @Override
    public void getNewsList(List<NewsList.Data> dataList) {

    }

}
