/*
 * Shows a list of similar-K-line results built in a two-step load: onCreate requests a stock list
 * from the BD presenter, getBDSus joins those stocks into one code string and hands it to the
 * similar-K presenter, and getSimilarKBDSus pushes the returned items into the list adapter on the
 * UI thread. The activity implements both presenters' callback interfaces and passes itself to
 * each. Click handlers close the screen, open the search screen, and switch between the danger
 * panel and the kShow layout.
 */
package com.cn.jalrivel.gphq.similark.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.activity.BaseActivity;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;
import com.cn.jalrivel.gphq.hangqing.pojo.BDStockDto;
import com.cn.jalrivel.gphq.hangqing.presenter.BDPresenterImpl;
import com.cn.jalrivel.gphq.hangqing.presenter.IBDPresenter;
import com.cn.jalrivel.gphq.similark.adapter.SimilarKMainRvAdapter;
import com.cn.jalrivel.gphq.similark.pojo.SimilarKBDDto;
import com.cn.jalrivel.gphq.similark.presenter.ISimilarKBDPresenter;
import com.cn.jalrivel.gphq.similark.presenter.SimilarKBDPresenterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：相似K线
 */
public class SimilarKMainActivity extends BaseActivity implements SimilarKBDPresenterImpl.ISimilarKBD, BDPresenterImpl.IBD {

    @Bind(R.id.customTitleBar)
    CustomTitleBar customTitleBar;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.danger_show)
    RelativeLayout dangerView;
    @Bind(R.id.to_search)
    RelativeLayout toSearch;
    @Bind(R.id.close_view)
    Button closeView;
    @Bind(R.id.k_show)
    LinearLayout kShow;
    @Bind(R.id.damage_advice)
    ImageView show;


    /**
     * Presenter for the second load step; it is created in init and called only from getBDSus.
     */
    ISimilarKBDPresenter iSimilarKBDPresenter;
    /**
     * The same list object is given to the adapter in init.
     */
    List<SimilarKBDDto> datas;
    SimilarKMainRvAdapter similarKMainRvAdapter;

    IBDPresenter ibdPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_similark_main);
        // init must run before getData because the load callbacks use both presenters and the
        // adapter that init creates.
        init();
        setListener();
        getData();
    }

    private void init() {
        iSimilarKBDPresenter = new SimilarKBDPresenterImpl(this, this);
        ibdPresenter = new BDPresenterImpl(this, this);
        datas = new ArrayList<>();
        similarKMainRvAdapter = new SimilarKMainRvAdapter(this, datas);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(similarKMainRvAdapter);
    }

    private void getData() {
        // Requests with arguments 1 and 5; the result arrives in getBDSus or getDBFail.
        ibdPresenter.getBD(1, 5);
    }

    private void setListener() {
        customTitleBar.setTitleClickListener(new CustomTitleBar.TitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        // Each tap flips the pair, so one of dangerView and kShow is shown and the other is gone,
        // based on dangerView's current visibility.
        show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dangerView.getVisibility() == View.GONE) {
                    dangerView.setVisibility(View.VISIBLE);
                    kShow.setVisibility(View.GONE);
                } else {
                    dangerView.setVisibility(View.GONE);
                    kShow.setVisibility(View.VISIBLE);
                }
            }
        });
        // Always returns to the kShow state, whatever the current visibility.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dangerView.setVisibility(View.GONE);
                kShow.setVisibility(View.VISIBLE);
            }
        });
        toSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SimilarKMainActivity.this, SimilarKSearchActivity.class));
            }
        });
    }

    @Override
    public void getSimilarKBDSus(final List<SimilarKBDDto> similarKBDDtoList) {
        // The adapter is updated through runOnUiThread, so the view change happens on the UI
        // thread whichever thread calls back.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                similarKMainRvAdapter.updateData(similarKBDDtoList);
            }
        });
    }

    @Override
    public void getSimilarKBDFail(String message) {

    }

    @Override
    public void getBDSus(List<BDStockDto> bdStockDtoList) {
        // The size check keeps substring(0, -1) from throwing on an empty list; with no stocks, no
        // second request is made.
        if (bdStockDtoList.size() > 0) {
            String jsonStr = "";
            for (int i = 0; i < bdStockDtoList.size(); i++) {
                // Builds code_num pairs joined by commas, e.g. code 111111 with num 1 and code
                // 222222 with num 0 give "111111_1,222222_0," before trimming.
                jsonStr += (bdStockDtoList.get(i).getCode() + "_" + bdStockDtoList.get(i).getNum() + ",");
            }
            // Drops the trailing comma left by the loop.
            jsonStr = jsonStr.substring(0, jsonStr.length() - 1);
            iSimilarKBDPresenter.getSimilarKBD(jsonStr);
        }
    }

    @Override
    public void getDBFail(String msg) {

    }
}
