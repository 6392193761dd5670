/*
 * Robolectric tests that drive the stock-picking menu both as the second tab of MainActivity and
 * as the standalone ChooseStockActivity screen. They click rows of its expandable list and read
 * the Intent each click starts through TestSupport.nextStarted. The state set beforehand with
 * TestSupport.appStarted and TestSupport.member decides where a pick row leads: logged out to
 * LoginByPassActivity, a member without the service to the ActivityNoVip form, a member holding it
 * to NiuguRvActivity. menuRow lays the list out before every read, and zf reads a row's change
 * from DataThread's shared quote cache.
 */
package com.cn.jalrivel.gphq.niugu;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.TestSupport;
import com.cn.jalrivel.gphq.base.activity.ActivityNoVip;
import com.cn.jalrivel.gphq.base.utils.DataThread;
import com.cn.jalrivel.gphq.hangqing.activity.DetailActivity;
import com.cn.jalrivel.gphq.hangqing.pojo.StockDetailDto;
import com.cn.jalrivel.gphq.login.activity.LoginByPassActivity;
import com.cn.jalrivel.gphq.main.activity.MainActivity;
import com.cn.jalrivel.gphq.niugu.activity.ChooseStockActivity;
import com.cn.jalrivel.gphq.niugu.activity.ConditionStockActivity;
import com.cn.jalrivel.gphq.niugu.activity.NiuguRvActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The stock-picking menu (tab and screen), its login and VIP gate, and the pick lists behind it. */
@RunWith(RobolectricTestRunner.class)
public class ChooseStockTest {

    /** Flat row of the always-expanded menu: group 0 at 0, its children at 1..4, group 1 at 5, its children at 6..7. */
    private static View menuRow(View root, int flat) {
        ExpandableListView list = (ExpandableListView) root.findViewById(R.id.expand_list_view);
        // Robolectric lays nothing out by itself, so the list is measured and laid out at 1080 by
        // 3000 on each call; only then do its row views exist for getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        // getChildAt counts attached views only, so the flat position is shifted by the first
        // visible one; unscrolled that is 0, and flat 7 is child 7. An index past the attached
        // rows gives null.
        return list.getChildAt(flat - list.getFirstVisiblePosition());
    }

    private static ChooseStockActivity menuScreen() {
        // setup() takes the activity through create, start, resume and visible, so the menu is
        // built before any row is read.
        return Robolectric.buildActivity(ChooseStockActivity.class).setup().get();
    }

    @Test
    public void tabMenuGatesPicksByLoginAndServiceAndOpensConditionTab() {
        MainActivity main = TestSupport.main().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
        // Page 1 is made current without smooth scrolling so the menu fragment is in place before
        // its view is read through the adapter.
        pager.setCurrentItem(1, false);
        View menu = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        assertEquals("智能选股", TestSupport.text(menuRow(menu, 0), R.id.title));
        assertEquals("私募强龙", TestSupport.text(menuRow(menu, 4), R.id.title));
        // Flat 5 being a group title confirms group 0 has exactly four children at flats 1 to 4.
        assertEquals("条件选股", TestSupport.text(menuRow(menu, 5), R.id.title));

        // No member is set yet, so the first pick entry goes to login rather than to its list.
        menuRow(menu, 1).performClick();
        assertEquals(LoginByPassActivity.class.getName(), TestSupport.nextStarted(main).getComponent().getClassName());

        // Flat 7, the second child of 条件选股, opens without login and names tab 1 in its Intent.
        menuRow(menu, 7).performClick();
        Intent condition = TestSupport.nextStarted(main);
        assertEquals(ConditionStockActivity.class.getName(), condition.getComponent().getClassName());
        assertEquals(1, condition.getIntExtra("tab", -1));

        // Logged in, an unopened entry of the tab leads to the application for the service its gate read (row 5).
        TestSupport.member("13911110003");
        // The member holds no service, so this entry leads to the application form with the
        // serviceId and title the gate used.
        menuRow(menu, 4).performClick();
        Intent apply = TestSupport.nextStarted(main);
        assertEquals(ActivityNoVip.class.getName(), apply.getComponent().getClassName());
        assertEquals(5, apply.getIntExtra("serviceId", -1));
        assertEquals("私募强龙", apply.getStringExtra("title"));
    }

    @Test
    public void screenMenuOpensConditionOnTheTabItNames() {
        TestSupport.appStarted();
        ChooseStockActivity activity = menuScreen();
        // The standalone screen has a different entry at flat 4 than the tab has, so each menu's
        // rows are checked on their own.
        assertEquals("主力异动", TestSupport.text(menuRow(activity.getWindow().getDecorView(), 4), R.id.title));
        // The two 条件选股 children choose the condition screen's tab: flat 6 gives tab 0, flat 7
        // gives tab 1.
        menuRow(activity.getWindow().getDecorView(), 6).performClick();
        assertEquals(0, TestSupport.nextStarted(activity).getIntExtra("tab", -1));
        menuRow(activity.getWindow().getDecorView(), 7).performClick();
        assertEquals(1, TestSupport.nextStarted(activity).getIntExtra("tab", -1));
        // The title bar's left button finishes the screen.
        activity.findViewById(R.id.title_left).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unopenedEntryAppliesForItsOwnService() {
        TestSupport.appStarted();
        // A member with no services, so flat 1 leads to the application form.
        TestSupport.member("13911110001");
        ChooseStockActivity activity = menuScreen();
        menuRow(activity.getWindow().getDecorView(), 1).performClick();
        Intent apply = TestSupport.nextStarted(activity);
        assertEquals(ActivityNoVip.class.getName(), apply.getComponent().getClassName());
        assertEquals("多头共振", apply.getStringExtra("title"));

        // The form is built from the very Intent the menu started, so the title and serviceId
        // extras reach it.
        ActivityNoVip form = Robolectric.buildActivity(ActivityNoVip.class, apply).setup().get();
        ((EditText) form.findViewById(R.id.edit_phone)).setText("13911110001");
        form.findViewById(R.id.submit_btn).performClick();
        // The answer arrives asynchronously, so the test polls until a dialog exists before
        // reading its message.
        TestSupport.waitFor("申请成功", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("申请成功", shadowOf(dialog).getMessage().toString());
        // The application lands on 多头共振 (serviceId 2), the entry the gate read, and on nothing else.
        assertEquals(1, PickFlow.statusOf(2));
        assertEquals(0, PickFlow.statusOf(1));
    }

    @Test
    public void openedEntryListsPicksWithLiveQuotesSortsAndOpensDetail() {
        TestSupport.appStarted();
        // This member holds serviceId 2, so flat 1 opens the pick list instead of the form.
        TestSupport.member("13911110002", 2);
        ChooseStockActivity menu = menuScreen();
        menuRow(menu.getWindow().getDecorView(), 1).performClick();
        Intent intent = TestSupport.nextStarted(menu);
        assertEquals(NiuguRvActivity.class.getName(), intent.getComponent().getClassName());

        NiuguRvActivity activity = Robolectric.buildActivity(NiuguRvActivity.class, intent).setup().get();
        assertEquals("多头共振", TestSupport.text(activity.getWindow().getDecorView(), R.id.title_middle));
        final RecyclerView rv = (RecyclerView) activity.findViewById(R.id.rv);
        // MA5 > MA10 > MA20 with the close above MA5, strongest first.
        TestSupport.waitFor("picks", () -> rv.getAdapter().getItemCount() == 5);
        assertEquals("江南银行", TestSupport.text(PickFlow.row(rv, 0), R.id.name));
        assertEquals("600266", TestSupport.text(PickFlow.row(rv, 0), R.id.code));
        assertEquals("智云软件", TestSupport.text(PickFlow.row(rv, 3), R.id.name));
        assertEquals("东岳银行", TestSupport.text(PickFlow.row(rv, 4), R.id.name));
        // Rows show "-.--" until their live quote arrives; the wait ends once none of the five
        // still shows it.
        TestSupport.waitFor("live quotes", () -> {
            for (int i = 0; i < 5; i++) {
                if ("-.--".equals(TestSupport.text(PickFlow.row(rv, i), R.id.row_price))) {
                    return false;
                }
            }
            return true;
        });
        assertTrue(TestSupport.text(PickFlow.row(rv, 0), R.id.row_value).endsWith("%"));

        // The first click on the change header sorts ascending and the second reverses it, each
        // checked against values read from the same cache the list uses.
        TestSupport.click(activity.findViewById(R.id.percent));
        for (int i = 0; i < 4; i++) {
            assertTrue(zf(rv, i) <= zf(rv, i + 1));
        }
        TestSupport.click(activity.findViewById(R.id.percent));
        for (int i = 0; i < 4; i++) {
            assertTrue(zf(rv, i) >= zf(rv, i + 1));
        }

        // The code is read after the sorts, so the detail screen must carry whichever stock is now
        // first.
        String first = TestSupport.text(PickFlow.row(rv, 0), R.id.code);
        PickFlow.row(rv, 0).performClick();
        Intent detail = TestSupport.nextStarted(activity);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(first, detail.getStringExtra("stockCode"));
        assertNotEquals(-1, detail.getIntExtra("stockNum", -1));
    }

    /** The change of the stock shown in row i, from the quote cache the list reads. */
    private static float zf(RecyclerView rv, int i) {
        View row = PickFlow.row(rv, i);
        String code = TestSupport.text(row, R.id.code);
        // The cache key is the code, an underscore and a market number: 1 for codes starting with
        // 6, else 0, so "600266" reads key "600266_1".
        StockDetailDto quote = DataThread.getShareDataThread().getDataBy(code + "_" + (code.startsWith("6") ? 1 : 0));
        return quote.getZf();
    }
}
