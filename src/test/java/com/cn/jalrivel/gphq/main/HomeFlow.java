package com.cn.jalrivel.gphq.main;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.cn.jalrivel.gphq.TestSupport;
import com.cn.jalrivel.gphq.base.application.MyApplication;
import com.cn.jalrivel.gphq.base.utils.DataThread;
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.base.utils.SharedHelper;
import com.cn.jalrivel.gphq.main.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the app's start does before MainActivity (user from the store, quote polling), and typing into a field. */
public final class HomeFlow {
    private HomeFlow() {
    }

    /** As FirstActivity: the stored user (none after a fresh install) and the quote thread. */
    public static void appStarted() {
        TestSupport.server();
        MyApplication.getInstance().setUserDto(MainUtils.initUser(new SharedHelper(RuntimeEnvironment.getApplication()).getShare("user")));
        MyApplication.getInstance().getVipList().clear();
        // A new start after an earlier test's application ended gets a fresh thread.
        if (DataThread.getShareDataThread().getState() == Thread.State.NEW) {
            DataThread.getShareDataThread().startThread();
        }
    }

    /** MainActivity as FirstActivity starts it (no extras). */
    public static MainActivity main() {
        appStarted();
        return Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
