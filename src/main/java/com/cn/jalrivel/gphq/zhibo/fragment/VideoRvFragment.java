/*
 * Lists videos fetched from the url passed to newInstance, one per row, and allows playback only
 * after a login check and a VIP check. initView reads the url argument, and initData builds the
 * VideoRvAdapter around a list it shares, starts the fetch through VideoPresenterImpl and sets the
 * tap handler. The IVideo callbacks then refill that list or show the error as a toast. A tap
 * sends a logged-out user to the password login screen, a user whose VIP entry has status 2 to
 * VideoHengActivity with the video as JSON, and anyone else to ActivityNoVip.
 */
package com.cn.jalrivel.gphq.zhibo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.activity.ActivityNoVip;
import com.cn.jalrivel.gphq.base.application.MyApplication;
import com.cn.jalrivel.gphq.base.fragment.BaseFragment;
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.login.activity.LoginByPassActivity;
import com.cn.jalrivel.gphq.mine.pojo.VipDto;
import com.cn.jalrivel.gphq.zhibo.activity.VideoHengActivity;
import com.cn.jalrivel.gphq.zhibo.adapter.VideoRvAdapter;
import com.cn.jalrivel.gphq.zhibo.pojo.VideoDto;
import com.cn.jalrivel.gphq.zhibo.presenter.IVideoPresenter;
import com.cn.jalrivel.gphq.zhibo.presenter.VideoPresenterImpl;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class VideoRvFragment extends BaseFragment implements VideoPresenterImpl.IVideo {
    @Bind(R.id.recycle)
    RecyclerView tecRv;
    VideoRvAdapter videoRvAdapter;
    private List<VideoDto> videoDtoList;
    IVideoPresenter iVideoPresenter;
    /**
     * Stays empty unless newInstance supplied a url argument; getData sends it unchanged.
     */
    String url = "";

    public static VideoRvFragment newInstance(String url) {
        VideoRvFragment fragment = new VideoRvFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zhibo_list;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Bundle.getString returns null when there is no url key, and that null replaces the
            // empty default.
            url = getArguments().getString("url");
        }
    }

    @Override
    protected void initData() {
        videoDtoList = new ArrayList<>();
        videoRvAdapter = new VideoRvAdapter(getActivity(), videoDtoList);
        tecRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        tecRv.setAdapter(videoRvAdapter);
        iVideoPresenter = new VideoPresenterImpl(getActivity(), this);
        getData();
        videoRvAdapter.setOnItemClickListener(new VideoRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!MainUtils.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginByPassActivity.class));
                } else {
                    // Reads the entry at index 20 of the application-wide VIP list, so that list
                    // must hold at least 21 entries once the user is logged in. Only a status of
                    // exactly 2 allows playback; for example, status 1 falls through to
                    // ActivityNoVip.
                    if (((VipDto) MyApplication.getInstance().getVipList().get(20)).getStatus() == 2) {
                        Intent intent = new Intent(getActivity(), VideoHengActivity.class);
                        intent.putExtra("video", new Gson().toJson(videoDtoList.get(position)));
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), ActivityNoVip.class);
                        intent.putExtra("serviceId", 21);
                        intent.putExtra("title", "VIP直播间");
                        startActivity(intent);
                    }
                }
            }
        });
    }

    private void getData() {
        iVideoPresenter.getVideoByUrl(url);
    }

    @Override
    public void getVideoListSus(final List<VideoDto> videoDtoList) {
        // A reply that arrives after the fragment has left its activity is dropped, since there is
        // no activity to post to.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                videoRvAdapter.updateData(videoDtoList);
            }
        });
    }

    @Override
    public void getVideoListFail(final String error) {
        // Same detached check as on success; otherwise the presenter's error text is shown in a
        // long toast on the UI thread.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
            }
        });
    }
}
