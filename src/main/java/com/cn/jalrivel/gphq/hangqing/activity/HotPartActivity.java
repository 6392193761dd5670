/*
 * Shows up to 50 stocks in a list that the user can sort by price or by change, with an arrow icon
 * on each header. onCreate hands an empty datas list to the adapter and asks the presenter for
 * data; getBD88Sus later refills datas. priceType and percentType hold the sort state shared by
 * the loader and both click handlers, and after any click at most one of them is non-zero. Tapping
 * a row opens DetailActivity for that stock.
 */
package com.cn.jalrivel.gphq.hangqing.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.activity.BaseActivity;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;
import com.cn.jalrivel.gphq.hangqing.adapter.BD88RVAdapter;
import com.cn.jalrivel.gphq.hangqing.pojo.StockDetailDto;
import com.cn.jalrivel.gphq.hangqing.presenter.IBD88Presenter;
import com.cn.jalrivel.gphq.hangqing.presenter.IBD88PresenterImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
*@description:买一热点
*/
public class HotPartActivity extends BaseActivity implements IBD88PresenterImpl.IBD88{

    IBD88Presenter ibd88Presenter;
    @Bind(R.id.rv)
    RecyclerView rv;
    BD88RVAdapter bd88RVAdapter;
    @Bind(R.id.customTitleBar)
    CustomTitleBar customTitleBar;
    @Bind(R.id.image_price)
    ImageView imagePrice;
    @Bind(R.id.image_percent)
    ImageView imagePercent;
    List<StockDetailDto> datas;
    /**
     * Sort state per column: 0 none, 1 ascending, 2 descending; each click handler zeroes the
     * other column's value.
     */
    int priceType=0,percentType=0;
    /**
     * Header icons loaded once in onCreate: noDraw marks an unsorted column, upDraw ascending,
     * downDraw descending.
     */
    Drawable noDraw,upDraw,downDraw;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_part);
        noDraw=getResources().getDrawable(R.drawable.weixuanzhong);
        upDraw=getResources().getDrawable(R.drawable.youdidaogao);
        downDraw=getResources().getDrawable(R.drawable.yougaodaodi);
        datas=new ArrayList<>();
        bd88RVAdapter=new BD88RVAdapter(this,datas);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(bd88RVAdapter);
        customTitleBar.setTitleClickListener(new CustomTitleBar.TitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        // The activity is passed as the callback, and the request is sent only after datas and the
        // adapter exist, so a reply always finds them ready.
        ibd88Presenter=new IBD88PresenterImpl(this,this);
        ibd88Presenter.getBD88();
        bd88RVAdapter.setOnItemClickListener(new BD88RVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads the stock from datas at the clicked position and passes its name, code and
                // setcode to DetailActivity as extras.
                Intent intent = new Intent(HotPartActivity.this, DetailActivity.class);
                intent.putExtra("stockName", datas.get(position).getName());
                intent.putExtra("stockCode", datas.get(position).getCode());
                intent.putExtra("stockNum", datas.get(position).getSetcode());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    public void getBD88Sus(final List<StockDetailDto> stockDetailDtoList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                datas.clear();
                // Copies at most the first 50 items: with 120 received the bound is 50, with 30 it
                // is 30.
                for (int i=0;i<(stockDetailDtoList.size()>=50?50:stockDetailDtoList.size());i++){
                    datas.add(stockDetailDtoList.get(i));
                }
                // The rows keep the sort the header shows.
                if (priceType != 0) {
                    // priceType 1 maps to comparator type 1 (price ascending) and 2 to -1
                    // (descending); percentType maps the same way to 2 and -2.
                    Collections.sort(datas, new ValComparator(priceType == 1 ? 1 : -1));
                } else if (percentType != 0) {
                    Collections.sort(datas, new ValComparator(percentType == 1 ? 2 : -2));
                }
                bd88RVAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void getBD88Fail(String msg) {

    }
    /**
     * Cycles price sorting 0 to 1 to 2 and then back to 1, never returning to unsorted. The
     * percent column is reset first so only one header shows an arrow.
     */
    @OnClick(R.id.price)
    public void priceClick() {
        percentType = 0;
        imagePercent.setBackground(noDraw);
        if (priceType == 0) {
            priceType = 1;
            imagePrice.setBackground(upDraw);
            Collections.sort(datas, new ValComparator(1));
        } else if (priceType == 1) {
            priceType = 2;
            imagePrice.setBackground(downDraw);
            Collections.sort(datas,new ValComparator(-1));
        } else {
            priceType = 1;
            imagePrice.setBackground(upDraw);
            Collections.sort(datas,new ValComparator(1));
        }
        bd88RVAdapter.notifyDataSetChanged();
    }
    /**
     * 点击涨跌幅按钮
     */
    @OnClick(R.id.percent)
    public void percentClick() {
        priceType = 0;
        imagePrice.setBackground(noDraw);
        if (percentType == 0) {
            percentType = 1;
            imagePercent.setBackground(upDraw);
            Collections.sort(datas, new ValComparator(2));
        } else if (percentType == 1) {
            percentType = 2;
            imagePercent.setBackground(downDraw);
            Collections.sort(datas, new ValComparator(-2));
        } else {
            percentType = 1;
            imagePercent.setBackground(upDraw);
            Collections.sort(datas, new ValComparator(2));
        }
        bd88RVAdapter.notifyDataSetChanged();
    }
    /**
     * Orders by zf for type 2 or -2 and by now for 1 or -1. A negative type swaps the arguments to
     * sort descending.
     */
    public class ValComparator implements Comparator<StockDetailDto> {
        int type;

        public ValComparator(int type) {
            this.type = type;
        }

        @Override
        public int compare(StockDetailDto o1, StockDetailDto o2) {
            switch (type) {
                case 2:
                    return Double.compare(o1.getZf(), o2.getZf());
                case -2:
                    return Double.compare(o2.getZf(), o1.getZf());
                case 1:
                    return Double.compare(o1.getNow(), o2.getNow());
                case -1:
                    return Double.compare(o2.getNow(), o1.getNow());

            }
            // Any other type treats all items as equal; Collections.sort is stable, so the list
            // keeps its order.
            return 0;
        }
    }
}
