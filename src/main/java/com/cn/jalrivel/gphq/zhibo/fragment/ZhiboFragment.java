/*
 * Runs the 直播 tab. The top half is a list of live rooms fed by ZhiboPresenterImpl. Below it, a tab
 * strip sits over a pager of three VideoRvFragment pages built from video URLs in GlobStr. Rooms
 * are requested each time the tab becomes visible. The presenter answers through getZhiboSus or
 * getZhiboFail, and both move to the UI thread before touching the adapter or showing a toast.
 * Tapping a room sends the user to the login screen, to ActivityNoVip, or into the room, depending
 * on login and VIP state.
 */
package com.cn.jalrivel.gphq.zhibo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.activity.ActivityNoVip;
import com.cn.jalrivel.gphq.base.adapter.TabAdapter;
import com.cn.jalrivel.gphq.base.application.MyApplication;
import com.cn.jalrivel.gphq.base.fragment.BaseFragment;
import com.cn.jalrivel.gphq.base.pojo.GlobStr;
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.login.activity.LoginByPassActivity;
import com.cn.jalrivel.gphq.zhibo.activity.TecDetailActivity;
import com.cn.jalrivel.gphq.zhibo.adapter.ZhiboRvAdapter;
import com.cn.jalrivel.gphq.zhibo.pojo.ZhiboDto;
import com.cn.jalrivel.gphq.zhibo.presenter.ZhiboPresenterImpl;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播 tab: the live rooms, and below them the recommended, popular and VIP videos.
 */
public class ZhiboFragment extends BaseFragment implements ZhiboPresenterImpl.IZhibo {

    @Bind(R.id.zhibo_rv)
    RecyclerView zhiboRv;
    @Bind(R.id.tab_zhibo)
    TabLayout zhiboTab;
    @Bind(R.id.vp_zhibo)
    ViewPager zhiboVp;

    ZhiboRvAdapter zhiboRvAdapter;
    private List<ZhiboDto> zhiboDtoList;
    /**
     * Created in initData with this fragment as its callback, so results come back through
     * getZhiboSus and getZhiboFail.
     */
    ZhiboPresenterImpl zhiboPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zhibo;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        // The adapter keeps this list, so the click handler indexes the rows as shown.
        zhiboDtoList = new ArrayList<>();
        zhiboRvAdapter = new ZhiboRvAdapter(getActivity(), zhiboDtoList);
        zhiboRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        zhiboRv.setAdapter(zhiboRvAdapter);
        zhiboPresenter = new ZhiboPresenterImpl(getActivity(), this);

        List<Fragment> fragmentList = new ArrayList<>();
        // The three pages must stay in the same order as the titles in R.array.zhibo_video_tab,
        // because both lists go to TabAdapter together.
        fragmentList.add(VideoRvFragment.newInstance(GlobStr.AllVideoUrl));
        fragmentList.add(VideoRvFragment.newInstance(GlobStr.FamousVideoUrl));
        fragmentList.add(VideoRvFragment.newInstance(GlobStr.VideoVipUrl));
        List<String> titleList = new ArrayList<>();
        for (String title : getResources().getStringArray(R.array.zhibo_video_tab)) {
            titleList.add(title);
        }
        zhiboVp.setAdapter(new TabAdapter(getChildFragmentManager(), fragmentList, titleList));
        // Fixed mode gives every tab an equal share of the width, with no scrolling.
        zhiboTab.setTabMode(TabLayout.MODE_FIXED);
        // The tab strip reads its titles from the pager's adapter and keeps the selected tab and
        // the shown page in step.
        zhiboTab.setupWithViewPager(zhiboVp);

        zhiboRvAdapter.setOnItemClickListener(new ZhiboRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Same rule as the home cards: login first; a VIP room also needs the VIP live
                // service (entry 20 of the VIP list) opened.
                ZhiboDto zhiboDto = zhiboDtoList.get(position);
                // With 21 or more VIP entries and entry 20 at status 2, a room with vipFlag 1
                // opens. With only 20 entries, or any other status, ActivityNoVip opens with
                // serviceId 21 instead.
                if (!MainUtils.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginByPassActivity.class));
                } else if (zhiboDto.getVipFlag() == 1 && !(MyApplication.getInstance().getVipList().size() > 20
                        && MyApplication.getInstance().getVipList().get(20).getStatus() == 2)) {
                    Intent intent = new Intent(getActivity(), ActivityNoVip.class);
                    intent.putExtra("serviceId", 21);
                    intent.putExtra("title", "VIP直播间");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), TecDetailActivity.class);
                    // The room is sent as Gson JSON under "zhibo" so the next screen can rebuild
                    // the ZhiboDto.
                    intent.putExtra("zhibo", new Gson().toJson(zhiboDto));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The rooms' states change, so they are reloaded each time the tab shows.
        zhiboPresenter.getZhiboBy(GlobStr.AllZhiboUrl);
    }

    @Override
    public void getZhiboSus(final List<ZhiboDto> zhiboDtoList) {
        // The presenter can answer after the fragment has detached. With no activity there is no
        // UI thread to post to, so the result is dropped.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (zhiboRvAdapter != null) {
                    // zhiboDtoList here is the callback's parameter, which hides the field of the
                    // same name. The null check skips the update if initData has not yet created
                    // the adapter.
                    zhiboRvAdapter.updateData(zhiboDtoList);
                }
            }
        });
    }

    @Override
    public void getZhiboFail(final String error) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The presenter's error text is shown unchanged as a short toast.
                Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
