/*
 * Shows similar K-lines for one stock chosen elsewhere: init reads the stock's name, code and
 * market number from the Intent extras, getData asks the presenter for matches by code and number,
 * and getSimilarKSus fills the list and the chart view on the UI thread. init must run first,
 * since getData reads shareCode and the presenter that init sets.
 */
package com.cn.jalrivel.gphq.similark.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.activity.BaseActivity;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;
import com.cn.jalrivel.gphq.similark.adapter.SimilarKRVAdapter;
import com.cn.jalrivel.gphq.similark.pojo.SimilarKDto;
import com.cn.jalrivel.gphq.similark.presenter.ISimilarKPresenter;
import com.cn.jalrivel.gphq.similark.presenter.SimilarKPresenterImpl;
import com.cn.jalrivel.gphq.similark.view.SimilarKView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：相似K线列表
 */
public class SimilarKRvActivity extends BaseActivity implements SimilarKPresenterImpl.ISimilarK {

    @Bind(R.id.customTitleBar)
    CustomTitleBar customTitleBar;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.code)
    TextView code;
    @Bind(R.id.similar_k)
    SimilarKView similarKView;

    ISimilarKPresenter iSimilarKPresenter;
    List<SimilarKDto> similarKDtoList;
    SimilarKRVAdapter similarKRVAdapter;
    String shareName;
    String shareCode;
    /**
     * Market number from the extras; 0 is shown as SZ and any other value as SH.
     */
    int shareNum;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_similark_rv);
        init();
        getData();
        setListener();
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
    }

    private void init() {
        shareName = getIntent().getStringExtra("shareName");
        shareCode = getIntent().getStringExtra("shareCode");
        // Defaults to 1 when the extra is absent, which shows the SH suffix.
        shareNum = getIntent().getIntExtra("shareNum", 1);
        name.setText(shareName);
        // For example, code 123456 with shareNum 0 shows 123456.SZ, and with shareNum 1 shows
        // 123456.SH.
        code.setText(shareCode + "." + (shareNum == 0 ? "SZ" : "SH"));
        similarKDtoList = new ArrayList<>();
        iSimilarKPresenter = new SimilarKPresenterImpl(this, this);
        similarKRVAdapter = new SimilarKRVAdapter(this, similarKDtoList);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(similarKRVAdapter);
    }

    private void getData() {
        iSimilarKPresenter.getSimilarKBy(shareCode, shareNum);
    }

    @Override
    public void getSimilarKSus(final List<SimilarKDto> similarKDtoList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty result leaves the list and chart unchanged; otherwise the chart gets
                // the K-line list of the last item in the result.
                if (similarKDtoList.size() > 0) {
                    similarKRVAdapter.updateData(similarKDtoList);
                    similarKView.setData(similarKDtoList.get(similarKDtoList.size() - 1).getkLineVoList());
                }
            }
        });
    }

    /**
     * Failures are ignored, so the screen keeps its header text with the list it already has.
     */
    @Override
    public void getSimilarKFail(String message) {

    }
}
