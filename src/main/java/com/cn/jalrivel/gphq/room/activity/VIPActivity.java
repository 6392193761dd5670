/*
 * Shows three article tabs in a ViewPager, one for each of entries 10, 11 and 12 of the
 * application's shared VIP list. initData builds both an article list fragment and a NoVip
 * fragment for each tab and keeps one of them according to that entry's status. It then loads the
 * tab titles from the vip_tab string array. initView must run after initData, because it passes
 * both lists to the TabAdapter. The title bar's left button closes the screen.
 */
package com.cn.jalrivel.gphq.room.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.article.fragment.ArticleCPSListFragment;
import com.cn.jalrivel.gphq.base.activity.BaseActivity;
import com.cn.jalrivel.gphq.base.adapter.TabAdapter;
import com.cn.jalrivel.gphq.base.application.MyApplication;
import com.cn.jalrivel.gphq.base.fragment.NoVipFragment;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * VIP专属
 */
public class VIPActivity extends BaseActivity {
    @Bind(R.id.customTitleBar)
    CustomTitleBar customTitleBar;

    @Bind(R.id.tab_vip)
    TabLayout orgTab;

    @Bind(R.id.vp_vip)
    ViewPager orgVp;

    ArticleCPSListFragment newsListFragment1,newsListFragment2,newsListFragment3;

    NoVipFragment noVipFragment1,noVipFragment2,noVipFragment3;

    List<Fragment> fragmentList;
    List<String> titleList;
    TabAdapter tabAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);

        initData();
        initView();

        customTitleBar.setTitleClickListener(new CustomTitleBar.TitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

    }

    private void initData() {
        newsListFragment1= ArticleCPSListFragment.newInstance("先锋内参");
        newsListFragment2= ArticleCPSListFragment.newInstance("至尊操盘");
        newsListFragment3= ArticleCPSListFragment.newInstance("投资专案");

        // These get the serviceIds 11 to 13 of the VIP list entries 10 to 12 read below.
        noVipFragment1 = NoVipFragment.newInstance(11);
        noVipFragment2 = NoVipFragment.newInstance(12);
        noVipFragment3 = NoVipFragment.newInstance(13);

        // Fragments are added in tab order, so position 0 pairs with the first vip_tab title.
        // Status 2 picks the article fragment and any other status picks the NoVip fragment; for
        // example, statuses 2, 0, 2 give article, NoVip, article.
        fragmentList=new ArrayList<>();
        if( MyApplication.getInstance().getVipList().get(10).getStatus() != 2){
            fragmentList.add(noVipFragment1);
        }else{
            fragmentList.add(newsListFragment1);
        }

        if(MyApplication.getInstance().getVipList().get(11).getStatus() != 2){
            fragmentList.add(noVipFragment2);
        }else{
            fragmentList.add(newsListFragment2);
        }

        if(MyApplication.getInstance().getVipList().get(12).getStatus() != 2){
            fragmentList.add(noVipFragment3);
        }else{
            fragmentList.add(newsListFragment3);
        }


        titleList = new ArrayList<>();
        // Titles come from this resource regardless of the status checks, so each tab keeps its
        // title whichever fragment fills it.
        String[] vipTabString = getResources().getStringArray(R.array.vip_tab);
        for (String tabString : vipTabString) {
            titleList.add(tabString);
        }
    }

    private void initView() {
        tabAdapter = new TabAdapter(getSupportFragmentManager(), fragmentList, titleList);
        orgVp.setAdapter(tabAdapter);
        // MODE_FIXED spreads the tabs across the full width instead of letting them scroll.
        orgTab.setTabMode(TabLayout.MODE_FIXED);
        for (String title : titleList) {
            orgTab.addTab(orgTab.newTab().setText(title));
        }
        // Linking the strip to the pager keeps the selected tab and the visible page in step in
        // both directions.
        orgTab.setupWithViewPager(orgVp);
    }

}
