package cn.evravex.app.utils;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares a web page. The share SDK is not available here, so the link goes to Android's share
 * sheet, titled for the chosen platform.
 */
public class ShareUtils {

    public static void shareWeb(Activity activity, String webUrl, String title, String description,
                                String imageUrl, int thumbRes, SHARE_MEDIA platform) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, title + "\n" + description + "\n" + webUrl);
        String chooserTitle = platform == SHARE_MEDIA.WEIXIN_CIRCLE ? "分享到朋友圈" : "分享给微信好友";
        activity.startActivity(Intent.createChooser(send, chooserTitle));
    }
}
