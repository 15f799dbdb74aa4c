/*
 * Shows the payment-success screen with two exits: one opens the order list, and the other returns
 * to MainActivity.
 */
package cn.evravex.app.ui.third.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.appoa.aframework.titlebar.BaseTitlebar;
import cn.appoa.aframework.titlebar.DefaultTitlebar;
import cn.evravex.app.MainActivity;
import cn.evravex.app.R;
import cn.evravex.app.base.BaseActivity;
import cn.evravex.app.ui.fourth.activity.MyOrderActivity;

/**
 * des:支付成功
 */
public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_order)
    TextView tv_order;
    @BindView(R.id.tv_home)
    TextView tv_home;

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_pay_success);
    }

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this).setTitle("支付成功")
                .setLineHeight(1f)
                .setBackImage(R.drawable.arrow_back_blue)
                .create();
    }

    @Override
    public void initData() {

    }

    @Override
    @OnClick({R.id.tv_home, R.id.tv_order})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_order://查看订单
                // Passes type 1 and status 0 as extras for MyOrderActivity to read.
                startActivity(new Intent(mActivity, MyOrderActivity.class).putExtra("type", 1).putExtra("status", 0));
                break;
            case R.id.tv_home://回到首页
                Intent intent=new Intent(mActivity, MainActivity.class);
                // The static toJump is set before startActivity, so it is already in place when
                // MainActivity runs; this screen is not finished.
                MainActivity.toJump = 1;
                startActivity(intent);
                break;
        }
    }
}
