/*
 * Shows gold-stock records as a paged, pull-to-refresh list grouped by day. init creates the group
 * and item lists that the adapter shares, and a PageManager whose load forwards the page number
 * and size to the presenter. Refresh, load-more and onResume all request pages through that
 * manager. The presenter answers through getGoodSus or getGoodFail, both of which switch to the UI
 * thread. getGoodSus groups the page by date with changeData and merges it into the shared lists.
 * While the activity is resumed, a timer redraws the list every second. Each page's
 * share-code/count pairs go to the shared DataThread, and onPause clears it.
 */
package com.cn.jalrivel.gphq.room.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.Bind;

import com.ajguan.library.EasyRefreshLayout;
import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.activity.BaseActivity;
import com.cn.jalrivel.gphq.base.utils.DataThread;
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.base.utils.PageManager;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;
import com.cn.jalrivel.gphq.room.adapter.GoldStockRvAdapter;
import com.cn.jalrivel.gphq.room.pojo.GoldStockDto;
import com.cn.jalrivel.gphq.room.presenter.GoldStockPresenterImpl;
import com.cn.jalrivel.gphq.room.presenter.IGoldStockPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class GoldStockActivity extends BaseActivity implements GoldStockPresenterImpl.IGoldStock {

    @Bind(R.id.good_stock_expand)
    RecyclerView goodStockRv;
    @Bind(R.id.easylayout)
    EasyRefreshLayout easyRefreshLayout;
    @Bind(R.id.customTitleBar)
    CustomTitleBar customTitleBar;

    PageManager pageManager;
    GoldStockRvAdapter goldStockRvAdapter;
    IGoldStockPresenter iGoldStockPresenter;
    /**
     * groupDates and goodStockList are parallel lists owned jointly with the adapter: entry i of
     * goodStockList holds the records for date i of groupDates. They are only changed in place,
     * never reassigned, so the adapter keeps seeing the same instances.
     */
    List<String> groupDates;
    List<List<GoldStockDto>> goodStockList;
    /**
     * times and listMap are rebuilt by every changeData call. times holds the page's dates in
     * order, and listMap maps each date to that day's records.
     */
    List<String> times;
    Map<String, List<GoldStockDto>> listMap;
    /**
     * Holds one "shareCode_num" string per record of the latest page, in the form handed to
     * DataThread.insertNeed.
     */
    List<String> arrayData = new ArrayList<>();
    private Timer timer;
    private MyTimerTask myTimerTask;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_stock);
        init();
        setListener();
    }

    private void init() {

        times = new ArrayList<>();
        listMap = new HashMap<>();
        groupDates = new ArrayList<>();
        goodStockList = new ArrayList<>();
        goldStockRvAdapter = new GoldStockRvAdapter(this, groupDates, goodStockList);
        goodStockRv.setLayoutManager(new LinearLayoutManager(this));
        goodStockRv.setAdapter(goldStockRvAdapter);
        iGoldStockPresenter = new GoldStockPresenterImpl(this, this);
        // loadPage(true) is used for onResume and pull-to-refresh, and loadPage(false) for
        // load-more. getGoodSus later reads isFirstPage to choose between replacing the lists and
        // appending to them, and it reports the result back through finishLoad.
        pageManager = new PageManager() {
            @Override
            public void load(int pageNum, int pageSize) {
                iGoldStockPresenter.getGoldStockPage(pageNum, pageSize);
            }
        };
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each resume requests a first-page load, so coming back to the screen rebuilds the
        // groups.
        pageManager.loadPage(true);
        //开启定时任务
        timer = new Timer();
        myTimerTask = new MyTimerTask();
        timer.schedule(myTimerTask, 0, 1000);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Undoes what onResume and getGoodSus set up: it clears DataThread's list and stops the
        // timer, so no redraws run while the activity is paused.
        DataThread.getShareDataThread().removeAll();
        timer.cancel();
        myTimerTask.cancel();
    }

    private void getData() {
        iGoldStockPresenter.getGoldStock();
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
        // Load-more continues to the next page, while refreshing goes back to the first page,
        // which replaces every group in getGoodSus.
        easyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                pageManager.loadPage(false);
            }

            @Override
            public void onRefreshing() {
                pageManager.loadPage(true);
            }
        });
    }

    /**
     * Runs on the Timer's background thread, so it posts notifyDataSetChanged to the UI thread,
     * where adapter updates must happen. The list is redrawn every second even when no page has
     * arrived.
     */
    class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            GoldStockActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    goldStockRvAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    //分组
    private void changeData(List<GoldStockDto> goldStockDtoList) {
        // Splits the page into runs of consecutive records with the same day, so input should
        // already be ordered by time. Example: days D1, D1, D2 give times [D1, D2] and listMap
        // D1→[a,b], D2→[c]. Empty input leaves both empty.
        String oldTime = "";
        listMap = new HashMap<>();
        times = new ArrayList<>();
        List<GoldStockDto> tempList = new ArrayList<>();
        for (int i = 0; i < goldStockDtoList.size(); i++) {
            String time = MainUtils.changeTimeToYMD(goldStockDtoList.get(i).getModifyTime());
            // Same day as the previous record, so the record joins the current group. On the last
            // record the group is stored here, because no later day change will store it.
            if (time.equals(oldTime)) {
                tempList.add(goldStockDtoList.get(i));
                if (goldStockDtoList.size() - 1 == i)
                    listMap.put(oldTime, tempList);
            } else {
                times.add(time);
                // tempList is empty only at the first record, so there is no previous group to
                // store yet.
                if (tempList.size() == 0) {
                    tempList.add(goldStockDtoList.get(i));
                    oldTime = time;
                    if (goldStockDtoList.size() - 1 == i)
                        listMap.put(oldTime, tempList);
                    continue;
                }
                // The day changed: the finished group is stored under the previous day and a new
                // group starts with this record.
                listMap.put(oldTime, tempList);
                oldTime = time;
                tempList = new ArrayList<>();
                tempList.add(goldStockDtoList.get(i));
                if (goldStockDtoList.size() - 1 == i)
                    listMap.put(oldTime, tempList);
            }

        }

    }


    @Override
    public void getGoodSus(final List<GoldStockDto> goldStockDtoList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // arrayData is rebuilt for every page, including an empty one, which sends
                // DataThread an empty list.
                arrayData.clear();
                for (GoldStockDto goldStockDto : goldStockDtoList) {
                    arrayData.add(goldStockDto.getShareCode() + "_" + goldStockDto.getNum());
                }
                if (goldStockDtoList.size() > 0) {
                    changeData(goldStockDtoList);
                    // The first page replaces all groups and later pages append. A day split
                    // across two pages goes on in its group.
                    if (pageManager.isFirstPage()) {
                        groupDates.clear();
                        groupDates.addAll(times);
                        goodStockList.clear();
                        for (int i = 0; i < groupDates.size(); i++) {
                            goodStockList.add(listMap.get(groupDates.get(i)));
                        }
                    } else {
                        // Example: the shown groups end with D2 and the new page has times [D2,
                        // D3]. The D2 records are appended to the last group, and times.remove(0)
                        // drops D2, so only D3 is added as a new group.
                        if (groupDates.size() > 0 && groupDates.get(groupDates.size() - 1).equals(times.get(0))) {
                            goodStockList.get(goodStockList.size() - 1).addAll(listMap.get(times.remove(0)));
                        }
                        groupDates.addAll(times);
                        for (int i = 0; i < times.size(); i++) {
                            goodStockList.add(listMap.get(times.get(i)));
                        }
                    }
                    goldStockRvAdapter.notifyDataSetChanged();
                    easyRefreshLayout.closeLoadView();
                } else {
                    // An empty page shows the nothing-loaded footer and closes it after 800 ms.
                    easyRefreshLayout.loadNothing();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (easyRefreshLayout != null)
                                easyRefreshLayout.closeLoadView();
                        }
                    }, 800);
                }
                // Success is reported to the pager for both empty and non-empty pages.
                pageManager.finishLoad(true);
                easyRefreshLayout.refreshComplete();
                //添加
                DataThread.getShareDataThread().insertNeed(arrayData);
            }
        });
    }

    @Override
    public void getGoodFail(final String error) {
        // Shows the error and reports failure to the pager. It also closes both the load-more and
        // refresh indicators so neither stays spinning.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(GoldStockActivity.this, error, Toast.LENGTH_SHORT).show();
                pageManager.finishLoad(false);
                easyRefreshLayout.closeLoadView();
                easyRefreshLayout.refreshComplete();
            }
        });
    }
}
