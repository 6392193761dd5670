/*
 * Sets up a vertical RecyclerView of DealDetailDto rows backed by a list the fragment owns; all
 * setup happens in initData, and initView does nothing.
 */
package com.cn.jalrivel.gphq.hangqing.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.fragment.BaseFragment;
import com.cn.jalrivel.gphq.hangqing.adapter.DealDetailRecycleViewAdapter;
import com.cn.jalrivel.gphq.hangqing.pojo.DealDetailDto;

import java.util.ArrayList;
import java.util.List;

public class DealDetailFragment extends BaseFragment {


    @Bind(R.id.deal_detail_recycle)RecyclerView dealDetailRv;

    private List<DealDetailDto> dealDetailDtoList;

    DealDetailRecycleViewAdapter dealDetailRecycleViewAdapter;

    LinearLayoutManager layoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_deal_detail;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        dealDetailDtoList = new ArrayList<DealDetailDto>();
        // The adapter keeps a reference to dealDetailDtoList, so rows appear only once that list
        // gains entries and the adapter is notified.
        dealDetailRecycleViewAdapter = new DealDetailRecycleViewAdapter(dealDetailDtoList);
        layoutManager=new LinearLayoutManager(getActivity());
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        dealDetailRv.setLayoutManager(layoutManager);
        dealDetailRv.setHasFixedSize(true);
        dealDetailRv.setNestedScrollingEnabled(false);

        dealDetailRv.setAdapter(dealDetailRecycleViewAdapter);

        // This replaces the layoutManager configured above with a fresh default
        // LinearLayoutManager, so the smooth scrollbar and auto-measure settings made on
        // layoutManager do not apply to the list.
        dealDetailRv.setLayoutManager(new LinearLayoutManager(getActivity()));
    }
}
