/*
 * Shows a lecturer's past videos in a two-column grid. newInstance stores the lecturer as a
 * ZhiboDto serialised to JSON under the zhibo argument, and initView parses it back. initData then
 * builds the adapter around a list it shares, asks VideoPresenterImpl to fetch the videos for that
 * lecturer's id, and opens VideoHengActivity with the tapped video as JSON. Results come back
 * through the IVideo callbacks, which refill the shared list on the UI thread.
 */
package com.cn.jalrivel.gphq.zhibo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.fragment.BaseFragment;
import com.cn.jalrivel.gphq.zhibo.activity.VideoHengActivity;
import com.cn.jalrivel.gphq.zhibo.adapter.OldVideoRecycleViewAdapter;
import com.cn.jalrivel.gphq.zhibo.pojo.VideoDto;
import com.cn.jalrivel.gphq.zhibo.pojo.ZhiboDto;
import com.cn.jalrivel.gphq.zhibo.presenter.IVideoPresenter;
import com.cn.jalrivel.gphq.zhibo.presenter.VideoPresenterImpl;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class VideoOldFragment extends BaseFragment implements VideoPresenterImpl.IVideo {
    @Bind(R.id.old_video_rv)
    RecyclerView oldVideoRv;
    OldVideoRecycleViewAdapter oldVideoRecycleViewAdapter;
    ZhiboDto zhiboDto;
    IVideoPresenter iVideoPresenter;
    private List<VideoDto> videoDtoList;

    public static VideoOldFragment newInstance(String zhibo) {
        VideoOldFragment fragment = new VideoOldFragment();
        Bundle bundle = new Bundle();
        bundle.putString("zhibo", zhibo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_old;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // initData needs zhiboDto, so the fragment must be created through newInstance with a
            // zhibo argument.
            zhiboDto = new Gson().fromJson(getArguments().getString("zhibo"), ZhiboDto.class);
        }
    }

    @Override
    protected void initData() {
        videoDtoList = new ArrayList<>();
        oldVideoRecycleViewAdapter = new OldVideoRecycleViewAdapter(getActivity(), videoDtoList);
        oldVideoRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        oldVideoRv.setAdapter(oldVideoRecycleViewAdapter);
        iVideoPresenter = new VideoPresenterImpl(getActivity(), this);
        iVideoPresenter.getVideoByUrl("http://203.0.113.10:8080/danceWithCow/is/liveVideo/listAll?lecturerId=" + zhiboDto.getId());
        oldVideoRecycleViewAdapter.setOnItemClickListener(new OldVideoRecycleViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), VideoHengActivity.class);
                // videoDtoList is the same list the adapter refills, so position indexes what the
                // row shows.
                intent.putExtra("video", new Gson().toJson(videoDtoList.get(position)));
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    public void getVideoListSus(final List<VideoDto> videoDtoList) {
        // The parameter hides the field. updateData copies its items into the shared list, and
        // runOnUiThread makes that change on the UI thread whichever thread the presenter answers
        // on.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                oldVideoRecycleViewAdapter.updateData(videoDtoList);
            }
        });
    }

    @Override
    public void getVideoListFail(String error) {

    }
}
