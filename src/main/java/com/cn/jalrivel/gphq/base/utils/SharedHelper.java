package com.cn.jalrivel.gphq.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Opens the app's private SharedPreferences files by name.
 */
public class SharedHelper {
    private Context context;

    public SharedHelper(Context context) {
        this.context = context;
    }

    public SharedPreferences getShare(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
