/*
 * Shows one notice message. initData reads "msgId" from the launch intent, getDetail posts it with
 * the saved token and user id, and initDetail fills the title, time and content on the main
 * thread. A loading indicator covers the request and is dismissed on failure or on any response.
 */
package cn.evravex.app.ui.fourth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import cn.appoa.aframework.titlebar.BaseTitlebar;
import cn.appoa.aframework.titlebar.DefaultTitlebar;
import cn.appoa.aframework.utils.AsyncRun;
import cn.evravex.app.R;
import cn.evravex.app.app.MyApplication;
import cn.evravex.app.base.BaseActivity;
import cn.evravex.app.bean.MessageNotice;
import cn.evravex.app.net2.OkHttpUtils;
import cn.evravex.app.utils.LogUtils;
import cn.evravex.app.utils.SpUtils;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 消息-通知-详情
 */

public class NoticeMessageDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_Content)
    TextView tv_Content;

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_message_notice_detail);
    }

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this).setTitle("消息详情").setLineHeight(1f).setBackImage(R.drawable.arrow_back_blue).create();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        getDetail(intent.getStringExtra("msgId"));
    }

    /**
     * OkHttp calls back on a background thread, so both the loading dismissal and the view updates
     * are posted to the main thread.
     */
    private void getDetail(String msgId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("Token", (String) SpUtils.getData(mActivity, "user_token", ""));
        params.put("UserId", MyApplication.mID);
        params.put("MsgId", msgId);
        showLoading("加载中...");
        OkHttpUtils.getInstance().jxswPost("/User/UserMsgDetails", params, new okhttp3.Callback() {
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
                // The body is read on the background thread, and only the final string is passed
                // into the main-thread runnable.
                final String responseText = response.body().string();
                LogUtils.e("获取通知详情", responseText.toString());
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                            dismissLoading();
                            MessageNotice notice = JSON.parseObject(responseText,MessageNotice.class);
                            // A null parse result, a code other than 200 or no data leaves the
                            // screen blank. Only the first element of data is shown.
                            if (notice != null) {
                                List<MessageNotice.Data> items = notice.data;
                                if (notice.getCode() == 200 && items != null && items.size() > 0) {
                                    initDetail(items.get(0));
                                }
                            }

                    }
                });
            }
        });
    }

    /**
     * Content is treated as HTML and rendered as styled text, while Title and AddTime are shown as
     * plain strings.
     */
    private void initDetail(MessageNotice.Data data) {
        tv_title.setText(data.Title);
        tv_time.setText(data.AddTime);
        tv_Content.setText(Html.fromHtml(data.Content));
    }
}
