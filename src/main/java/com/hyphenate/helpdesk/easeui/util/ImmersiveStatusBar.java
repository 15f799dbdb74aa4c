/*
 * Makes the status bar translucent and gives a placeholder view the status bar's height, so the
 * content below it starts under the bar. Each init method reads the height through one of the two
 * getters, writes it into the view's existing layout params and shows the view. Only
 * initStateInActivity and initStateInFragment also set window flags, and only on API 19 or later.
 * The getters look up the platform's internal status_bar_height dimension by reflection and return
 * 0 if any step throws, which leaves the placeholder visible with zero height.
 */
package com.hyphenate.helpdesk.easeui.util;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.lang.reflect.Field;

public class ImmersiveStatusBar {

    /**
     * 沉浸式状态栏，Activity中的使用
     * @param activity
     * @param mTopView
     */
    public static void initStateInActivity(Activity activity, LinearLayout mTopView){
        // 4.4及以上版本开启
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//19
            // A translucent status bar lets the window draw behind it, which is why the
            // placeholder below is given the bar's height.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            mTopView.setVisibility(View.VISIBLE);
            // The height comes back in pixels; for example, a 24dp bar on a 3x density screen
            // gives 72.
            int result = getStatusBarHeightInActivity(activity);
            // The cast needs mTopView to sit inside a LinearLayout, since the parent decides the
            // params type; any other parent throws ClassCastException here.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTopView.getLayoutParams();
            params.height = result;
            mTopView.setLayoutParams(params);
        }
    }

    /**
     * 获取Activity的状态栏高度，失败时返回0
     * @param activity
     */
    public static int getStatusBarHeightInActivity(Activity activity) {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0, statusBarHeight = 0;
        try {
            // The internal resource class is loaded by name, so any failure in this chain (missing
            // class, field or resource) is caught below and yields 0.
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            // The field is static, so the instance passed to field.get is not used to read it.
            field = c.getField("status_bar_height");
            // The field's value is a resource id, and parsing its string form turns it back into
            // an int for getDimensionPixelSize.
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = activity.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }


    /**
     * 沉浸式状态栏，Fragment中的使用
     *
     * @param fragment
     * @param tv_title
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void initStateInFragment(Fragment fragment, LinearLayout tv_title) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//19
            // The translucent flag is cleared and then added again.
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is an API 21 constant, which matches the
            // RequiresApi annotation.
            fragment.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            fragment.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            fragment.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int result = getStatusBarHeightInFragment(fragment);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_title.getLayoutParams();
            params.height = result;
            tv_title.setLayoutParams(params);
            tv_title.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化状态栏
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void initStateInFragment1(Fragment fragment, LinearLayout mTopView) {
        // No window flags are set here, so the spacer only lines up if the window already draws
        // behind the status bar.
        int result = getStatusBarHeightInFragment(fragment);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTopView.getLayoutParams();
        params.height = result;
        mTopView.setLayoutParams(params);
        mTopView.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化状态栏
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void initStateInFragment2(Fragment fragment, RelativeLayout mTopView) {
        // Same steps as initStateInFragment1, but for a view whose parent is a RelativeLayout.
        int result = getStatusBarHeightInFragment(fragment);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTopView.getLayoutParams();
        params.height = result;
        mTopView.setLayoutParams(params);
        mTopView.setVisibility(View.VISIBLE);
    }



    /**
     * 获取Fragment所在的Activity的状态栏高度，失败时返回0
     * @param fragment
     * @return
     */
    public static int getStatusBarHeightInFragment(Fragment fragment) {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0, statusBarHeight = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            // The fragment must be attached when this runs, because getActivity() returns null
            // otherwise.
            statusBarHeight = fragment.getActivity().getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

}
