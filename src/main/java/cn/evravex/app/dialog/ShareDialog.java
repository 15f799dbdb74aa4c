/*
 * Bottom-sheet share panel with four actions: a plain close, sharing a web link to a WeChat chat,
 * sharing it to WeChat Moments, or copying the link to the clipboard. showDialog stores the link
 * and description and then shows the underlying dialog. Each share or copy therefore uses the
 * values from the most recent showDialog call. Every action closes the panel after it runs.
 */
package cn.evravex.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.appoa.aframework.dialog.BaseDialog;
import cn.evravex.app.R;
import cn.evravex.app.utils.ShareUtils;
import cn.evravex.app.utils.ToastUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享面板
 */
public class ShareDialog extends BaseDialog {
    private TextView tv_ok;
    private TextView tv_weixin;
    private TextView tv_friend;
    private TextView tv_copy;
    private Context mContext;
    /**
     * Used as the share title only for the chat share; the Moments share passes the description in
     * that slot instead.
     */
    private String title = "砼讯";
    /**
     * Set by showDialog; passed to shareWeb in two link positions and also used as the text the
     * copy action puts on the clipboard.
     */
    private String link1 = "";
    private String description = "";
    private String imageUrl = "https://oss.example/watermark/share.png";
    private String share_image = "";

    public ShareDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public Dialog initDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_share, null);
        tv_ok = view.findViewById(R.id.tv_ok);
        tv_weixin = view.findViewById(R.id.tv_weixin);
        tv_friend = view.findViewById(R.id.tv_friend);
        tv_copy = view.findViewById(R.id.tv_copy);
        tv_ok.setOnClickListener(this);
        tv_weixin.setOnClickListener(this);
        tv_friend.setOnClickListener(this);
        tv_copy.setOnClickListener(this);
        return initMatchWrapDialog(view, context, Gravity.BOTTOM,
                android.R.style.Animation_InputMethod);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                dismissDialog();
                break;
            //分享微信
            case R.id.tv_weixin:
                // The cast requires the framework's context field to hold an Activity; any other
                // Context type throws ClassCastException here.
                ShareUtils.shareWeb((Activity) context, link1, title, description, link1,
                        R.drawable.icon_logo, SHARE_MEDIA.WEIXIN);
                dismissDialog();
                break;
            //分享朋友圈
            case R.id.tv_friend:
                // Here description fills both the title and the text slots, unlike the chat share
                // above.
                ShareUtils.shareWeb((Activity) context, link1, description, description, link1,
                        R.drawable.icon_logo, SHARE_MEDIA.WEIXIN_CIRCLE);
                dismissDialog();
                break;
            case R.id.tv_copy:
                // Uses the constructor's context to reach the clipboard service, then confirms the
                // copy with a toast before closing.
                ClipboardManager cmb = (ClipboardManager) mContext
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(link1);
                ToastUtils.showToast(mContext, "复制成功");
                dismissDialog();
                break;

        }

    }

    /**
     * Use this instead of a bare show when the link changes, because the click handlers read link1
     * and description from the fields set here.
     */
    public void showDialog(String link1, String description) {
        this.link1 = link1;
        this.description = description;
        dialog.show();
    }

}
