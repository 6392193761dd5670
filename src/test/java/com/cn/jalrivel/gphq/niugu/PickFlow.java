package com.cn.jalrivel.gphq.niugu;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cn.jalrivel.gphq.TestSupport;
import com.cn.jalrivel.gphq.base.application.MyApplication;
import com.cn.jalrivel.gphq.base.utils.MainUtils;

/** What the stock-picking and room tests read: a service's status as the stand-in reports it, and a laid-out row. */
public final class PickFlow {
    private PickFlow() {
    }

    /** Status of a service in the user's list as the stand-in reports it now. */
    public static int statusOf(int serviceId) {
        MyApplication.getInstance().getVipList().clear();
        MainUtils.initVip();
        TestSupport.waitFor("service list", () -> MyApplication.getInstance().getVipList().size() == 21);
        return MyApplication.getInstance().getVipList().get(serviceId - 1).getStatus();
    }

    /** Lays the list out (Robolectric draws nothing by itself) and returns row i. */
    public static View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.getLayoutManager().findViewByPosition(i);
    }
}
