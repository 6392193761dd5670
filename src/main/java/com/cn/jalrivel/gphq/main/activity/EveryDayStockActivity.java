/*
 * Shows a paged list of stocks grouped by day, with up to three stocks in each day's row, and
 * refreshes their prices every second while the screen is visible. PageManager's load callback
 * asks the presenter for a page, and the presenter answers through getEveryDaySus or
 * getEveryDayFail, which both do their work on the UI thread. A successful page is grouped by day
 * in changeData, turned into rows in setAdapterData, and its stock codes are passed to the shared
 * DataThread through insertNeed. A Timer started in onResume and cancelled in onPause calls
 * getStockDetail each second, which copies the quotes DataThread holds into the rows and redraws
 * the list.
 */
package com.cn.jalrivel.gphq.main.activity;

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
import com.cn.jalrivel.gphq.hangqing.pojo.EveryDayStockDto;
import com.cn.jalrivel.gphq.hangqing.pojo.StockDetailDto;
import com.cn.jalrivel.gphq.main.adapter.EveryDayListAdapter;
import com.cn.jalrivel.gphq.main.pojo.EveryDayDto;
import com.cn.jalrivel.gphq.main.presenter.EveryDayPresenterImpl;
import com.cn.jalrivel.gphq.main.presenter.IEveryDayPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class EveryDayStockActivity extends BaseActivity implements EveryDayPresenterImpl.IEveryDay {
    @Bind(R.id.every_day_list)
    RecyclerView everyDayLv;
    @Bind(R.id.customTitleBar)
    CustomTitleBar customTitleBar;
    @Bind(R.id.easylayout)
    EasyRefreshLayout easyRefreshLayout;
    /**
     * The adapter is given this same list, so it is cleared and extended in place rather than
     * replaced.
     */
    List<EveryDayDto> everyDayDtoList;
    IEveryDayPresenter iEveryDayPresenter;
    PageManager pageManager;
    EveryDayListAdapter everyDayListAdapter;
    /**
     * Holds only the most recent page's groups, keyed by day string; changeData replaces this map
     * and times on every call.
     */
    Map<String, List<EveryDayStockDto>> listMap;
    List<String> times;
    /**
     * groupList and childList collect day keys and their stock lists across all loaded pages; a
     * first page resets them.
     */
    List<String> groupList;
    List<List<EveryDayStockDto>> childList;
    /**
     * Stock codes from the rows built for the latest page, passed to DataThread after each build.
     */
    List<String> arrayData = new ArrayList<>();

    private Timer timer;
    private MyTimerTask myTimerTask;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_every_day);
        init();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A cancelled Timer cannot schedule again, so each resume creates a new Timer and task;
        // the first tick runs at once, then one runs every 1000 ms.
        timer = new Timer();
        myTimerTask = new MyTimerTask();
        timer.schedule(myTimerTask, 0, 1000);
        // Every resume reloads from the first page, which rebuilds the rows and passes their codes
        // to DataThread again after onPause's removeAll.
        pageManager.loadPage(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DataThread.getShareDataThread().removeAll();
        timer.cancel();
        myTimerTask.cancel();
    }
    private void init() {
        listMap = new HashMap<>();
        times = new ArrayList<>();
        groupList = new ArrayList<>();
        childList = new ArrayList<>();
        everyDayDtoList = new ArrayList<>();
        everyDayListAdapter = new EveryDayListAdapter(this, everyDayDtoList);
        everyDayLv.setLayoutManager(new LinearLayoutManager(this));
        everyDayLv.setAdapter(everyDayListAdapter);

        iEveryDayPresenter = new EveryDayPresenterImpl(this, this);
        // PageManager is built with 15; the load override forwards whatever page and pageSize it
        // receives to the presenter.
        pageManager = new PageManager(15) {
            @Override
            public void load(int page, int pageSize) {
                iEveryDayPresenter.getEveryDayStockByPage(page, pageSize);
            }
        };
    }

    private void setListener() {
        // Pulling up asks for the next page and pulling down restarts from the first; both end in
        // the same presenter callbacks.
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
        customTitleBar.setTitleClickListener(new CustomTitleBar.TitleClickListener() {
            @Override
            public void onLeftClick() {
                EveryDayStockActivity.this.finish();
            }

            @Override
            public void onRightClick() {
            }
        });
    }


    // Groups consecutive stocks by their day into listMap, keeping the day order in times
    private void changeData(List<EveryDayStockDto> everyDayStockDtoList) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String oldTime = "";
        listMap = new HashMap<>();
        times = new ArrayList<>();
        List<EveryDayStockDto> newDtos = new ArrayList<>();

        // Example: days A, A, B. At i=0, A differs from the empty oldTime, so A goes into times
        // and starts newDtos. At i=1, A matches and is appended. At i=2, B differs, so [a0, a1] is
        // stored under A and a new list [b] is started; because it is the last index, [b] is
        // stored under B, and times ends as [A, B].
        for (int i = 0; i < everyDayStockDtoList.size(); i++) {
            String time = MainUtils.changeTimeToYMD(everyDayStockDtoList.get(i).getPointTime());
            if (time.equals(oldTime)) {
                newDtos.add(everyDayStockDtoList.get(i));
                // A group is stored only when the next day begins or the input ends, so every
                // branch has to store it at the last index or the final group would be lost.
                if (i == everyDayStockDtoList.size() - 1) {
                    listMap.put(oldTime, newDtos);
                }
            } else {
                times.add(time);
                if (newDtos.size() == 0) {
                    newDtos.add(everyDayStockDtoList.get(i));
                    oldTime = time;
                    if (i == everyDayStockDtoList.size() - 1) {
                        listMap.put(oldTime, newDtos);
                    }
                } else {
                    listMap.put(oldTime, newDtos);
                    oldTime = time;
                    newDtos = new ArrayList<>();
                    newDtos.add(everyDayStockDtoList.get(i));
                    if (i == everyDayStockDtoList.size() - 1) {
                        listMap.put(oldTime, newDtos);
                    }
                }
            }
        }
        setAdapterData();
    }
    private void setAdapterData() {
        if (times.size() > 0) {
            arrayData.clear();
        }
        arrayData.clear();

        // Rows are built in a separate list and appended only after their codes have been passed
        // to DataThread.
        List<EveryDayDto> tempList = new ArrayList<>();
        for (int i = 0; i < times.size(); i++) {
            EveryDayDto everyDayDto = new EveryDayDto();
            everyDayDto.setTime(times.get(i));
            List<EveryDayStockDto> list = listMap.get(times.get(i));
            // changeData never stores an empty group, so each list has at least one stock. Beyond
            // three, only the first three are used: a day with five stocks gives one row with
            // slots 1 to 3 filled and adds three codes to arrayData.
            switch (list.size()) {
                case 0:
                    break;
                case 1:
                    everyDayDto.setName1(list.get(0).getShareName());
                    // The symbol is the first element of the array that MainUtils.changeCodeTo
                    // returns for the code.
                    everyDayDto.setSymbol1(MainUtils.changeCodeTo(list.get(0).getShareCode())[0]);
                    everyDayDto.setShareCode1(list.get(0).getShareCode());

                    arrayData.add(list.get(0).getShareCode());
                    break;
                case 2:
                    everyDayDto.setName1(list.get(0).getShareName());
                    everyDayDto.setSymbol1(MainUtils.changeCodeTo(list.get(0).getShareCode())[0]);
                    everyDayDto.setShareCode1(list.get(0).getShareCode());
                    everyDayDto.setName2(list.get(1).getShareName());
                    everyDayDto.setSymbol2(MainUtils.changeCodeTo(list.get(1).getShareCode())[0]);
                    everyDayDto.setShareCode2(list.get(1).getShareCode());

                    arrayData.add(list.get(0).getShareCode());
                    arrayData.add(list.get(1).getShareCode());
                    break;
                default:
                    everyDayDto.setName1(list.get(0).getShareName());
                    everyDayDto.setSymbol1(MainUtils.changeCodeTo(list.get(0).getShareCode())[0]);
                    everyDayDto.setShareCode1(list.get(0).getShareCode());
                    everyDayDto.setName2(list.get(1).getShareName());
                    everyDayDto.setSymbol2(MainUtils.changeCodeTo(list.get(1).getShareCode())[0]);
                    everyDayDto.setShareCode2(list.get(1).getShareCode());
                    everyDayDto.setName3(list.get(2).getShareName());
                    everyDayDto.setSymbol3(MainUtils.changeCodeTo(list.get(2).getShareCode())[0]);
                    everyDayDto.setShareCode3(list.get(2).getShareCode());

                    arrayData.add(list.get(0).getShareCode());
                    arrayData.add(list.get(1).getShareCode());
                    arrayData.add(list.get(2).getShareCode());
                    break;
            }
            tempList.add(everyDayDto);
        }
        // Only this page's codes are passed, since arrayData was cleared above.
        DataThread.getShareDataThread().insertNeed(arrayData);
        // This appends, so a later page adds rows after the earlier ones; for a first page it
        // relies on getEveryDaySus having cleared the list.
        everyDayDtoList.addAll(tempList);
    }

    /**
     * Runs on the UI thread on every timer tick. For up to three codes per row, it copies the
     * current price and zf. A slot with no data keeps its previous values.
     */
    private void getStockDetail() {
        for (EveryDayDto everyDayDto:everyDayDtoList) {
            StockDetailDto detail1 = DataThread.getShareDataThread().getDataBy(everyDayDto.getShareCode1());
            StockDetailDto detail2 = DataThread.getShareDataThread().getDataBy(everyDayDto.getShareCode2());
            StockDetailDto detail3 = DataThread.getShareDataThread().getDataBy(everyDayDto.getShareCode3());
            if (detail1 != null) {
                everyDayDto.setPrice1(MainUtils.changeNumTo(detail1.getNow()));
                everyDayDto.setPercent1(detail1.getZf());
            }

            if (detail2 != null) {
                everyDayDto.setPrice2(MainUtils.changeNumTo(detail2.getNow()));
                everyDayDto.setPercent2(detail2.getZf());
            }
            if (detail3 != null) {
                everyDayDto.setPrice3(MainUtils.changeNumTo(detail3.getNow()));
                everyDayDto.setPercent3(detail3.getZf());
            }
        }
        // One redraw per tick covers all rows, whether or not any quote changed.
        everyDayListAdapter.notifyDataSetChanged();
    }

    @Override
    public void getEveryDaySus(final List<EveryDayStockDto> everyDayStockDtoList) {
        // List and view changes run on the UI thread, the same thread where the timer's
        // getStockDetail reads the rows, so the two never touch everyDayDtoList at the same time.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (everyDayStockDtoList.size() > 0) {
                    // A first page (resume, pull to refresh) replaces the rows instead of adding them again.
                    if (pageManager.isFirstPage()) {
                        everyDayDtoList.clear();
                    }
                    changeData(everyDayStockDtoList);
                    // A first page replaces groupList and childList with its own days; a later
                    // page appends its days after the ones already held.
                    if (pageManager.isFirstPage()) {
                        groupList.clear();
                        groupList.addAll(times);
                        childList.clear();
                        for (int i = 0; i < groupList.size(); i++) {
                            childList.add(listMap.get(groupList.get(i)));
                        }
                    } else {
                        groupList.addAll(times);

                        for (int i = 0; i < times.size(); i++) {
                            childList.add(listMap.get(times.get(i)));
                        }
                    }
                    everyDayListAdapter.notifyDataSetChanged();
                    easyRefreshLayout.closeLoadView();
                }else {
                    // An empty page shows the layout's nothing-to-load state, then closes it after
                    // 800 ms.
                    easyRefreshLayout.loadNothing();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // unbind clears this field, so the delayed close checks it in case the
                            // screen has gone within the 800 ms.
                            if (easyRefreshLayout != null) {
                                easyRefreshLayout.closeLoadView();
                            }
                        }
                    }, 800);
                }
                // finishLoad(true) is reported for an empty page as well as a full one; only
                // getEveryDayFail reports false.
                pageManager.finishLoad(true);
                easyRefreshLayout.refreshComplete();
            }
        });
    }

    @Override
    public void getEveryDayFail(final String error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reports the failure to PageManager and closes both the load-more and refresh
                // indicators before showing the error text.
                pageManager.finishLoad(false);
                easyRefreshLayout.closeLoadView();
                easyRefreshLayout.refreshComplete();
                Toast.makeText(EveryDayStockActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Timer runs this on its own background thread, so the price copy is posted to the UI thread,
     * where the rows and the adapter are touched.
     */
    class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getStockDetail();
                }
            });
        }
    }

}
