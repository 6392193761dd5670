/*
 * Shows a fixed stock ranking, always type 1, loaded only through the PageManager. Every onResume
 * and pull-to-refresh reloads the first page, and load-more appends the next. The presenter
 * answers through getBDSus or getDBFail on the UI thread, which update the single row list shared
 * with the adapter. The price and percent headers sort that list in place, and each successful
 * load reapplies the active sort to the new rows.
 */
package com.cn.jalrivel.gphq.hangqing.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.activity.BaseActivity;
import com.cn.jalrivel.gphq.base.utils.PageManager;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;
import com.cn.jalrivel.gphq.hangqing.adapter.BDRVAdapter;
import com.cn.jalrivel.gphq.hangqing.pojo.BDStockDto;
import com.cn.jalrivel.gphq.hangqing.presenter.BDPresenterImpl;
import com.cn.jalrivel.gphq.hangqing.presenter.IBDPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DragonActivity extends BaseActivity implements BDPresenterImpl.IBD {
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.easylayout)
    EasyRefreshLayout easyRefreshLayout;
    @Bind(R.id.customTitleBar)
    CustomTitleBar customTitleBar;
    @Bind(R.id.image_price)
    ImageView imagePrice;
    @Bind(R.id.image_percent)
    ImageView imagePercent;
    BDRVAdapter bdrvAdapter;
    private List<BDStockDto> datas;
    IBDPresenter ibdPresenter;
    /**
     * Sort state of each header: 0 inactive, 1 ascending, 2 descending. Each click handler zeroes
     * the other one, and getBDSus reads both to re-sort fresh rows.
     */
    int priceType = 0;
    int percentType = 0;

    Drawable noDraw;
    Drawable upDraw;
    Drawable downDraw;
    PageManager pageManager;

    /**
     * Cycles the price sort from 0 to 1 to 2 and back to 1, so clicks give ascending, descending,
     * ascending. The percent header is reset first, so a switch always starts ascending.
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
            Collections.sort(datas, new ValComparator(-1));
        } else {
            priceType = 1;
            imagePrice.setBackground(upDraw);
            Collections.sort(datas, new ValComparator(1));
        }
        bdrvAdapter.notifyDataSetChanged();
    }

    /**
     * Mirror of priceClick on the percent column, using comparator codes 2 and -2.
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
        bdrvAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dragon);
        // Both setup steps run before onResume, whose loadPage call needs the pageManager that
        // init builds.
        init();
        setLisener();
    }

    /**
     * Every resume reloads the first page, including the one right after onCreate, which is the
     * only initial load. Coming back from the detail screen therefore replaces the rows, sorted as
     * the header shows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pageManager.loadPage(true);
    }

    private void init() {
        datas = new ArrayList<>();
        // The adapter keeps this same list and is given type 1, the type every page request also
        // uses.
        bdrvAdapter = new BDRVAdapter(this, datas, 1);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(bdrvAdapter);
        ibdPresenter = new BDPresenterImpl(this, this);
        noDraw = getResources().getDrawable(R.drawable.weixuanzhong);
        upDraw = getResources().getDrawable(R.drawable.youdidaogao);
        downDraw = getResources().getDrawable(R.drawable.yougaodaodi);
        // The no-argument PageManager chooses the page size itself. load only adds the fixed
        // ranking type.
        pageManager = new PageManager() {
            @Override
            public void load(int page, int pageSize) {
                ibdPresenter.getBDPage(1, page, pageSize);
            }
        };
    }

    private void setLisener() {
        customTitleBar.setTitleClickListener(new CustomTitleBar.TitleClickListener() {
            @Override
            public void onLeftClick() {
                DragonActivity.this.finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        bdrvAdapter.setOnItemClickListener(new BDRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes datas, which is the list the adapter shows, in its sorted
                // order.
                Intent intent = new Intent(DragonActivity.this, DetailActivity.class);
                intent.putExtra("stockName", datas.get(position).getName());
                intent.putExtra("stockCode", datas.get(position).getCode());
                intent.putExtra("stockNum", datas.get(position).getNum());
                startActivity(intent);
            }
        });
        easyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Load-more passes false and refresh passes true. getBDSus uses
                // pageManager.isFirstPage() to decide between replacing and appending.
                pageManager.loadPage(false);
            }

            @Override
            public void onRefreshing() {
                pageManager.loadPage(true);
            }
        });
    }

    @Override
    public void getBDSus(final List<BDStockDto> bdStockDtoList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bdStockDtoList.size() > 0) {
                    if (pageManager.isFirstPage()) {
                        datas.clear();
                        datas.addAll(bdStockDtoList);
                    } else {
                        datas.addAll(bdStockDtoList);
                    }
                    // The rows keep the sort the header shows.
                    if (priceType != 0) {
                        // With priceType 2, for example, the code becomes -1 and the whole list,
                        // appended page included, is ordered highest price first. With both states
                        // 0 the rows keep the order they arrived in.
                        Collections.sort(datas, new ValComparator(priceType == 1 ? 1 : -1));
                    } else if (percentType != 0) {
                        Collections.sort(datas, new ValComparator(percentType == 1 ? 2 : -2));
                    }
                    bdrvAdapter.notifyDataSetChanged();
                    easyRefreshLayout.closeLoadView();
                } else {
                    easyRefreshLayout.loadNothing();
                    // Posted from the UI thread, so the close runs there. The null check covers
                    // the layout being cleared in the meantime.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            if (easyRefreshLayout != null) {
                                easyRefreshLayout.closeLoadView();
                            }

                        }
                    }, 800);
                }
                pageManager.finishLoad(true);
                easyRefreshLayout.refreshComplete();
            }
        });


    }

    @Override
    public void getDBFail(final String error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(DragonActivity.this, error, Toast.LENGTH_LONG).show();
                pageManager.finishLoad(false);
                easyRefreshLayout.closeLoadView();
                easyRefreshLayout.refreshComplete();
            }
        });
    }

    // type: 1 = price, 2 = percent; a negative sign sorts in descending order
    public class ValComparator implements Comparator<BDStockDto> {
        int type;

        public ValComparator(int type) {
            this.type = type;
        }

        @Override
        public int compare(BDStockDto o1, BDStockDto o2) {
            switch (type) {
                case 1:
                    return Double.compare(Double.valueOf(o1.getPrice()), Double.valueOf(o2.getPrice()));
                case -1:
                    return Double.compare(Double.valueOf(o2.getPrice()), Double.valueOf(o1.getPrice()));
                case 2:
                    return Double.compare(Double.valueOf(o1.getPercent().replace("%", "")), Double.valueOf(o2.getPercent().replace("%", "")));
                case -2:
                    return Double.compare(Double.valueOf(o2.getPercent().replace("%", "")), Double.valueOf(o1.getPercent().replace("%", "")));
            }
            return 0;
        }
    }
}
