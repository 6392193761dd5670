/*
 * Shows up to 20 stocks of one category, chosen by the "type" intent extra, in a RecyclerView and
 * lets the user sort them by two values cached in DataThread. onCreate builds the list, adapter
 * and presenter. Each onResume requests data and starts a one-second redraw timer, and onPause
 * stops the timer and calls removeAll on DataThread. The presenter answers through getNiuguSus or
 * getNiuguFail, which update rows or show a toast on the UI thread. The two header buttons sort
 * rows through ValComparator, which reads each row's StockDetailDto from DataThread.
 */
package com.cn.jalrivel.gphq.niugu.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.activity.BaseActivity;
import com.cn.jalrivel.gphq.base.utils.DataThread;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;
import com.cn.jalrivel.gphq.hangqing.activity.DetailActivity;
import com.cn.jalrivel.gphq.hangqing.pojo.StockDetailDto;
import com.cn.jalrivel.gphq.niugu.adapter.NiuguRVAdapter;
import com.cn.jalrivel.gphq.niugu.pojo.NiuguDto;
import com.cn.jalrivel.gphq.niugu.presenter.INiuguPresenter;
import com.cn.jalrivel.gphq.niugu.presenter.NiuguPresenterImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NiuguRvActivity extends BaseActivity implements NiuguPresenterImpl.INiugu {
    @Bind(R.id.customTitleBar)
    CustomTitleBar customTitleBar;
    @Bind(R.id.rv)
    RecyclerView listRv;
    @Bind(R.id.image_price)
    ImageView imagePrice;
    @Bind(R.id.image_percent)
    ImageView imagePercent;
    /**
     * Category passed to getNiuguByType. It stays 1 until init reads the intent extra, and any
     * value outside 1 to 4 still loads but gets the last title.
     */
    private int type = 1;
    NiuguRVAdapter niuguRVAdapter;
    /**
     * Shared with niuguRVAdapter by reference and only ever cleared and refilled in place, so
     * notifyDataSetChanged makes the adapter see every change.
     */
    private List<NiuguDto> datas;
    INiuguPresenter iNiuguPresenter;
    /**
     * Holds codes built as codehead + "_" + num for the rows currently shown. It is rebuilt on
     * each successful load and handed to DataThread.
     */
    List<String> arrayData = new ArrayList<>();

    /**
     * Cycles priceType 0→1→2→1: the first tap sorts ascending by getNow(), the next descending,
     * then ascending again, and the price icon follows. It also resets the percent column to 0
     * with the neutral icon. Example: price, price, percent, price gives ascending price,
     * descending price, ascending percent, then ascending price again.
     */
    @OnClick(R.id.price)
    public void priceClick() {
        percentType = 0;
        imagePercent.setBackground(noDraw);
        if (priceType == 0) {
            priceType = 1;
            imagePrice.setBackground(upDraw);
            // Collections.sort reorders datas in place; the notifyDataSetChanged call below makes
            // the list redraw in the new order.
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
        niuguRVAdapter.notifyDataSetChanged();
    }

    /**
     * 0 means this column is not sorting, 1 ascending, 2 descending; after any click at most one
     * of the two is non-zero.
     */
    int priceType = 0;
    int percentType = 0;

    /**
     * Mirrors priceClick for the getZf() value, using ValComparator codes 2 and -2.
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
        niuguRVAdapter.notifyDataSetChanged();
    }

    /**
     * Set in init before any click can arrive; noDraw marks the column that is not sorting.
     */
    Drawable upDraw;
    Drawable downDraw;
    Drawable noDraw;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_niugu);
        init();
        setListener();
    }

    /**
     * The left title button closes the screen, and the right one does nothing.
     */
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

    private Timer timer;
    private MyTimerTask myTimerTask;

    /**
     * Data is requested again on every resume, since onPause calls removeAll on DataThread. A new
     * Timer is made each time because a cancelled java.util.Timer cannot schedule further tasks.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
        timer = new Timer();
        myTimerTask = new MyTimerTask();
        // The first redraw runs at once, then one every 1000 ms.
        timer.schedule(myTimerTask, 0, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Balances the insertNeed call in getNiuguSus. Cancelling here stops redraws while the
        // screen is paused.
        DataThread.getShareDataThread().removeAll();
        timer.cancel();
        myTimerTask.cancel();
    }

    private void init() {
        // Type 2 picks the second title, and any unmatched value such as 7 falls through to the
        // last one.
        type = getIntent().getIntExtra("type", 1);
        customTitleBar.setMiddleTitle(
                type == 1 ? "多头共振" : (
                        type == 2 ? "短线狙击" : (
                                type == 3 ? "黑马起步" : (
                                        type == 4 ? "私募强龙" : "牛股"
                                )
                        )
                )
        );
        datas = new ArrayList<>();
        niuguRVAdapter = new NiuguRVAdapter(this, datas);
        listRv.setLayoutManager(new LinearLayoutManager(this));
        listRv.setAdapter(niuguRVAdapter);
        // The presenter gets this activity as its INiugu listener, so its results come back
        // through getNiuguSus and getNiuguFail.
        iNiuguPresenter = new NiuguPresenterImpl(this, this);

        niuguRVAdapter.setOnItemClickListener(new NiuguRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(NiuguRvActivity.this, DetailActivity.class);
                // position indexes datas, which matches what is on screen because the adapter
                // shows that same list, including after a sort.
                intent.putExtra("stockName", datas.get(position).getCodeone());
                intent.putExtra("stockCode", datas.get(position).getCodehead());
                intent.putExtra("stockNum", datas.get(position).getNum());
                startActivity(intent);
            }
        });
        noDraw = getResources().getDrawable(R.drawable.weixuanzhong);
        upDraw = getResources().getDrawable(R.drawable.youdidaogao);
        downDraw = getResources().getDrawable(R.drawable.yougaodaodi);
    }

    private void getData() {
        iNiuguPresenter.getNiuguByType(type);
    }

    /**
     * Posts to the UI thread because the adapter's list and its views must be changed there. At
     * most 20 entries are kept: 35 results keep the first 20, and 5 keep all 5. Each kept entry
     * adds its code, so codehead "A" and num "1" give "A_1", and the codes go to
     * DataThread.insertNeed. An earlier sort is not applied again, so new rows arrive in the
     * presenter's order while the icons keep their state.
     */
    @Override
    public void getNiuguSus(final List<NiuguDto> niuguDtos) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                arrayData.clear();
                datas.clear();
                for (int i = 0; i < (niuguDtos.size() < 20 ? niuguDtos.size() : 20); i++) {
                    String shareCode = niuguDtos.get(i).getCodehead() + "_" + niuguDtos.get(i).getNum();
                    arrayData.add(shareCode);
                    datas.add(niuguDtos.get(i));
                }
                DataThread.getShareDataThread().insertNeed(arrayData);
                niuguRVAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Only shows the message; rows from an earlier load stay on screen.
     */
    @Override
    public void getNiuguFail(final String error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(NiuguRvActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Redraws the rows every second so the cached quotes appear. It skips the redraw unless the
     * list is idle, which keeps the list from being disturbed while it scrolls.
     */
    class MyTimerTask extends TimerTask {

        /**
         * TimerTask runs on the Timer's own thread, so the redraw is posted to the UI thread.
         */
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (listRv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                        niuguRVAdapter.notifyDataSetChanged();
                    }
                }
            });

        }
    }

    /**
     * Orders rows by the StockDetailDto that DataThread holds for codehead + "_" + num. Codes 1
     * and -1 compare getNow(), and 2 and -2 compare getZf(). Negative codes swap the arguments to
     * get descending order. Any other code returns 0, and Collections.sort is stable, so the order
     * stays as it is.
     */
    public class ValComparator implements Comparator<NiuguDto> {
        int type;

        public ValComparator(int type) {
            this.type = type;
        }

        @Override
        public int compare(NiuguDto o1, NiuguDto o2) {
            String shareCode1 = o1.getCodehead() + "_" + o1.getNum();
            String shareCode2 = o2.getCodehead() + "_" + o2.getNum();
            StockDetailDto stockDetailDto1 = DataThread.getShareDataThread().getDataBy(shareCode1);
            StockDetailDto stockDetailDto2 = DataThread.getShareDataThread().getDataBy(shareCode2);
            // A row with no cached detail is compared through a fresh StockDetailDto instead of
            // null.
            if (stockDetailDto1 == null) {
                stockDetailDto1 = new StockDetailDto();
            }
            if (stockDetailDto2 == null) {
                stockDetailDto2 = new StockDetailDto();
            }

            switch (type) {
                case 2:
                    // Float.compare sorts NaN after every other value and -0.0 before 0.0, which
                    // the < and > operators do not.
                    return Float.compare(stockDetailDto1.getZf(), stockDetailDto2.getZf());
                case -2:
                    return Float.compare(stockDetailDto2.getZf(), stockDetailDto1.getZf());
                case 1:
                    return Float.compare(stockDetailDto1.getNow(), stockDetailDto2.getNow());
                case -1:
                    return Float.compare(stockDetailDto2.getNow(), stockDetailDto1.getNow());
                default:
                    return 0;
            }
        }
    }

}
