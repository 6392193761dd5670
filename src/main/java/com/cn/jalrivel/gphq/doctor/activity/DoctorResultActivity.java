/*
 * Shows a diagnosis score for the stock passed as JSON under "dto", with the stock name as the
 * title. Two views both open DoctorDetailActivity, serializing the same detail again so that
 * screen gets it under the same key.
 */
package com.cn.jalrivel.gphq.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.activity.BaseActivity;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;
import com.cn.jalrivel.gphq.hangqing.pojo.StockDetailDto;
import com.google.gson.Gson;

public class DoctorResultActivity extends BaseActivity {

    @Bind(R.id.customTitleBar)
    CustomTitleBar customTitleBar;
    @Bind(R.id.score)
    TextView score;
    @Bind(R.id.to_detail)
    LinearLayout toDetail2;
    @Bind(R.id.see_detail)
    TextView toDetail;

    StockDetailDto stockDetailDto;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_doc_result);

        // Parsed before init, because init reads the name and the four point values at once.
        stockDetailDto = new Gson().fromJson(getIntent().getStringExtra("dto"), StockDetailDto.class);

        init();
        setListener();
    }

    private void init() {
        customTitleBar.setMiddleTitle(stockDetailDto.getName());

        // The four point values are added and scaled by 2.5: points of 10, 8, 6 and 4 sum to 28
        // and give 70.0, which shows as "70.0分" because a double is appended to the text.
        double pointSum = stockDetailDto.getJsmPoint() + stockDetailDto.getZjmPoint() + stockDetailDto.getHymPoint() + stockDetailDto.getJbmPoint();
        score.setText((pointSum * 2.5) + "分");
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
        toDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both detail listeners build the same Intent, so a change to this hand-off has to
                // be made in both.
                Intent intent = new Intent(DoctorResultActivity.this, DoctorDetailActivity.class);
                intent.putExtra("dto", new Gson().toJson(stockDetailDto));
                startActivity(intent);
            }
        });

        toDetail2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DoctorResultActivity.this, DoctorDetailActivity.class);
                intent.putExtra("dto", new Gson().toJson(stockDetailDto));
                startActivity(intent);
            }
        });
    }
}
