package com.cn.jalrivel.gphq.niugu;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cn.jalrivel.gphq.TestSupport;
import com.cn.jalrivel.gphq.base.application.MyApplication;
import com.cn.jalrivel.gphq.base.utils.DataThread;
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.login.pojo.UserDto;

import org.robolectric.RuntimeEnvironment;

import stub.MemberApi;

import static org.robolectric.Shadows.shadowOf;

/** The state the stock-picking and room screens find: the app started, a user logged in or not, the services opened. */
public final class PickFlow {
    private PickFlow() {
    }

    /** As FirstActivity: the stand-in, the quote thread, nobody logged in. */
    public static void loggedOut() {
        TestSupport.server();
        if (DataThread.getShareDataThread().getState() == Thread.State.TERMINATED) {
            // The app of an earlier test was terminated (MyApplication.onTerminate stops the thread): start afresh.
            try {
                java.lang.reflect.Field field = DataThread.class.getDeclaredField("shareDataThread");
                field.setAccessible(true);
                field.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        if (!DataThread.getShareDataThread().isAlive()) {
            DataThread.getShareDataThread().startThread();
        }
        MyApplication.getInstance().setUserDto(new UserDto());
        MyApplication.getInstance().getVipList().clear();
    }

    /**
     * As after a login with this mobile: the user is held and its service list has come from the stand-in. The services
     * given are first opened in the stand-in's store (test code only), as an operator does after payment.
     */
    public static void loggedIn(String mobile, int... openServiceIds) {
        loggedOut();
        for (int serviceId : openServiceIds) {
            TestSupport.server().module(MemberApi.class).openService(mobile, serviceId);
        }
        UserDto user = new UserDto();
        user.setUserName("u" + mobile);
        user.setPassword("e10adc3949ba59abbe56e057f20f883e");
        user.setMobile(mobile);
        MyApplication.getInstance().setUserDto(user);
        MainUtils.initVip();
        TestSupport.waitFor("service list", () -> MyApplication.getInstance().getVipList().size() == 21);
    }

    /** Status of a service in the user's list as the stand-in reports it now. */
    public static int statusOf(int serviceId) {
        MyApplication.getInstance().getVipList().clear();
        MainUtils.initVip();
        TestSupport.waitFor("service list", () -> MyApplication.getInstance().getVipList().size() == 21);
        return MyApplication.getInstance().getVipList().get(serviceId - 1).getStatus();
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Lays the list out (Robolectric draws nothing by itself) and returns row i. */
    public static View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.getLayoutManager().findViewByPosition(i);
    }
}
