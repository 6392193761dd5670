package com.cn.jalrivel.gphq.article;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cn.jalrivel.gphq.TestSupport;
import com.cn.jalrivel.gphq.base.activity.FirstActivity;
import com.cn.jalrivel.gphq.base.application.MyApplication;
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.base.utils.SharedHelper;
import com.cn.jalrivel.gphq.login.pojo.UserDto;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stub.MemberApi;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the article, classroom, doctor and live tests share: app start, login, waiting, and reading shown rows. */
public final class Screens {
    private Screens() {
    }

    /**
     * Starts the stand-in and does what the splash does for these screens: reads the saved user and fills the module
     * tables (the splash itself also starts DataThread, which can run only once in a JVM).
     */
    public static void start() {
        TestSupport.server();
        FirstActivity splash = Robolectric.buildActivity(FirstActivity.class).get();
        try {
            for (String step : new String[]{"initArticlePart", "initClassVideoPart"}) {
                java.lang.reflect.Method m = FirstActivity.class.getDeclaredMethod(step);
                m.setAccessible(true);
                m.invoke(splash);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        MyApplication.getInstance().setUserDto(MainUtils.initUser(new SharedHelper(RuntimeEnvironment.getApplication()).getShare("user")));
        MyApplication.getInstance().getVipList().clear();
    }

    /**
     * Saves a member as the login screens do after a successful login, and loads the member's services. Each test
     * passes its own mobile, since the stand-in's service store lives on across the tests of one JVM.
     */
    public static void login(String mobile) {
        UserDto user = new UserDto();
        user.setUserName("zhangwei");
        user.setPassword("e10adc3949ba59abbe56e057f20f883e");
        user.setMobile(mobile);
        MainUtils.saveUser(new SharedHelper(RuntimeEnvironment.getApplication()).getShare("user"), user);
        MainUtils.initVip();
        waitFor("service list", () -> MyApplication.getInstance().getVipList().size() > 20);
    }

    /** Test-only: opens a service in the stand-in's store (nothing in the stand-in does), then reloads the list. */
    public static void openService(String mobile, int serviceId) {
        TestSupport.server().module(MemberApi.class).openService(mobile, serviceId);
        MainUtils.initVip();
        waitFor("service opened", () -> MyApplication.getInstance().getVipList().get(serviceId - 1).getStatus() == 2);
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

    /** The texts of one view's TextViews, joined with "|". */
    public static String texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return String.join("|", out);
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Each laid-out row of a list, as its texts; waits until the list has that many items. */
    public static List<String> rows(RecyclerView rv, int count) {
        waitFor(count + " rows", () -> rv.getAdapter().getItemCount() == count);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            out.add(texts(row(rv, i)));
        }
        return out;
    }

    /** The shown view of one row, scrolling to it first. */
    public static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        waitFor("row " + position, () -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Hosts a fragment alone in a plain activity, as a pager page would show it. */
    public static ActivityController<AppCompatActivity> host(android.support.v4.app.Fragment fragment) {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }
}
