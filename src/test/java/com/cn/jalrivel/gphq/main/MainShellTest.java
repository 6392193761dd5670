/*
 * Checks MainActivity's shell: the labels of the bottom navigation bar and the five fragments of
 * the main ViewPager, that choosing a tab and changing the page keep each other in step, and that
 * the first Back press only shows a toast. Each test starts the activity through
 * TestSupport.main() and runs pending main-looper work after changes that take effect later.
 */
package com.cn.jalrivel.gphq.main;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.TestSupport;
import com.cn.jalrivel.gphq.hangqing.fragment.StockFragment;
import com.cn.jalrivel.gphq.main.activity.MainActivity;
import com.cn.jalrivel.gphq.main.fragment.NewMainFragment;
import com.cn.jalrivel.gphq.mine.fragment.MineFragment;
import com.cn.jalrivel.gphq.niugu.fragment.ChooseStockFragment;
import com.cn.jalrivel.gphq.zhibo.fragment.ZhiboFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main shell, its five tabs, switching both ways, and Back. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    @Test
    public void mainShowsFiveTabsWithHomeFirst() {
        MainActivity main = TestSupport.main().get();
        BottomNavigationBar bar = (BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar);
        StringBuilder labels = new StringBuilder();
        // Joins every text in the bar in view order, giving five two-character labels with nothing
        // between them.
        collect(bar, labels);
        assertEquals("首页牛股行情直播我的", labels.toString());

        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
        assertEquals(5, pager.getAdapter().getCount());
        Class<?>[] pages = {NewMainFragment.class, ChooseStockFragment.class, StockFragment.class, ZhiboFragment.class, MineFragment.class};
        for (int i = 0; i < pages.length; i++) {
            // Each position of the pager must hold the fragment class at the same index of pages.
            assertTrue(pages[i].isInstance(((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i)));
        }
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, bar.getCurrentSelectedPosition());
    }

    @Test
    public void tabAndPageFollowEachOther() {
        MainActivity main = TestSupport.main().get();
        BottomNavigationBar bar = (BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar);
        final ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);

        bar.selectTab(4);
        // Idling lets the bar's selection reach the pager before its position is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, pager.getCurrentItem());
        final Fragment mine = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(4);
        TestSupport.waitFor("mine header", () -> "点击登陆".equals(TestSupport.text(mine.getView(), R.id.btn_func)));

        // A swipe back to the home page moves the bar with it, and the home page shows its header again.
        pager.setCurrentItem(0);
        // setCurrentItem(0) scrolls smoothly, so 500 ms of looper time lets the scroll and the
        // page-change callback that moves the bar finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, bar.getCurrentSelectedPosition());
        final Fragment home = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        TestSupport.waitFor("home header", () -> home.getView() != null
                && TestSupport.text(home.getView(), R.id.day_stock_name_1).length() > 0);
    }

    @Test
    public void firstBackOnlyWarns() {
        MainActivity main = TestSupport.main().get();
        // A true return means the key was consumed; the toast and the unfinished activity show the
        // first press only warns.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次返回键退出", TestSupport.toast());
        assertFalse(main.isFinishing());
    }

    /**
     * Walks the tree depth first, appending each TextView's text in child order; views that are
     * neither add nothing, and Button subclasses TextView so its text counts too.
     */
    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
