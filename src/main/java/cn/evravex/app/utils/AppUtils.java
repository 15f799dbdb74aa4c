/*
 * Static, stateless helpers for UI and device tasks. The login check reads the stored user id
 * through SpUtils with the application context, so it needs no Activity. The update prompt reuses
 * openBrowser for its download button. The image loader wraps Glide so that callers get the
 * decoded bitmap as well as the view update.
 */
package cn.evravex.app.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import cn.appoa.aframework.app.AfApplication;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import zm.imageloader.LoadingBitmapListener;

public class AppUtils {

    public static Context getContext() {
        return AfApplication.appContext;
    }

    /** Signed in while a user is stored (login stores it, logout clears it). */
    public static boolean islogin() {
        // The empty-string default means a missing key and a stored empty id both count as signed
        // out.
        return !TextUtils.isEmpty((String) SpUtils.getData(getContext(), "user_id", ""));
    }

    /** A dialog showing the view, with the given style and gravity. */
    public static Dialog createDialog(Activity activity, View view, int style, int gravity) {
        Dialog dialog = new Dialog(activity, style);
        // This must come before setContentView, since Android throws when a window feature is
        // requested after content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(gravity);
        return dialog;
    }

    /** The phone's IMEI; the Android id where the system doesn't give it. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        String id = null;
        // Without READ_PHONE_STATE the telephony lookup is skipped and the Android id is used
        // instead.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            try {
                id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            } catch (SecurityException e) {
                id = null;
            }
        }
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // Never returns null; it returns an empty string when neither id can be had.
        return id == null ? "" : id;
    }

    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a non-Activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK or Android throws.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Offers a newer version: its notes, and a button that opens its download address. A forced
     * update ("1") can't be put off.
     */
    public static void update(final Activity activity, String force, String content, String title,
                              final String downloadUrl) {
        // Only the exact string "1" forces the update. For example, force "0" or null gives a
        // cancelable dialog with both buttons, while "1" gives one button and ignores back
        // presses.
        boolean forced = "1".equals(force);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(TextUtils.isEmpty(title) ? "发现新版本" : title)
                .setMessage(content)
                .setCancelable(!forced)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openBrowser(activity, downloadUrl);
                    }
                });
        // A null listener makes the negative button only dismiss the dialog.
        if (!forced) builder.setNegativeButton("以后再说", null);
        builder.show();
    }

    /** Loads the picture at the url into the view and hands the bitmap to the listener. */
    public static void loadingBitmap(String url, ImageView imageView, int defaultResId,
                                     final LoadingBitmapListener listener) {
        // asBitmap makes Glide decode to a Bitmap so the listener can receive one. defaultResId is
        // shown both while the image loads and when it fails.
        Glide.with(imageView.getContext()).load(url).asBitmap()
                .placeholder(defaultResId).error(defaultResId)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
                        // The super call puts the bitmap into the view before the listener is
                        // told. The listener may be null.
                        super.onResourceReady(resource, animation);
                        if (listener != null) listener.loadingBitmapSuccess(resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, android.graphics.drawable.Drawable errorDrawable) {
                        // The super call shows the error drawable, here defaultResId.
                        super.onLoadFailed(e, errorDrawable);
                        if (listener != null) listener.loadingBitmapFailed();
                    }
                });
    }
}
