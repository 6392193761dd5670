package com.cn.jalrivel.gphq;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.jalrivel.gphq.base.activity.FirstActivity;
import com.cn.jalrivel.gphq.base.application.MyApplication;
import com.cn.jalrivel.gphq.login.activity.LoginByPassActivity;
import com.cn.jalrivel.gphq.login.activity.RegisterActivity;
import com.cn.jalrivel.gphq.login.pojo.UserDto;
import com.cn.jalrivel.gphq.main.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import stub.MemberApi;
import stub.Server;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the stand-in, the app's start, login, waiting for replies on the main looper, and reading a screen. */
public final class TestSupport {
    /** The password of the members that {@link #member} registers. */
    public static final String PASSWORD = "pw8888";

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

    /**
     * Starts the app as the launcher does: the stand-in, then FirstActivity (stored user, lookups, service list, quote
     * thread) until it hands over after one second. Returns the intent it started MainActivity with.
     */
    public static Intent appStarted() {
        server();
        // A new process: the app keeps user and services in static fields, which live on across the tests of one sandbox
        MyApplication.getInstance().setUserDto(new UserDto());
        MyApplication.getInstance().getVipList().clear();
        try {
            // ButterKnife's debouncing flag is static too: a click whose re-enable an earlier test never ran leaves it off
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        FirstActivity splash = Robolectric.buildActivity(FirstActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return nextStarted(splash);
    }

    /** MainActivity as the app's start opens it. */
    public static ActivityController<MainActivity> main() {
        return Robolectric.buildActivity(MainActivity.class, appStarted()).setup();
    }

    /** Logs in on the password screen and waits until it closes and the service list (21 rows) has come. */
    public static void login(String user, String password) {
        LoginByPassActivity login = Robolectric.buildActivity(LoginByPassActivity.class).setup().get();
        type(login, R.id.userId, user);
        type(login, R.id.password, password);
        MyApplication.getInstance().getVipList().clear();
        login.findViewById(R.id.login_btn).performClick();
        waitFor("login", login::isFinishing);
        waitFor("service list", () -> MyApplication.getInstance().getVipList().size() == 21);
    }

    /**
     * A new member, user "u" + mobile: registered on the register screen with the code the stand-in sent, the given
     * services opened in the stand-in's store (test code only, as an operator does after payment), then logged in.
     * Each test passes its own mobile, since the stand-in's service store lives on across the tests of one sandbox.
     */
    public static void member(String mobile, int... openedServiceIds) {
        MemberApi members = server().module(MemberApi.class);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.phone_num, mobile);
        type(register, R.id.username, "u" + mobile);
        type(register, R.id.password, PASSWORD);
        register.findViewById(R.id.btn_get_pass).performClick();
        waitFor("SMS code", () -> members.smsCodeOf(mobile) != null);
        type(register, R.id.edit_pass, members.smsCodeOf(mobile));
        register.findViewById(R.id.register_btn).performClick();
        waitFor("registered", () -> "注册成功，请登陆".equals(toast()));
        for (int serviceId : openedServiceIds) {
            members.openService(mobile, serviceId);
        }
        login("u" + mobile, PASSWORD);
    }

    /** Lets posted work and frames run (advancing the clock) until the condition holds, or fails after 10 s. */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }

    /**
     * Lets an answer held by {@link Server#hold} go, gives the app's worker thread time to take it, runs what reached
     * the main looper, and fails if the app crashed on it (the crash handler logs each crash as "AndroidRuntime").
     */
    public static void release(CountDownLatch held) {
        held.countDown();
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AndroidRuntime")) {
            throw new AssertionError("the app crashed on the late answer", item.throwable);
        }
    }

    /** A tap, then the main looper runs what it posted (ButterKnife's click debouncing re-enables clicks there). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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

    /** The next screen the app started (the given activity's or any other's), with its intent. */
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
