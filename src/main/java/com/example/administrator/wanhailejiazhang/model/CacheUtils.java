package com.example.administrator.wanhailejiazhang.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The logged-in user's values ("ID", "childIds", "realname", "avatar", "userName", ...) kept in SharedPreferences.
 */
public class CacheUtils {
    private static final String NAME = "config";

    public static void putString(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        sp.edit().putString(key, value).commit();
    }

    /** The value under key, or the literal "" when unset or empty (callers compare with == ""). */
    public static String getString(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        String value = sp.getString(key, "");
        return value == null || value.length() == 0 ? "" : value;
    }
}
