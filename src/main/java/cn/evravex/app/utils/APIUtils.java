/*
 * Holds two helpers. One checks whether a "yyyy-MM-dd" date string falls on the current day. The
 * other spaces a TabLayout's tabs equally with given side margins by reaching its private tab
 * strip through reflection.
 */
package cn.evravex.app.utils;

import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class APIUtils {

    /**
     * One SimpleDateFormat per thread, since a SimpleDateFormat instance keeps mutable parse
     * state.
     */
    private static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<SimpleDateFormat>();


    private static SimpleDateFormat getDateFormat() {
        // Created lazily the first time each thread asks for it.
        if (DateLocal.get() == null) {
            DateLocal.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }
        return DateLocal.get();
    }

    /**
     * 判断给定字符串时间是否为今日
     *
     * @param sdate "yyyy-MM-dd"格式的日期
     * @return boolean
     */
    public static boolean IsToday(String sdate) throws ParseException {
        boolean b = false;
        Calendar today = Calendar.getInstance();// 今天
        today.setTime(new Date(System.currentTimeMillis()));// 赋值
        Calendar time = Calendar.getInstance();
        // Throws ParseException when the text does not start with a parseable date; the result is
        // midnight in the default time zone.
        Date date = getDateFormat().parse(sdate);// 把传入的时间格式转换成"yyyy-MM-dd"格式的Data类型时间
        time.setTime(date);
        // Year is checked first, so the same day of year in another year gives false.
        if (time.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            int diffDay = time.get(Calendar.DAY_OF_YEAR)
                    - today.get(Calendar.DAY_OF_YEAR);
            if (diffDay == 0) {
                b = true;
            }
        }
        return b;
    }

    /**
     * 设置tab左右间距
     *
     * @param tabs         TabLayout
     * @param leftDip  左边距
     * @param rightDip 右边距
     */
    public static void setTabLayoutIndicator(TabLayout tabs, int leftDip, int rightDip) {
        if (tabs == null) return;
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip;
        try {
            // getDeclaredField searches only the runtime class of tabs; if the field is not
            // declared there, the method prints the trace and returns unchanged.
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }

        tabStrip.setAccessible(true);
        LinearLayout ll_tab;
        try {
            ll_tab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return;
        }

        // Dip converts to pixels with the system display metrics and is truncated: 10 dip at
        // density 2.0 gives 20 px.
        int left = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics()));
        int right = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics()));

        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Zero width with weight 1 makes every tab an equal share of the strip; the padding is
            // cleared so the margins alone set the gaps.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
