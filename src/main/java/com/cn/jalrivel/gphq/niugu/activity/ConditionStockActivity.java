/*
 * Shows two condition-based stock pages, MainMoneyFragment and BaseFaceFragment, in a ViewPager
 * with a fixed TabLayout. Titles come from a string array resource, and the page first shown comes
 * from the "tab" extra, which defaults to 0.
 */
package com.cn.jalrivel.gphq.niugu.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.activity.BaseActivity;
import com.cn.jalrivel.gphq.base.adapter.TabAdapter;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;
import com.cn.jalrivel.gphq.niugu.fragment.BaseFaceFragment;
import com.cn.jalrivel.gphq.niugu.fragment.MainMoneyFragment;

import java.util.ArrayList;
import java.util.List;

public class ConditionStockActivity extends BaseActivity {
    @Bind(R.id.customTitleBar)
    CustomTitleBar customTitleBar;
    @Bind(R.id.tab_condition)
    TabLayout tab;
    @Bind(R.id.vp_condition)
    ViewPager vp;

    List<Fragment> fragmentList;
    List<String> titleList;
    TabAdapter tabAdapter;
    MainMoneyFragment mainMoneyFragment;
    BaseFaceFragment baseFaceFragment;

    int index = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_condition_stock);
        init();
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

    /**
     * Reads the "tab" extra first; for example, a value of 1 from ChooseStockActivity shows the
     * second page.
     */
    private void init() {
        //获取初始选中的tab
        index = getIntent().getIntExtra("tab", 0);
        //创建fragment
        mainMoneyFragment = new MainMoneyFragment();
        baseFaceFragment = new BaseFaceFragment();
        //储存fragment
        fragmentList = new ArrayList<>();
        // Page order here must match the order of titles in the condition_tab array.
        fragmentList.add(mainMoneyFragment);
        fragmentList.add(baseFaceFragment);
        //储存title
        titleList = new ArrayList<>();
        String[] tabs = getResources().getStringArray(R.array.condition_tab);
        for (int i = 0; i < tabs.length; i++) {
            titleList.add(tabs[i]);
        }
        // The adapter gets fragments and titles as parallel lists.
        tabAdapter = new TabAdapter(getSupportFragmentManager(), fragmentList, titleList);
        vp.setAdapter(tabAdapter);
        tab.setTabMode(TabLayout.MODE_FIXED);
        // Adds one tab per title and selects the one at index.
        for (int i = 0; i < titleList.size(); i++) {
            if (i == index) {
                tab.addTab(tab.newTab().setText(titleList.get(i)), true);
            } else {
                tab.addTab(tab.newTab().setText(titleList.get(i)), false);
            }
        }
        // setupWithViewPager rebuilds the tabs from the adapter and links tab and page selection,
        // so the selected tab follows the pager's current item.
        tab.setupWithViewPager(vp);

        // Shows the requested page; ViewPager clamps an index beyond the page count to the last
        // page.
        vp.setCurrentItem(index);
    }

}
