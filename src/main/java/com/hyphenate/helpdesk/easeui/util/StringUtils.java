/*
 * Null-safe emptiness checks: null and zero-length strings count as empty, and whitespace-only
 * strings do not.
 */
package com.hyphenate.helpdesk.easeui.util;

/**
 * 判断字符串是否为空
 */

public class StringUtils {

    public static boolean isNotEmptyString(String string) {
        return (string!=null && string.length()>0);
    }

    public static boolean isEmptyString(String string) {
        return (string==null || string.length()<=0);
    }
}
