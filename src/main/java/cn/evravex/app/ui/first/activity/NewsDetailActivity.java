/*
 * Shows one news article. initData reads the "newsId" extra and posts it with a token to
 * /Info/GetNewsDetail through OkHttpUtils. The response is parsed on the main thread into
 * NewsList, and its first Data entry fills the title, time, HTML text and WebView. That entry also
 * sets description and ShareURL, which the title bar's share menu passes to a ShareDialog. A
 * loading indicator is shown before the request and dismissed on both failure and response.
 */
package cn.evravex.app.ui.first.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import cn.appoa.aframework.titlebar.BaseTitlebar;
import cn.appoa.aframework.titlebar.DefaultTitlebar;
import cn.appoa.aframework.utils.AsyncRun;
import cn.evravex.app.R;
import cn.evravex.app.app.MyApplication;
import cn.evravex.app.base.BaseActivity;
import cn.evravex.app.bean.NewsList;
import cn.evravex.app.dialog.ShareDialog;
import cn.evravex.app.net2.OkHttpUtils;
import cn.evravex.app.utils.LogUtils;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 *  新闻详情Activity
 */
public class NewsDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_Content)
    TextView tv_Content;
    @BindView(R.id.webView)
    WebView webView;

    private WebSettings webSettings;

    private ShareDialog dialog;

    /**
     * Both stay empty until setDetail runs, so a share tapped before the response arrives passes
     * two empty strings to the dialog.
     */
    private String description = "";
    private String ShareURL = "";

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_enws_detail);

    }

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this)
                .setTitle("新闻详情")//标题
                .setLineHeight(1.0F)//底部线的高度
                .setBackImage(R.drawable.arrow_back_blue)//设置返回按钮的图片
                .setMenuText("分享")//右边的按钮
                .setMenuListener(new BaseTitlebar.OnClickMenuListener() {
                    @Override
                    public void onClickMenu(View v) {
                        // A new dialog is created on every tap, so this field only ever holds the
                        // most recent one.
                        dialog = new ShareDialog(mActivity);
                        dialog.showDialog(ShareURL,description);
                    }
                })
                .create();
    }

    @Override
    public void initData() {

        //从前一个页面获取所需要的信息传过来就行
        Intent intent = getIntent();
        //新闻ID
        String newsId = intent.getStringExtra("newsId");

        // The request is asynchronous, so the WebView settings below are applied while the call is
        // in flight.
        getDetail(newsId);//获取新闻详情

        webSettings = webView.getSettings();
        // The WebView does not scroll on its own and shows no scrollbars; it decodes text as UTF-8
        // and runs JavaScript.
        webView.setScrollContainer(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptEnabled(true);
    }

    /**
     * 获取新闻详情
     */
    private void getDetail(String newId) {
        Map<String, String> params = new HashMap<>();
        params.put("Token", "YOUR_API_TOKEN");
        params.put("NewsId", newId);
        showLoading("加载中...");
        OkHttpUtils.getInstance().jxswPost("/Info/GetNewsDetail", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp delivers callbacks off the main thread, so the loader is dismissed
                // through AsyncRun.runInMain.
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the callback thread, before posting, because string()
                // consumes the whole response stream.
                final String s = response.body().string();
                    LogUtils.e("获取通知详情",s.toString());
                    AsyncRun.runInMain(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            // Only element 0 of data is shown. A null parse result or a null or
                            // empty data list leaves the views untouched, except that the loader
                            // is gone.
                            NewsList newsList = JSON.parseObject(s, NewsList.class);
                            if (newsList != null){
                                List<NewsList.Data> data = newsList.data;
                                if (data != null && !data.isEmpty()){
                                    setDetail(data.get(0));
                                }
                            }
                        }
                    });
            }
        });
    }

    /**
     * 设置新闻详情内容
     */
    private void setDetail(NewsList.Data detail){
        tv_title.setText(detail.Title);
        description = detail.Title;
        ShareURL = detail.ShareURL;
        tv_time.setText(detail.PublicTime);
        // The content is shown twice: as Html-parsed text in tv_Content, and as a page in the
        // WebView with MyApplication.add prepended and an empty base URL.
        tv_Content.setText(Html.fromHtml(detail.Content));
        //webView显示
        webView.loadDataWithBaseURL("",MyApplication.add+detail.Content,"text/html", "UTF-8", null);
    }

}
