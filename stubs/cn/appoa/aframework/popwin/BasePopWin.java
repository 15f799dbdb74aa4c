package cn.appoa.aframework.popwin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Stand-in for the aframework library's popup base (not served by Maven Central). The constructor
 * builds the popup through {@link #initPop(Context)}.
 */
public abstract class BasePopWin implements View.OnClickListener {

    protected Context context;
    protected PopupWindow pop;

    public BasePopWin(Context context) {
        this.context = context;
        this.pop = initPop(context);
    }

    public abstract PopupWindow initPop(Context context);

    /** A full-width popup sized by its content. */
    public PopupWindow initMatchWrapPop(View view) {
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }

    /** Shows the popup below the given view. */
    public void showAsDown(View anchor) {
        if (pop != null && !pop.isShowing()) pop.showAsDropDown(anchor);
    }

    /** Closes the popup; safe to call again from its own dismiss listener. */
    public void dismissPop() {
        if (pop != null && pop.isShowing()) pop.dismiss();
    }
}
