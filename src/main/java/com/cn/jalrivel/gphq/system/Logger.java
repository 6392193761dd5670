/*
 * Wraps android.util.Log so debug, info and error lines are written only when
 * Profile.mConfiguration exists and has logging enabled. Until Profile sets its configuration,
 * every call is silently dropped.
 */
package com.cn.jalrivel.gphq.system;

import android.util.Log;

/**
 * android.util.Log, switched by Profile's Configuration.isEnableLog().
 */
public class Logger {

    private static boolean enabled() {
        return Profile.mConfiguration != null && Profile.mConfiguration.isEnableLog();
    }

    public static void d(String tag, String msg) {
        if (enabled()) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (enabled()) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (enabled()) {
            Log.e(tag, msg);
        }
    }
}
