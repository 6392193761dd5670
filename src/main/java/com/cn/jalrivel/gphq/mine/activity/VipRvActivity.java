/*
 * Lists VIP services and refreshes the list from the presenter every two seconds while the
 * activity exists. init builds the presenter, an empty list and the adapter, and attaches the
 * adapter to the RecyclerView. onCreate then starts a Timer whose task calls getData on the timer
 * thread. Each successful reply replaces the adapter's data and the application-wide VIP list on
 * the UI thread. The failure and registration callbacks do nothing here.
 */
package com.cn.jalrivel.gphq.mine.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.activity.BaseActivity;
import com.cn.jalrivel.gphq.base.application.MyApplication;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;
import com.cn.jalrivel.gphq.mine.adapter.VIPRVAdapter;
import com.cn.jalrivel.gphq.mine.pojo.VipDto;
import com.cn.jalrivel.gphq.mine.presenter.IVipPresenter;
import com.cn.jalrivel.gphq.mine.presenter.VipPresenterImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class VipRvActivity extends BaseActivity implements VipPresenterImpl.IVip {
    /**
     * Twenty-one display titles, passed to the adapter together with the fetched list. How titles
     * pair with entries is decided by VIPRVAdapter.
     */
    String arrayTitle[] = {
            "智能选股--私募强龙",
            "智能选股--多头共振",
            "智能选股--短线狙击",
            "智能选股--黑马起步",
            "智能选股--主力异动",
            "条件选股--主力资金",
            "条件选股--基本面选股",
            "操盘室--金股体验",
            "操盘室--机构操盘",
            "操盘室--至尊擒牛",
            "VIP内参--先锋内参",
            "VIP内参--至尊操盘",
            "VIP内参--投资专案",
            "VIP内参--私享定制",
            "看盘指标--BS买卖",
            "看盘指标--一箭三雕",
            "看盘指标--主力吸筹",
            "看盘指标--闪电T+0",
            "看盘指标--金蝉脱壳",
            "看盘指标--龙头主升",
            "直播--VIP直播间"
    };
    @Bind(R.id.customTitleBar)
    CustomTitleBar customTitleBar;
    @Bind(R.id.rv)
    RecyclerView rv;
    List<VipDto> vipDtoList;
    IVipPresenter iVipPresenter;
    VIPRVAdapter viprvAdapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_rv);
        init();
        setListener();
        timer = new Timer();
        myTimerTask = new MyTimerTask();
        // A zero delay starts the first fetch right away. Every tick runs on the Timer's own
        // thread, not the UI thread.
        timer.schedule(myTimerTask,0,2000);
    }
    Timer timer;
    MyTimerTask myTimerTask;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling both stops the periodic fetches once the screen is gone. Without this the
        // timer thread would keep calling the presenter.
        timer.cancel();
        myTimerTask.cancel();
    }

    private void getData(){
        // The user's mobile number keys the request. It is read again on every tick, so each fetch
        // uses the current user record.
        iVipPresenter.getVipList(MyApplication.getInstance().getUserDto().getMobile());
    }

    private void init(){
        iVipPresenter = new VipPresenterImpl(this,this);
        vipDtoList = new ArrayList<VipDto>();
        viprvAdapter = new VIPRVAdapter(this,vipDtoList,arrayTitle);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(viprvAdapter);
    }

    private void setListener(){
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

    @Override
    public void getVipListSus(final List<VipDto> vipDtoList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viprvAdapter.updateData(vipDtoList);
                // The shared list is cleared before the copy, so it holds only the latest reply
                // instead of growing on every tick.
                MyApplication.getInstance().getVipList().clear();
                MyApplication.getInstance().getVipList().addAll(vipDtoList);
            }
        });
    }

    @Override
    public void getVipListFail(String error) {

    }

    @Override
    public void registerVipSus() {

    }

    @Override
    public void registerVipFail(String error) {

    }

    class MyTimerTask extends TimerTask{

        @Override
        public void run() {
            getData();
        }
    }
}
