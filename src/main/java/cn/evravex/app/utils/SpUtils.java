/*
 * Writes choose the SharedPreferences setter by the value's runtime type, and reads choose the
 * getter by the default's type. So a key must be read with a default of the same type it was
 * written with.
 */
package cn.evravex.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings and signed-in user, in one SharedPreferences file. A value is read
 * with the type of its default.
 */
public class SpUtils {

    private static final String FILE_NAME = "evravex_data";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putData(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, such as Double, is stored as its toString text. A null value removes
            // the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk in the background, but getData sees the new value at once.
        editor.apply();
    }

    public static Object getData(Context context, String key, Object defValue) {
        SharedPreferences sp = sp(context);
        if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        }
        // String and other defaults read as strings, so getData(ctx, "user_token", "") gives ""
        // when the key is absent. A key stored with another type throws ClassCastException here.
        return sp.getString(key, defValue == null ? null : defValue.toString());
    }

    public static void clearData(Context context) {
        // This removes every key in the file, both the signed-in user and the settings.
        sp(context).edit().clear().apply();
    }
}
