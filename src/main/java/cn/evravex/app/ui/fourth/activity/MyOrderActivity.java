/*
 * Shows the user's orders in five tabs: all, awaiting payment, awaiting shipment, awaiting receipt
 * and completed. Each tab holds an OrderListFragment given its tab index from 0 to 4. The launch
 * intent must carry a nonzero "type", and "status" chooses the tab opened first.
 */
package cn.evravex.app.ui.fourth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import cn.appoa.aframework.adapter.ZmPagerAdapter;
import cn.appoa.aframework.titlebar.BaseTitlebar;
import cn.appoa.aframework.titlebar.DefaultTitlebar;
import cn.evravex.app.R;
import cn.evravex.app.base.BaseActivity;
import cn.evravex.app.ui.fourth.fragment.OrderListFragment;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private int type,status;

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_my_order);
    }

    @Override
    public void initIntent(Intent mIntent) {
        // A missing or zero type calls finish, but setup still continues, because finish does not
        // stop this method.
        type = mIntent.getIntExtra("type", 0);
        if (type == 0) {
            finish();
        }
        // status is a tab index; for example, 1 opens the awaiting-payment tab.
        status = mIntent.getIntExtra("status", 0);
    }


    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this).setTitle("全部订单").setLineHeight(1f).setBackImage(R.drawable.arrow_back_blue).create();
    }

    @Override
    public void initView() {
    }

    List<Fragment> listFragment;

    @Override
    public void initData() {
        List<String> listTitles = new ArrayList<>();
        listTitles.add("全部");
        listTitles.add("待付款");
        listTitles.add("待发货");
        listTitles.add("待收货");
        listTitles.add("已完成");
        listFragment = new ArrayList<>();
        // Fragment index i matches the title at position i in listTitles, and the fragment
        // receives i as its argument.
        for (int i = 0; i < 5; i++) {
            listFragment.add(new OrderListFragment(i));

        }

        viewPager.setAdapter(new ZmPagerAdapter(mFragmentManager, listFragment, listTitles));
        tabLayout.setupWithViewPager(viewPager);
        // The selection is deferred with post so that it applies after the tabs have been set up
        // with the pager.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(status);
            }
        });
    }

}
