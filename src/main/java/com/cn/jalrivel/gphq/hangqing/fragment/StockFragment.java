/*
 * Hosts a two-page pager holding HQFragment and the watch-list MyFragment, switched by a segmented
 * radio group, along with a search shortcut. initData first builds both pages into a
 * ViewPageAdapter over the child fragment manager and then attaches the listeners. The checked-id
 * mapping in setListener depends on the page order set in init.
 */
package com.cn.jalrivel.gphq.hangqing.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.fragment.BaseFragment;
import com.cn.jalrivel.gphq.base.view.NoScrollViewPager;
import com.cn.jalrivel.gphq.hangqing.activity.SearchActivity;
import com.cn.jalrivel.gphq.main.adapter.ViewPageAdapter;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

public class StockFragment extends BaseFragment {
    @Bind(R.id.vp)
    NoScrollViewPager viewPager;
    @Bind(R.id.radio_group)
    SegmentedGroup group;
    @Bind(R.id.my)
    RadioButton my;
    @Bind(R.id.hq)
    RadioButton hq;
    @Bind(R.id.find)
    ImageView find;
    HQFragment hqFragment;
    MyFragment myFragment;
    private List<Fragment> mList; // 栏目 集合
    ViewPageAdapter mainAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stock;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {


    }
    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    protected void initData() {
        init();
        setListener();

    }
    private void setListener() {
        find.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.hq) {
                    viewPager.setCurrentItem(0);
                } else {
                    viewPager.setCurrentItem(1);
                }
            }
        });
    }
    private void init() {
        hqFragment = new HQFragment();
        myFragment = new MyFragment();
        mList = new ArrayList<>();
        // List order sets the page indices, so index 0 must stay HQFragment and index 1 MyFragment
        // for the radio mapping to hold.
        mList.add(hqFragment);
        mList.add(myFragment);
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // hosting activity.
        mainAdapter = new ViewPageAdapter(getChildFragmentManager(), mList);
        viewPager.setAdapter(mainAdapter);
    }
}
