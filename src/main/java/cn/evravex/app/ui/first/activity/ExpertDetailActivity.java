/*
 * Shows one expert passed in through the intent. The photo is loaded with Glide, the name,
 * position and intro fill the text views, and the content is shown as HTML in a WebView. Nothing
 * is fetched here: everything comes from the ExpertsList.Data extra under the key dataBean, which
 * ExpertListActivity puts there when an expert is tapped.
 */
package cn.evravex.app.ui.first.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.appoa.aframework.titlebar.BaseTitlebar;
import cn.appoa.aframework.titlebar.DefaultTitlebar;
import cn.evravex.app.R;
import cn.evravex.app.app.MyApplication;
import cn.evravex.app.base.BaseActivity;
import cn.evravex.app.bean.ExpertsList;

import com.bumptech.glide.Glide;

public class ExpertDetailActivity extends BaseActivity {

    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_Intro)
    TextView tv_Intro;
    @BindView(R.id.tv_Content)
    TextView tv_Content;
    @BindView(R.id.webView)
    WebView webView;
    private WebSettings webSettings;

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_expert_detail);
    }

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this)
                .setTitle("专家详情")
                .setLineHeight(1)
                .setBackImage(R.drawable.arrow_back_blue)
                .create();
    }

    @Override
    public void initData() {
         // The WebView's own scrolling and both scroll bars are turned off, and text defaults to
         // UTF-8 before any content is loaded.
         webSettings = webView.getSettings();
        webView.setScrollContainer(false);
        webView.setVerticalScrollBarEnabled(false);//取消竖向滚动条
        webView.setHorizontalScrollBarEnabled(false);//取消横向滚动条
        webSettings.setDefaultTextEncodingName("UTF-8");
        //支持javascript
        webSettings.setJavaScriptEnabled(true);


        ExpertsList.Data dataBean = (ExpertsList.Data) getIntent().getSerializableExtra("dataBean");
        // Without the extra, every view keeps what the layout gives it and the WebView loads
        // nothing.
        if (dataBean != null) {
            // HeadPath is appended to a fixed host; default_img is shown while the image loads and
            // if loading fails.
            Glide.with((Activity) mActivity).load("http://api.expertapp.example"+dataBean.HeadPath).error(R.drawable.default_img).placeholder(R.drawable.default_img).into(iv_image);
            tv_name.setText(dataBean.Name);
            tv_level.setText(dataBean.Position);
            tv_Intro.setText(dataBean.Intro);
            // The content is prefixed with MyApplication.add and given to the WebView as UTF-8
            // HTML.
            webView.loadDataWithBaseURL("", MyApplication.add + dataBean.Content, "text/html", "UTF-8",null);
        }
    }



}
