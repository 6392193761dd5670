package com.cn.jalrivel.gphq;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.jalrivel.gphq.base.application.MyApplication;
import com.cn.jalrivel.gphq.login.activity.LoginByPassActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stub.Server;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in backend once per sandbox, points the app at it, and waits for replies on the main looper. */
public final class TestSupport {
    private static Server server;

    private TestSupport() {
    }

    public static synchronized Server server() {
        if (server == null) {
            try {
                server = new Server(Server.defaultDataDir()).start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        // Each Robolectric sandbox has its own copy of this class and so its own stand-in: point the app at this one.
        System.setProperty("gphq.server", server.origin());
        System.setProperty("gphq.chat", "127.0.0.1:" + server.module(stub.ChatApi.class).port());
        return server;
    }

    /** Idles the main looper until the condition holds (worker threads post their replies there), or fails after 10 s. */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }

    /** Logs in on the password screen and waits until it closes and the service list (21 rows) has come. */
    public static void login(String user, String password) {
        LoginByPassActivity login = Robolectric.buildActivity(LoginByPassActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.userId)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        MyApplication.getInstance().getVipList().clear();
        login.findViewById(R.id.login_btn).performClick();
        waitFor("login", login::isFinishing);
        waitFor("service list", () -> MyApplication.getInstance().getVipList().size() == 21);
    }

    /** A tap, then the main looper runs what it posted (ButterKnife's click debouncing re-enables clicks there). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The activity the given one started last, with its intent. */
    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Pulls a list down to refresh, as the user's gesture ends (the listener the layout calls then). */
    public static void pullToRefresh(SwipeRefreshLayout layout) {
        try {
            java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
