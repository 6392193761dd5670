/*
 * Displays a teacher chat list. initData creates an empty list, wraps it in a
 * TecChatRecycleViewAdapter and attaches that adapter to the bound RecyclerView with a vertical
 * linear layout.
 */
package com.cn.jalrivel.gphq.zhibo.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.fragment.BaseFragment;
import com.cn.jalrivel.gphq.zhibo.adapter.TecChatRecycleViewAdapter;
import com.cn.jalrivel.gphq.zhibo.pojo.TecChatDto;

import java.util.ArrayList;
import java.util.List;

public class TecChatFragment extends BaseFragment {
    @Bind(R.id.tec_chat_recycle)
    RecyclerView chatRv;

    TecChatRecycleViewAdapter tecChatRecycleViewAdapter;
    private List<TecChatDto> tecChatDtoList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tec_detail_1;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        tecChatDtoList = new ArrayList<>();
        tecChatRecycleViewAdapter = new TecChatRecycleViewAdapter(tecChatDtoList);
        // chatRv must already be bound from the layout given by getLayoutId before initData runs,
        // or these calls have no view to act on.
        chatRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        chatRv.setAdapter(tecChatRecycleViewAdapter);
    }
}
