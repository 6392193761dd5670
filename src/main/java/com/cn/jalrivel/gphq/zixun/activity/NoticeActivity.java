/*
 * Screen with a title bar and a ViewPager of news fragments under a TabLayout. onCreate builds the
 * fragment list and takes the tab titles from a string array. It hands both to TabAdapter, and the
 * TabLayout is then set up to follow the pager. The left button of the title bar closes the
 * screen.
 */
package com.cn.jalrivel.gphq.zixun.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.article.fragment.ArticleListFragment;
import com.cn.jalrivel.gphq.base.activity.BaseActivity;
import com.cn.jalrivel.gphq.base.adapter.TabAdapter;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;
import com.cn.jalrivel.gphq.zixun.fragment.FlashRvFragment;
import com.cn.jalrivel.gphq.zixun.fragment.HeadlineFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The five news tabs of the home page on a screen of their own. The int extra "page" picks the
 * tab shown first (0 头条 … 4 盘前内参).
 */
public class NoticeActivity extends BaseActivity {
    @Bind(R.id.customTitleBar)
    CustomTitleBar customTitleBar;
    @Bind(R.id.tabs)
    TabLayout mTabs;
    @Bind(R.id.value_viewpager)
    ViewPager mValueViewpager;

    TabAdapter noticeTabAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        customTitleBar.setTitleClickListener(new CustomTitleBar.TitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        // Same order as R.array.notice_tab_title.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new HeadlineFragment());
        fragmentList.add(new FlashRvFragment());
        // The boolean passed to newInstance is true only for the 盘前内参 tab.
        fragmentList.add(ArticleListFragment.newInstance("大势", false));
        fragmentList.add(ArticleListFragment.newInstance("情报", false));
        fragmentList.add(ArticleListFragment.newInstance("盘前内参", true));
        // Titles are matched to fragments by position, so the array's order has to follow the
        // fragment list.
        List<String> titleList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.notice_tab_title)));
        noticeTabAdapter = new TabAdapter(getSupportFragmentManager(), fragmentList, titleList);
        mValueViewpager.setAdapter(noticeTabAdapter);
        // Keeping all five pages alive means switching tabs does not rebuild the fragments.
        mValueViewpager.setOffscreenPageLimit(fragmentList.size());
        mTabs.setTabMode(TabLayout.MODE_FIXED);
        mTabs.setupWithViewPager(mValueViewpager);
        // Without the extra, the first tab (index 0) is shown; because the TabLayout already
        // follows the pager, it selects the same tab.
        mValueViewpager.setCurrentItem(getIntent().getIntExtra("page", 0));
    }
}
