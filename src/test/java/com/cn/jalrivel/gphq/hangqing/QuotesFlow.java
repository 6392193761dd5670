package com.cn.jalrivel.gphq.hangqing;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cn.jalrivel.gphq.TestSupport;
import com.cn.jalrivel.gphq.base.application.MyApplication;
import com.cn.jalrivel.gphq.base.database.MyStockManager;
import com.cn.jalrivel.gphq.base.utils.DataThread;
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.base.utils.SharedHelper;
import com.cn.jalrivel.gphq.hangqing.pojo.MyStockDto;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stub.QuoteApi;

/** What the app's start does (stored user, quote thread), and small readers of what a screen shows. */
final class QuotesFlow {
    private QuotesFlow() {
    }

    /** As FirstActivity: the stored user and the quote polling thread; the local list of my stocks starts empty. */
    static QuoteApi appStarted() {
        QuoteApi api = TestSupport.server().module(QuoteApi.class);
        MyApplication.getInstance().setUserDto(MainUtils.initUser(new SharedHelper(RuntimeEnvironment.getApplication()).getShare("user")));
        MyApplication.getInstance().getVipList().clear();
        // Robolectric ends each test's application with onTerminate, which stops the thread; the next start gets a new one
        if (!DataThread.getShareDataThread().isAlive()) {
            DataThread.getShareDataThread().startThread();
        }
        try {
            // ButterKnife's debouncing flag is static: a click whose re-enable was never run (an earlier test's looper) leaves it off
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
            for (MyStockDto dto : MyStockManager.findAllByMobile()) {
                MyStockManager.delete(dto);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return api;
    }

    /** The texts of one view id in every laid-out row of a list. */
    static List<String> column(RecyclerView rv, int id) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 8000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(TestSupport.text(rv.getChildAt(i), id));
        }
        return out;
    }

    static double number(String s) {
        return Double.parseDouble(s.replace("%", "").replace(",", ""));
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T child(FragmentActivity activity, Class<T> type) {
        return (T) find(activity.getSupportFragmentManager().getFragments(), type);
    }

    private static Fragment find(List<Fragment> fragments, Class<?> type) {
        if (fragments == null) {
            return null;
        }
        for (Fragment f : fragments) {
            if (f == null) {
                continue;
            }
            if (type.isInstance(f)) {
                return f;
            }
            Fragment inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    static String fmt(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }
}
