/*
 * Builds a screen with two independent pagers. onCreate sets the fragment_new_main layout and then
 * runs initView. initView prepares a two-page title pager whose two dot views swap drawables as
 * pages are selected. It also prepares a five-page tab pager that pairs a fixed set of fragments
 * with titles read from the notice_tab_title string array. Both pagers use the activity's support
 * FragmentManager.
 */
package com.cn.jalrivel.gphq.main.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.article.fragment.ArticleListFragment;
import com.cn.jalrivel.gphq.base.activity.BaseActivity;
import com.cn.jalrivel.gphq.base.adapter.TabAdapter;
import com.cn.jalrivel.gphq.main.adapter.ChooseTypeAdapter;
import com.cn.jalrivel.gphq.system.Utils;
import com.cn.jalrivel.gphq.zixun.fragment.FlashRvFragment;
import com.cn.jalrivel.gphq.zixun.fragment.HeadlineFragment;

import java.util.ArrayList;
import java.util.List;

public class TestActvity extends BaseActivity {
    /**
     * 通知viewpager和tabs
     */
    @Bind(R.id.tabs)
    TabLayout mTabs;
    @Bind(R.id.value_viewpager)
    ViewPager mValueViewpager;
    TabAdapter noticeTabAdapter;
    HeadlineFragment headlineFragment;
    FlashRvFragment flashFragment;
    ArticleListFragment situationFragment;
    ArticleListFragment informationFragment;
    ArticleListFragment beforeFragment;
    /**
     * Holds the five tab fragments in display order: headline, flash, then the three
     * ArticleListFragment instances.
     */
    List<Fragment> fragmentList;
    private List<String> titleList;
    @Bind(R.id.viewpager)
    ViewPager mTitleViewPager;
    @Bind(R.id.one)
    View mIndexOne;
    @Bind(R.id.two)
    View mIndexTwo;
    private ChooseTypeAdapter mChooseAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every step there reads views that belong
        // to this layout's ids.
        setContentView(R.layout.fragment_new_main);
        initView();

    }

    /**
     * Index of the page mValueViewpager opens on. 0 selects the first tab once initTab has set the
     * adapter.
     */
    int page = 0;

    /**
     * Meant to run once from onCreate, since a second call would add another page listener and
     * another full set of tabs.
     */
    private void initView() {
        initTitleBar();
        initTitleViewPager();
        initTab();
    }

    @Bind(R.id.title_bar)
    View toolbar;

    private void initTitleBar() {
        int viewHeight = toolbar.getLayoutParams().height;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int height = Utils.getStatusHeight(this);
        }

    }

    private void initTab() {

        // 初始化各fragment
        headlineFragment = new HeadlineFragment();
        flashFragment = new FlashRvFragment();
        situationFragment = ArticleListFragment.newInstance("大势",false);
        informationFragment = ArticleListFragment.newInstance("情报",false);
        // Only beforeFragment is created with true as the second argument to newInstance.
        beforeFragment = ArticleListFragment.newInstance("盘前内参",true);

        //将fragment装进列表中
        fragmentList = new ArrayList<>();
        fragmentList.add(headlineFragment);
        fragmentList.add(flashFragment);
        fragmentList.add(situationFragment);
        fragmentList.add(informationFragment);
        fragmentList.add(beforeFragment);

        //将名称加载tab字体栏上
        //设置tab的标题，名称要另放到新的list中
        titleList = new ArrayList<>();
        // The array should keep the same order as fragmentList, because the two lists are handed
        // to the adapter side by side.
        String[] titles = getResources().getStringArray(R.array.notice_tab_title);


        for (String title : titles) {
            titleList.add(title);
        }
        //这里注意用getSupportFragmentManager
        noticeTabAdapter = new TabAdapter(getSupportFragmentManager(), fragmentList, titleList);
        mValueViewpager.setAdapter(noticeTabAdapter);
        // MODE_FIXED spreads all tabs across the bar's width instead of letting them scroll.
        mTabs.setTabMode(TabLayout.MODE_FIXED);
        //设置tab的标题
        for (String tabTitle : titleList) {

            mTabs.addTab(mTabs.newTab().setText(tabTitle));
        }
        // Linking the tab bar to the pager keeps the selected tab and the visible page in step in
        // both directions.
        mTabs.setupWithViewPager(mValueViewpager);
        mValueViewpager.setCurrentItem(page);

    }

    private void initTitleViewPager() {
        List<String> list = new ArrayList<>();
        list.add("名师列表");
        list.add("名师直播");
        // Only titles are passed in. ChooseTypeAdapter reports one page per title, so these two
        // entries give two pages.
        mChooseAdapter = new ChooseTypeAdapter(getSupportFragmentManager(), list);
        mTitleViewPager.setAdapter(mChooseAdapter);
        mTitleViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 highlights the first dot and greys the second, and any other position
                // (with two pages that means 1) does the reverse. Until the first selection, the
                // dots keep their initial backgrounds.
                if (position == 0) {
                    mIndexOne.setBackgroundResource(R.drawable.white_round);
                    mIndexTwo.setBackgroundResource(R.drawable.round_gray);
                } else {
                    mIndexOne.setBackgroundResource(R.drawable.round_gray);
                    mIndexTwo.setBackgroundResource(R.drawable.white_round);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
