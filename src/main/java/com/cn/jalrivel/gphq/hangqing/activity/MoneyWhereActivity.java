/*
 * Shows money flow rows in a list under a title bar whose left button closes the screen. onCreate
 * sets the layout, then init creates the adapter over an empty list and asks the presenter for
 * data. A reply arrives through getMoneyWhereSus, which hands the new list to the adapter on the
 * UI thread.
 */
package com.cn.jalrivel.gphq.hangqing.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.activity.BaseActivity;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;
import com.cn.jalrivel.gphq.hangqing.adapter.MoneyWhereRVAdapter;
import com.cn.jalrivel.gphq.hangqing.pojo.MoneyWhereDto;
import com.cn.jalrivel.gphq.hangqing.presenter.IMoneyWherePresenter;
import com.cn.jalrivel.gphq.hangqing.presenter.MoneyWherePresenterImpl;

import java.util.ArrayList;
import java.util.List;

/**
*@description:资金流向
*/
public class MoneyWhereActivity extends BaseActivity implements MoneyWherePresenterImpl.IMoneyWhere{
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.customTitleBar)
    CustomTitleBar customTitleBar;
    IMoneyWherePresenter iMoneyWherePresenter;
    MoneyWhereRVAdapter moneyWhereRVAdapter;
    /**
     * Only the adapter's initial list: replies go through updateData, and this class never reads
     * datas again.
     */
    private  List<MoneyWhereDto> datas;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_where);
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

    private void init() {
        datas=new ArrayList<>();
        moneyWhereRVAdapter=new MoneyWhereRVAdapter(this,datas);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(moneyWhereRVAdapter);
        // The activity is passed as the callback, so the request made next reports back through
        // getMoneyWhereSus or getMoneyWhereFail.
        iMoneyWherePresenter=new MoneyWherePresenterImpl(this,this);
        iMoneyWherePresenter.getMoneyWhere();
    }

    @Override
    public void getMoneyWhereSus(final List<MoneyWhereDto> moneyWhereDtoList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The received list goes straight to the adapter, with no trimming or sorting
                // here.
                moneyWhereRVAdapter.updateData(moneyWhereDtoList);
            }
        });
    }

    @Override
    public void getMoneyWhereFail(String msg) {

    }
}
