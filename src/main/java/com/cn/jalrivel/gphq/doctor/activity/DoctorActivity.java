/*
 * Runs the main diagnosis page: a search link opens DocSearchActivity, and six fixed tiles each
 * request the detail of one preset stock. The requests go through the stock detail presenter,
 * which reports back to this activity. On success the detail is serialized with Gson and passed
 * under "dto" to DoctorResultActivity, the same hand-off DocSearchActivity uses.
 */
package com.cn.jalrivel.gphq.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.activity.BaseActivity;
import com.cn.jalrivel.gphq.doctor.pojo.HotDocStockDto;
import com.cn.jalrivel.gphq.hangqing.pojo.StockDetailDto;
import com.cn.jalrivel.gphq.hangqing.presenter.IStockDetailPresenter;
import com.cn.jalrivel.gphq.hangqing.presenter.StockDetailPresenterImpl;
import com.google.gson.Gson;

import java.util.List;

/**
 * 看诊断主页面
 */

public class DoctorActivity extends BaseActivity implements StockDetailPresenterImpl.IStockDetail {
    /**
     * Created in onCreate before setListener runs, because every tile listener calls it.
     */
    IStockDetailPresenter iStockDetailPresenter;

    @Bind(R.id.to_search)
    TextView toSearch;
    @Bind(R.id.back_btn)
    ImageView backBtn;

    @Bind(R.id.to1)
    RelativeLayout to1;
    @Bind(R.id.to2)
    RelativeLayout to2;
    @Bind(R.id.to3)
    RelativeLayout to3;
    @Bind(R.id.to4)
    RelativeLayout to4;
    @Bind(R.id.to5)
    RelativeLayout to5;
    @Bind(R.id.to6)
    RelativeLayout to6;

    private List<HotDocStockDto> hotDocStockDtoList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_doctor_stock);

        // The presenter receives this activity for both arguments, so its replies land in
        // getStockDetailSus and getStockDetailFail below.
        iStockDetailPresenter = new StockDetailPresenterImpl(this, this);

        setListener();
    }

    private void setListener() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the search screen without extras; this activity stays on the back stack.
                Intent intent = new Intent(DoctorActivity.this, DocSearchActivity.class);
                startActivity(intent);
            }
        });
        // Each tile passes a fixed code string and number straight to getStockByCodeAndNum; to3 is
        // the only tile passing 0 instead of 1.
        to1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iStockDetailPresenter.getStockByCodeAndNum("600000", 1);
            }
        });
        to2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iStockDetailPresenter.getStockByCodeAndNum("600004", 1);
            }
        });
        to3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iStockDetailPresenter.getStockByCodeAndNum("002591", 0);
            }
        });
        to4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iStockDetailPresenter.getStockByCodeAndNum("601360", 1);
            }
        });
        to5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iStockDetailPresenter.getStockByCodeAndNum("600019", 1);
            }
        });
        to6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iStockDetailPresenter.getStockByCodeAndNum("600519", 1);
            }
        });
    }

    @Override
    public void getStockDetailSus(StockDetailDto stockDetailDto) {
        Intent intent = new Intent(this, DoctorResultActivity.class);
        // Gson turns the detail into text because the extra carries it as a String;
        // DoctorResultActivity reads "dto" back with Gson.
        intent.putExtra("dto", new Gson().toJson(stockDetailDto));
        startActivity(intent);
    }

    @Override
    public void getStockDetailFail(String errInfo) {
    }
}
