package cn.evravex.app.jpush;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Rules of the push service for aliases and tags.
 */
public class JPushUtils {

    /** Letters, digits, Chinese characters and _!@#$&*+=.| only. */
    private static final Pattern VALID = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$");

    public static boolean isValidTagAndAlias(String s) {
        return !TextUtils.isEmpty(s) && VALID.matcher(s).matches();
    }
}
