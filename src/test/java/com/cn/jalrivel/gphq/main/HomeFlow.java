package com.cn.jalrivel.gphq.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.TestSupport;
import com.cn.jalrivel.gphq.base.application.MyApplication;
import com.cn.jalrivel.gphq.base.utils.DataThread;
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.base.utils.SharedHelper;
import com.cn.jalrivel.gphq.login.activity.LoginByPassActivity;
import com.cn.jalrivel.gphq.main.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the app's start does before MainActivity (user from the store, quote polling), and a login through the screen. */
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

    /** Logs in on the password screen and waits until it closes and the service list has come. */
    public static void login(String loginStr, String password) {
        LoginByPassActivity login = Robolectric.buildActivity(LoginByPassActivity.class).setup().get();
        type(login, R.id.userId, loginStr);
        type(login, R.id.password, password);
        login.findViewById(R.id.login_btn).performClick();
        TestSupport.waitFor("login", login::isFinishing);
        TestSupport.waitFor("service list", () -> MyApplication.getInstance().getVipList().size() == 21);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
