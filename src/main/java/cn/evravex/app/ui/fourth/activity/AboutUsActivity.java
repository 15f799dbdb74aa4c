package cn.evravex.app.ui.fourth.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import cn.appoa.aframework.titlebar.BaseTitlebar;
import cn.appoa.aframework.titlebar.DefaultTitlebar;
import cn.appoa.aframework.utils.AsyncRun;
import cn.evravex.app.R;
import cn.evravex.app.base.BaseActivity;
import cn.evravex.app.bean.AppShow;
import cn.evravex.app.net2.OkHttpUtils;
import cn.evravex.app.utils.LogUtils;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {

    /**
     * AboutUsActivity_ViewBinding assigns these when the activity binds; they are null before
     * binding and after unbind.
     */
    @BindView(R.id.tv_platform_wx)
    TextView tv_platform_wx;
    @BindView(R.id.tv_platform_email)
    TextView tv_platform_email;
    @BindView(R.id.tv_platform_phone)
    TextView tv_platform_phone;
    @BindView(R.id.tv_Copyrigth_CN)
    TextView tv_Copyrigth_CN;
    @BindView(R.id.tv_Copyrigth_EN1)
    TextView tv_Copyrigth_EN1;
    @BindView(R.id.tv_Copyrigth_EN2)
    TextView tv_Copyrigth_EN2;

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_about_us);
    }

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this)
                .setTitle("关于我们")
                .setLineHeight(0)
                .setBackImage(R.drawable.arrow_back_blue)
                .create();
    }

    @Override
    public void initData() {
        // initData makes the only call to the fetch, and nothing here retries it if it fails.
        getAppShow();
    }

    private void getAppShow() {
        // APP 显示设置：/Other/GetAppShow
        Map<String, String> map = new HashMap<>();
        map.put("Token", "YOUR_API_TOKEN");
        // Both callbacks dismiss the indicator shown here, so it does not stay on screen after a
        // failure.
        showLoading("加载中...");
        OkHttpUtils.getInstance().jxswPost("/Other/GetAppShow", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread, before the hop to main, because a
                // response body can be read only once and network reads are not allowed on the
                // main thread.
                final String str = response.body().string();
                LogUtils.e("获取地址列表", str.toString());
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        AppShow model = JSON.parseObject(str, AppShow.class);
                        if (model != null) {
                            // Only code 200 updates the screen, using the first item of data; its
                            // fields are set as they arrive, so a null field shows as empty text.
                            if (model.getCode() == 200) {
                                AppShow.Data data = model.data.get(0);
                                if (data != null) {
                                    // 公总号、邮箱 、电话
                                    tv_platform_wx.setText(data.WxGZH);
                                    tv_platform_email.setText(data.Email);
                                    tv_platform_phone.setText(data.Phone);

                                    // 中文版权
                                    tv_Copyrigth_CN.setText(data.Copyrigth_CN);

                                    // 英文版权
                                    tv_Copyrigth_EN1.setText(data.Copyrigth_EN1);
                                    tv_Copyrigth_EN2.setText(data.Copyrigth_EN2);
                                }
                            }
                        }
                    }
                });
            }
        });
    }
}
