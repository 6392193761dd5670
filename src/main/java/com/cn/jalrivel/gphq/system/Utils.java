/*
 * Static helpers used across screens. getScreenWidth and showToast read Profile.mContext directly,
 * so it must be set before either is called. A single progress dialog is kept in a static field,
 * so at most one is tracked at a time, and showing a new one first closes the old one.
 */
package com.cn.jalrivel.gphq.system;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import java.io.Closeable;
import java.io.IOException;

/**
 * Small static helpers: opening screens, screen metrics, version, toast, a shared progress dialog.
 */
public class Utils {
    private static ProgressDialog progressDialog;

    public static void jump2Activity(Context context, Class<?> cls) {
        jump2Activity(context, cls, null);
    }

    public static void jump2Activity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Starting an activity from a context that is not an Activity, such as the application
        // context, requires FLAG_ACTIVITY_NEW_TASK. An Activity context starts the new screen in
        // its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static int getScreenWidth() {
        return Profile.mContext.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimen. In that case 0 pixels is
        // returned instead of a lookup with id 0, which would throw.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /** versionName of the installed app, or "" when unknown. */
    public static String getVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void showToast(String msg) {
        Toast.makeText(Profile.mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showProgressDialog(Activity activity) {
        // Closing the earlier dialog first means a second call cannot leave it on screen with no
        // reference left to dismiss it.
        dismissProgressDialog();
        // Needs an Activity, since the dialog opens a window on it. The static field keeps that
        // Activity reachable until dismissProgressDialog runs.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("加载中…");
        progressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Cleared even when the dialog is no longer showing, so the old dialog and its
            // Activity are not kept.
            progressDialog = null;
        }
    }

    public static void closeStream(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                // A failing close is printed and swallowed, so callers can use this in a finally
                // block without nesting another try.
                e.printStackTrace();
            }
        }
    }
}
