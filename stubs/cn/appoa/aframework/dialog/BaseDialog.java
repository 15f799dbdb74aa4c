package cn.appoa.aframework.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.appoa.aframework.listener.OnCallbackListener;
import zm.bus.event.BusProvider;

/**
 * Stand-in for the aframework library's dialog base (not served by Maven Central). The
 * constructor builds the dialog through {@link #initDialog(Context)}; the dialog object is
 * registered on the app's event bus while it is shown by {@link #showDialog()}.
 */
public abstract class BaseDialog implements View.OnClickListener {

    protected Context context;
    protected Dialog dialog;
    protected OnCallbackListener onCallbackListener;
    private ProgressDialog loading;
    private boolean registered;

    public BaseDialog(Context context) {
        this.context = context;
        this.dialog = initDialog(context);
    }

    public BaseDialog(Context context, OnCallbackListener onCallbackListener) {
        this(context);
        this.onCallbackListener = onCallbackListener;
    }

    public abstract Dialog initDialog(Context context);

    public void setOnCallbackListener(OnCallbackListener onCallbackListener) {
        this.onCallbackListener = onCallbackListener;
    }

    public void showDialog() {
        if (!registered) {
            BusProvider.getInstance().register(this);
            registered = true;
        }
        if (dialog != null && !dialog.isShowing()) dialog.show();
    }

    public void dismissDialog() {
        if (registered) {
            BusProvider.getInstance().unregister(this);
            registered = false;
        }
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    /** A dialog in the middle of the screen, sized by its content. */
    public Dialog initCenterToastDialog(View view, Context context) {
        return initMatchWrapDialog(view, context, Gravity.CENTER, 0, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** A full-width dialog at the bottom of the screen that slides like the input method. */
    public Dialog initBottomInputMethodDialog(View view, Context context) {
        return initMatchWrapDialog(view, context, Gravity.BOTTOM, android.R.style.Animation_InputMethod);
    }

    /** A full-width dialog, sized by its content, at the given gravity and with the given animation. */
    public Dialog initMatchWrapDialog(View view, Context context, int gravity, int animStyle) {
        return initMatchWrapDialog(view, context, gravity, animStyle, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private Dialog initMatchWrapDialog(View view, Context context, int gravity, int animStyle, int width) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(gravity);
        if (animStyle != 0) window.setWindowAnimations(animStyle);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return dialog;
    }

    public void showLoading(CharSequence message) {
        if (loading == null) {
            loading = new ProgressDialog(context);
            loading.setCanceledOnTouchOutside(false);
        }
        loading.setMessage(message);
        if (!loading.isShowing()) loading.show();
    }

    public void dismissLoading() {
        if (loading != null && loading.isShowing()) loading.dismiss();
    }
}
