/*
 * Hosts the app's five main screens in a ViewPager driven by a bottom navigation bar and keeps the
 * two in step. onCreate builds the bar and then the pager and its fragments, wires the listeners,
 * runs VersionControlManager's setup and registers a broadcast receiver that onDestroy
 * unregisters. Selecting a tab moves the pager to the same index without animation, and a page
 * change selects the matching tab. NewMainFragment can switch pages through changePage, and the
 * back key exits only when it is pressed twice within two seconds.
 */
package com.cn.jalrivel.gphq.main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import butterknife.Bind;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.system.VersionControlManager;
import com.cn.jalrivel.gphq.base.activity.BaseActivity;
import com.cn.jalrivel.gphq.base.application.MyApplication;
import com.cn.jalrivel.gphq.hangqing.fragment.StockFragment;
import com.cn.jalrivel.gphq.main.adapter.ViewPageAdapter;
import com.cn.jalrivel.gphq.main.fragment.MainFragment;
import com.cn.jalrivel.gphq.main.fragment.NewMainFragment;
import com.cn.jalrivel.gphq.mine.fragment.MineFragment;
import com.cn.jalrivel.gphq.niugu.fragment.ChooseStockFragment;
import com.cn.jalrivel.gphq.zhibo.fragment.ZhiboFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements NewMainFragment.IChangePage {


    @Bind(R.id.viewPager)
    ViewPager viewPager;

    @Bind(R.id.bottom_navigation_bar)
    BottomNavigationBar bottomNavigationBar;

    ViewPageAdapter mainAdapter;
    private List<Fragment> mList;

    NewMainFragment mainFragment;
    ChooseStockFragment chooseStockFragment;

    StockFragment stockFragment;

    ZhiboFragment zhiboFragment;

    MineFragment mineFragment;
    MainFragment mainFragment2, mainFragment3, mainFragment4, mainFragment5;

    MsgBroadcast msgBroadcast;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activtiy_main);
        initBottomNavigationBar();
        initViewPager();
        setListener();
        VersionControlManager.newInstance().initSysCtrl(this, true);
        if (msgBroadcast == null) {
            msgBroadcast = new MsgBroadcast();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("jalrivel515.moshou.msg");
            this.registerReceiver(msgBroadcast, intentFilter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering only a receiver that was created avoids the IllegalArgumentException
        // Android throws for a receiver that was never registered.
        if (msgBroadcast != null) {
            this.unregisterReceiver(msgBroadcast);
        }
    }

    private void initViewPager() {
        mList = new ArrayList<>();
        mainFragment = new NewMainFragment();
        // The home fragment gets this activity as its IChangePage, which is how its changePage
        // requests reach the pager.
        mainFragment.setIChangePage(this);
        chooseStockFragment = new ChooseStockFragment();
        stockFragment = new StockFragment();
        zhiboFragment = new ZhiboFragment();
        mineFragment = new MineFragment();
        mainFragment2 = new MainFragment();
        mainFragment3 = new MainFragment();
        mainFragment4 = new MainFragment();
        mainFragment5 = new MainFragment();
        // The order of this list must match the order of the tabs added in
        // initBottomNavigationBar, because both sides use the same index for a page.
        mList.add(mainFragment);
        mList.add(chooseStockFragment);
        mList.add(stockFragment);
        mList.add(zhiboFragment);
        mList.add(mineFragment);
        mainAdapter = new ViewPageAdapter(getSupportFragmentManager(), mList);
        // All five pages are kept, so switching tabs does not rebuild their views.
        viewPager.setOffscreenPageLimit(mList.size() - 1);
        viewPager.setAdapter(mainAdapter);
    }

    private void initBottomNavigationBar() {
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        bottomNavigationBar.setBarBackgroundColor(R.color.white);
        // Five items in page order, each with a pressed icon for the active state and a plain icon
        // for the inactive one; position 0 is selected before initialise builds the bar.
        bottomNavigationBar
                .addItem(new BottomNavigationItem(R.drawable.shouye_pressed, "首页").setActiveColorResource(R.color.colorPrimary).setInActiveColorResource(R.color.gray).setInactiveIconResource(R.drawable.shouye))
                .addItem(new BottomNavigationItem(R.drawable.niugu_pressed, "牛股").setActiveColorResource(R.color.colorPrimary).setInActiveColorResource(R.color.gray).setInactiveIconResource(R.drawable.niugu))
                .addItem(new BottomNavigationItem(R.drawable.hangqing_pressed, "行情").setActiveColorResource(R.color.colorPrimary).setInActiveColorResource(R.color.gray).setInactiveIconResource(R.drawable.hangqing))
                .addItem(new BottomNavigationItem(R.drawable.zhibo_pressed, "直播").setActiveColorResource(R.color.colorPrimary).setInActiveColorResource(R.color.gray).setInactiveIconResource(R.drawable.zhibo))
                .addItem(new BottomNavigationItem(R.drawable.wode_pressed, "我的").setActiveColorResource(R.color.colorPrimary).setInActiveColorResource(R.color.gray).setInactiveIconResource(R.drawable.wode))
                .setFirstSelectedPosition(0)
                .initialise();
    }

    private void setListener() {
        // The listeners are attached only after the bar is initialised and the adapter is set, so
        // setup itself triggers neither of them.
        viewPager.addOnPageChangeListener(viewPageChangeListener);
        bottomNavigationBar.setTabSelectedListener(bottomTabSelectedListener);
    }


    BottomNavigationBar.OnTabSelectedListener bottomTabSelectedListener = new BottomNavigationBar.OnTabSelectedListener() {
        @Override
        public void onTabSelected(int position) {
            // Each tab index maps to the same pager index, and false jumps without the sliding
            // animation; an index outside 0 to 4 is ignored.
            switch (position) {
                case 0:
                    viewPager.setCurrentItem(0, false);
                    break;
                case 1:
                    viewPager.setCurrentItem(1, false);
                    break;
                case 2:
                    viewPager.setCurrentItem(2, false);
                    break;
                case 3:
                    viewPager.setCurrentItem(3, false);
                    break;
                case 4:
                    viewPager.setCurrentItem(4, false);
                    break;
            }

        }

        @Override
        public void onTabUnselected(int position) {

        }

        @Override
        public void onTabReselected(int position) {

        }
    };

    ViewPager.OnPageChangeListener viewPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the bar in step when the page changes by a swipe or by changePage; an index
            // outside 0 to 4 leaves the bar unchanged.
            switch (position) {
                case 0:
                    bottomNavigationBar.selectTab(0);
                    break;
                case 1:
                    bottomNavigationBar.selectTab(1);
                    break;
                case 2:
                    bottomNavigationBar.selectTab(2);
                    break;
                case 3:
                    bottomNavigationBar.selectTab(3);
                    break;
                case 4:
                    bottomNavigationBar.selectTab(4);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public void changeBootomIndex(int index) {
        if (viewPager != null) {
            viewPager.setCurrentItem(index, false);
        }
    }


    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at 10000 ms is more than 2000 after 0, so the hint shows and
            // exitTime becomes 10000; a second press at 11500 is only 1500 later, so killAll runs.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                showToast("再按一次返回键退出");
                exitTime = System.currentTimeMillis();
            } else {
                MyApplication.getInstance().killAll();
            }
            // Returning true consumes the back press, so the default handling never finishes the
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void changePage(int num) {
        // Unlike changeBootomIndex, this uses the pager's default smooth scroll and has no null
        // check; onPageSelected then moves the bar to the same tab.
        viewPager.setCurrentItem(num);
    }

    class MsgBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

        }
    }


}
