/*
 * Keeps the application Context and a Configuration with logging enabled in static fields, set by
 * initProfile.
 */
package com.cn.jalrivel.gphq.system;

import android.content.Context;

public class Profile {

    public static Context mContext;
    public static Configuration mConfiguration;

    public static void initProfile(Context context) {
        mContext = context;
        mConfiguration = new Configuration();
        mConfiguration.setEnableLog(true);
    }
}
