/*
 * Drives the home screen. initData asks the GoodPresenter for page 1 of product categories,
 * experts and news, and the presenter answers through the GoodView callbacks below, which fill the
 * views bound by ButterKnife. Categories become tabs, each paired by index with a
 * GoodsListFragment page in the ViewPager. Experts fill a grid capped at four, and news fills a
 * list capped at five. The item-click handlers read the same lists by position. Header clicks open
 * other activities; the service button checks login and stored profile data before opening chat.
 */
package cn.evravex.app.ui.first;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.appoa.aframework.adapter.ZmPagerAdapter;
import cn.appoa.aframework.listener.ConfirmHintDialogListener;
import cn.appoa.aframework.widget.noscroll.NoScrollGridView;
import cn.evravex.app.R;
import cn.evravex.app.adapter.NewsAdapter;
import cn.evravex.app.adapter.ExpertAdapter;
import cn.evravex.app.base.BaseFragment;
import cn.evravex.app.bean.ExpertsList;
import cn.evravex.app.bean.NewsList;
import cn.evravex.app.bean.ProductCategoryList;
import cn.evravex.app.bean.ProductList;
import cn.evravex.app.dialog.DefaultHintDialog;
import cn.evravex.app.listener.OnListItemClickListener;
import cn.evravex.app.ui.first.activity.AllGoodsActivity;
import cn.evravex.app.ui.first.activity.ExpertDetailActivity;
import cn.evravex.app.ui.first.activity.ExpertListActivity;
import cn.evravex.app.ui.first.activity.NewsActivity;
import cn.evravex.app.ui.first.activity.NewsDetailActivity;
import cn.evravex.app.ui.first.activity.SearchActivity;
import cn.evravex.app.ui.first.fragment.GoodsListFragment;
import cn.evravex.app.ui.first.mvp.presenter.GoodPresenter;
import cn.evravex.app.ui.first.mvp.view.GoodView;
import cn.evravex.app.ui.fourth.activity.LoginActivity;
import cn.evravex.app.ui.fourth.activity.UserInfoActivity;
import cn.evravex.app.ui.second.activity.ChatActivity;
import cn.evravex.app.utils.AppUtils;
import com.hyphenate.helpdesk.easeui.util.ImmersiveStatusBar;
import cn.evravex.app.utils.SpUtils;
import cn.evravex.app.widget.EnhanceTabLayout;

import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.ContentFactory;

import java.util.ArrayList;
import java.util.List;

public class FirstFragment extends BaseFragment<GoodPresenter> implements View.OnClickListener, OnListItemClickListener, GoodView {

    @BindView(R.id.ll_bar2)
    LinearLayout ll_bar2;
    @BindView(R.id.tv_service)
    TextView tv_service;

    @BindView(R.id.iv_news)
    ImageView iv_news;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.tv_more_goods)
    TextView tv_more_goods;
    @BindView(R.id.tv_more_expert)
    TextView tv_more_expert;
    @BindView(R.id.gridView)
    NoScrollGridView gridView;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.enhance_tab_layout)
    EnhanceTabLayout tab_layout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    //适配器
    private NewsAdapter adapter;
    //页码
    private int page = 1;
    /**
     * Backs the expert grid; getExpertsList appends to it, and the grid's click handler reads it
     * by position.
     */
    private List<ExpertsList.Data> expertList = new ArrayList<>();
    /**
     * Tab titles in the same order as goodsTypeList, also used as page titles by the pager
     * adapter.
     */
    private List<String> listTitle = new ArrayList<>();
    //类型
    private List<ProductCategoryList.Data> goodsTypeList = new ArrayList<>();
    /**
     * Backs the news list; onItemClick reads the tapped entry from it by position.
     */
    private List<NewsList.Data> homeInfoList = new ArrayList<>();
    private GoodsListFragment goodsListFragment = null;

    @Override
    public View initFragment(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params are not resolved against a
        // container.
        return View.inflate(getActivity(), R.layout.fragment_first, null);
    }

    @Override
    public GoodPresenter initPresenter() {
        return new GoodPresenter();
    }

    /**
     * Registers this fragment with the presenter, which delivers its results through the GoodView
     * methods below.
     */
    @Override
    public void onAttachView() {
        mPresenter.onAttach(this);
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        // Applies the library's immersive status-bar handling to the top bar ll_bar2 before
        // requesting data.
        ImmersiveStatusBar.initStateInFragment1(this, ll_bar2);

        // Each request asks for page 1; answers arrive in getProductCategoryList, getExpertsList
        // and getNewsList, in whatever order the presenter delivers them.
        mPresenter.getProductCategoryList(mActivity, 1);
        mPresenter.getExpertsList(mActivity, 1);
        mPresenter.getNewsList(mActivity, 1);
    }

    private void initdata() {
    }

    private void InitBanner() {
    }


    /**
     * One handler serves all six bound views; ll_search and iv_search both open search.
     */
    @OnClick({R.id.iv_search, R.id.ll_search, R.id.iv_news, R.id.tv_more_expert, R.id.tv_more_goods, R.id.tv_service})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_news://资讯
                startActivity(new Intent(mActivity, NewsActivity.class));
                break;
            case R.id.tv_more_expert://更多专家
                startActivity(new Intent(mActivity, ExpertListActivity.class));
                break;
            case R.id.ll_search://搜索
            case R.id.iv_search:
                startActivity(new Intent(mActivity, SearchActivity.class));
                break;
            case R.id.tv_more_goods://更多商品
                startActivity(new Intent(mActivity, AllGoodsActivity.class));
                break;
            case R.id.tv_service://客服
                // Service flow: a signed-out user goes to login with request code 1. A signed-in
                // user without a stored nickname gets a hint dialog. Otherwise chat opens, routed
                // to a stored agent when one exists.
                if (AppUtils.islogin()) {
                    if (TextUtils.isEmpty((String) SpUtils.getData(mActivity, "user_nick_name", ""))) {
                        String data = (String) SpUtils.getData(mActivity, "user_msg", "");
                        // The dialog shows the stored user_msg text; confirming opens the profile
                        // screen so the nickname can be filled in.
                        new DefaultHintDialog(mActivity).showHintDialog2(data, new ConfirmHintDialogListener() {
                            @Override
                            public void clickConfirmButton() {
                                startActivity(new Intent(mActivity,
                                        UserInfoActivity.class));
                            }
                        });
                    } else {
                        // An empty user_agent_name means no specific agent, so chat opens without
                        // scheduling one.
                        if (TextUtils.isEmpty((String) SpUtils.getData(mActivity, "user_agent_name", ""))) {

                            // Visitor details are read from stored preferences, each with an empty
                            // default.
                            startActivity(new IntentBuilder(mActivity)
                                    .setTargetClass(ChatActivity.class)  // 设置需要使用的Activity界面（可选）
                                    .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")      // 设置要访问的技能组（必选）
                                    .setVisitorInfo(ContentFactory.createVisitorInfo(null)   // 设置访客信息
                                            .companyName((String) SpUtils.getData(mActivity, "user_company_name", ""))
                                            .phone((String) SpUtils.getData(mActivity, "user_phone", ""))
                                            .nickName((String) SpUtils.getData(mActivity, "user_nick_name", ""))
                                            .qq((String) SpUtils.getData(mActivity, "user_qq", ""))
                                            .email((String) SpUtils.getData(mActivity, "user_eamil", ""))
                                            .name((String) SpUtils.getData(mActivity, "user_name", "")))
                                    .setTitleName("示例客服")
                                    .setShowUserNick(true)
                                    .build());
                        } else {
                            // Same visitor info as above, plus a request to hand the chat to the
                            // stored agent.
                            startActivity(new IntentBuilder(mActivity)
                                    .setTargetClass(ChatActivity.class)  // 设置需要使用的Activity界面（可选）
                                    .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")      // 设置要访问的技能组（必选）
                                    .setVisitorInfo(ContentFactory.createVisitorInfo(null)   // 设置访客信息
                                            .companyName((String) SpUtils.getData(mActivity, "user_company_name", ""))
                                            .phone((String) SpUtils.getData(mActivity, "user_phone", ""))
                                            .nickName((String) SpUtils.getData(mActivity, "user_nick_name", ""))
                                            .qq((String) SpUtils.getData(mActivity, "user_qq", ""))
                                            .email((String) SpUtils.getData(mActivity, "user_eamil", ""))
                                            .name((String) SpUtils.getData(mActivity, "user_name", "")))
                                    .setScheduleAgent(ContentFactory.createAgentIdentityInfo((String) SpUtils.getData(mActivity, "user_agent_name", "")))         // 转接指定客服（可选）
                                    .setTitleName("示例客服")          // 设置聊天窗口标题（可选）
                                    .setShowUserNick(true)               // 设置聊天窗口中发送消息时是否显示客户昵称（可选）
                                    .build());
                        }

                    }
                } else {
                    startActivityForResult(new Intent(mActivity, LoginActivity.class), 1);//跳转登录
                }

                break;
        }
    }

    /**
     * position indexes homeInfoList, which the news adapter was built on; the entry's Id travels
     * as the newsId extra.
     */
    @Override
    public void onItemClick(View view, int position) {
        //跳转详情
        startActivity(new Intent(mActivity, NewsDetailActivity.class).putExtra("newsId", homeInfoList.get(position).Id));
    }

    //商品类型
    @Override
    public void getProductCategoryList(List<ProductCategoryList.Data> list) {
        if (list != null && list.size() > 0) {
            goodsTypeList.addAll(list);
            //Tab Layout
            //循环取出类型
            for (int i = 0; i < goodsTypeList.size(); i++) {
                // Titles are appended in goodsTypeList order, so tabs and pages follow that order.
                listTitle.add(goodsTypeList.get(i).Name);
            }
            for (int i = 0; i < listTitle.size(); i++) {
                tab_layout.addTab(listTitle.get(i));
            }

            // Final so the tab listener below can read it; entry i is the page for tab i.
            final List<Fragment> fragments = new ArrayList<>();
            for (int i = 0; i < goodsTypeList.size(); i++) {
                fragments.add(new GoodsListFragment(goodsTypeList.get(i).Id));
            }
            // Without a bound pager the method stops here, with the tabs already added but no
            // pages.
            if (viewPager == null) return;
            viewPager.setAdapter(new ZmPagerAdapter(getChildFragmentManager(), fragments, listTitle));
            // Page swipes update the selected tab of the inner TabLayout.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab_layout.getTabLayout()));
            tab_layout.setupWithViewPager(viewPager);
            tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Selecting a tab refreshes that page. The cast holds because every entry in
                    // fragments is a GoodsListFragment.
                    int position = tab.getPosition();
                    ((GoodsListFragment) fragments.get(position)).refresh();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
    }

    //专家列表
    @Override
    public void getExpertsList(List<ExpertsList.Data> list) {
        // A null or empty list leaves the grid unset.
        if(list!=null&&list.size()>0){
            // With more than four experts only the first four are kept; with six, indices 0 to 3
            // are shown. Both branches then build the same adapter and click handler.
            if(list.size()>4){
                //最多取前4个
                expertList.addAll(list.subList(0, 4));
                // The adapter and the click handler share expertList, so a grid position maps
                // straight to the item shown there.
                ExpertAdapter expertAdapter = new ExpertAdapter(mActivity, expertList);
                gridView.setAdapter(expertAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The whole item goes in the dataBean extra, which putExtra accepts only
                        // for Serializable or Parcelable values.
                        startActivity(new Intent(mActivity, ExpertDetailActivity.class).putExtra("dataBean", expertList.get(position)));
                    }
                });
            }else{
                //其他
                expertList.addAll(list);
                ExpertAdapter expertAdapter = new ExpertAdapter(mActivity, expertList);
                gridView.setAdapter(expertAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        startActivity(new Intent(mActivity, ExpertDetailActivity.class).putExtra("dataBean", expertList.get(position)));
                    }
                });
            }

        }

    }

    //商品列表
    @Override
    public void getProductList(List<ProductList.Data> list, String totalPage) {

    }

    //新闻列表
    @Override
    public void getNewsList(List<NewsList.Data> list) {
        // News is capped at five entries the same way; with eight, indices 0 to 4 are shown, and
        // null or empty leaves the list unset.
        if(list!=null&&list.size()>0){
            if(list.size()>5){
                //最多取前5条
                homeInfoList.addAll(list.subList(0, 5));
                // Passing this makes taps on rows call onItemClick, which reads homeInfoList.
                adapter = new NewsAdapter(mActivity, homeInfoList, R.layout.item_info_list, this);
                rv_list.setLayoutManager(new LinearLayoutManager(mActivity));
                rv_list.setAdapter(adapter);
                rv_list.setFocusableInTouchMode(false);
                rv_list.requestFocus();
            }else{
                //其他
                homeInfoList.addAll(list);
                adapter = new NewsAdapter(mActivity, homeInfoList, R.layout.item_info_list, this);
                rv_list.setLayoutManager(new LinearLayoutManager(mActivity));
                rv_list.setAdapter(adapter);
                rv_list.setFocusableInTouchMode(false);
                rv_list.requestFocus();
            }

        }
    }
}
