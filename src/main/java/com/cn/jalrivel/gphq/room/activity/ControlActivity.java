/*
 * Shows three swipeable pages, one expert fragment and two article-list fragments, under a tab
 * strip labelled from a string array resource. onCreate sets the layout, initData builds the
 * fragment and title lists, and initView hands both lists to a TabAdapter on the view pager and
 * links the tabs to it.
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
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;
import com.cn.jalrivel.gphq.room.fragment.ExpertFragment;

import java.util.ArrayList;
import java.util.List;

public class ControlActivity extends BaseActivity {
    @Bind(R.id.customTitleBar)
    CustomTitleBar customTitleBar;
    @Bind(R.id.tab_org)
    TabLayout orgTab;
    @Bind(R.id.vp_org)
    ViewPager orgVp;

    ExpertFragment expertFragment;//专家
    ArticleCPSListFragment stockPoolFragment;//股票池
    ArticleCPSListFragment organizationFragment;//机构
    List<Fragment> fragmentList;
    List<String> titleList;
    TabAdapter tabAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_control);
        // initData must run before initView, which reads fragmentList and titleList, and the bound
        // views must already be set when initView runs.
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
        expertFragment = new ExpertFragment();
        // Both article pages use the same fragment class and differ only by the label passed to
        // newInstance.
        stockPoolFragment = ArticleCPSListFragment.newInstance("机构版布局");
        organizationFragment = ArticleCPSListFragment.newInstance("机构研报");
        fragmentList = new ArrayList<Fragment>();
        fragmentList.add(expertFragment);
        fragmentList.add(stockPoolFragment);
        fragmentList.add(organizationFragment);

        titleList = new ArrayList<>();
        // The resource array should list its titles in the same order as fragmentList, expert
        // first, since both lists go to the adapter together.
        String[] titles = getResources().getStringArray(R.array.control_tab_title);
        for (String title : titles) {
            titleList.add(title);
        }
    }

    private void initView() {
        tabAdapter = new TabAdapter(getSupportFragmentManager(), fragmentList, titleList);
        orgVp.setAdapter(tabAdapter);
        orgTab.setTabMode(TabLayout.MODE_FIXED);
        for (String title : titleList) {
            orgTab.addTab(orgTab.newTab().setText(title));
        }
        // setupWithViewPager ties tab selection and page swipes together in both directions.
        orgTab.setupWithViewPager(orgVp);
    }

}
