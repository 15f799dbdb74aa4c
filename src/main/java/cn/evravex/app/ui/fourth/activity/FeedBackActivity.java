/*
 * Lets the user type feedback and posts it with the stored token and user id; empty text only
 * shows a prompt toast. A loading dialog covers the request. Both network callbacks post back to
 * the main thread to close the dialog. On a parsed reply the server message is toasted, and the
 * screen closes only when the code is 200. A network failure closes the dialog without any
 * message.
 */
package cn.evravex.app.ui.fourth.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.appoa.aframework.titlebar.BaseTitlebar;
import cn.appoa.aframework.titlebar.DefaultTitlebar;
import cn.appoa.aframework.utils.AsyncRun;
import cn.appoa.aframework.utils.AtyUtils;
import cn.evravex.app.R;
import cn.evravex.app.app.MyApplication;
import cn.evravex.app.base.BaseActivity;
import cn.evravex.app.bean.BaseModel;
import cn.evravex.app.net2.OkHttpUtils;
import cn.evravex.app.utils.SpUtils;
import cn.evravex.app.utils.ToastUtils;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Sends the user's feedback to the server: /User/UserFeedBack.
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_content;

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_feedback);
    }

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this)
                .setTitle("意见反馈")
                .setLineHeight(0)
                .setBackImage(R.drawable.arrow_back_blue)
                .create();
    }

    @Override
    public void initView() {
        et_content = findViewById(R.id.et_content);
        // onClick does not check the view id, so every click it receives starts a submit.
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String content = AtyUtils.getText(et_content);
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(mActivity, "请输入反馈内容");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // A missing stored token is sent as an empty string.
        map.put("Token", (String) SpUtils.getData(mActivity, "user_token", ""));
        map.put("UserId", MyApplication.mID);
        map.put("Content", content);
        // The dialog is shown before the request starts, and each callback path closes it.
        showLoading("提交中...");
        OkHttpUtils.getInstance().jxswPost("/User/UserFeedBack", map, new Callback() {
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
                // The body is read here on the network thread, because it can be read only once,
                // and the string is handed to the main thread.
                final String str = response.body().string();
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // A null parse result skips both the toast and finish, leaving the screen
                        // open after the dialog closes.
                        BaseModel model = JSON.parseObject(str, BaseModel.class);
                        if (model != null) {
                            ToastUtils.showToast(mActivity, model.getMessage());
                            // Any other code leaves the screen open with the entered text still in
                            // place.
                            if (model.getCode() == 200) {
                                finish();
                            }
                        }
                    }
                });
            }
        });
    }
}
