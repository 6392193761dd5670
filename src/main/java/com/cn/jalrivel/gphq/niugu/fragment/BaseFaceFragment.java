/*
 * Shows a paged, pull-to-refresh list of stocks for presenter category 5, sortable by two values
 * cached in DataThread. initData builds the adapter, presenter and a PageManager whose load
 * requests one page. Each time the fragment becomes visible it reloads the first page and starts a
 * one-second redraw timer. When hidden, it stops the timer and calls removeAll on DataThread.
 * Refresh and load-more events go through the PageManager, and getNiuguSus or getNiuguFail finish
 * each load on the UI thread, replacing or appending rows and passing the page's codes to
 * DataThread.
 */
package com.cn.jalrivel.gphq.niugu.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.fragment.BaseFragment;
import com.cn.jalrivel.gphq.base.utils.DataThread;
import com.cn.jalrivel.gphq.base.utils.PageManager;
import com.cn.jalrivel.gphq.hangqing.activity.DetailActivity;
import com.cn.jalrivel.gphq.hangqing.pojo.StockDetailDto;
import com.cn.jalrivel.gphq.niugu.adapter.BaseFaceRVAdapter;
import com.cn.jalrivel.gphq.niugu.pojo.NiuguDto;
import com.cn.jalrivel.gphq.niugu.presenter.INiuguPresenter;
import com.cn.jalrivel.gphq.niugu.presenter.NiuguPresenterImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BaseFaceFragment extends BaseFragment implements NiuguPresenterImpl.INiugu {

    @Bind(R.id.rv)
    RecyclerView listRv;
    @Bind(R.id.easylayout)
    EasyRefreshLayout easyRefreshLayout;
    @Bind(R.id.image_price)
    ImageView imagePrice;
    @Bind(R.id.image_percent)
    ImageView imagePercent;

    /**
     * Shares datas by reference, so rows change by editing datas in place and then notifying the
     * adapter.
     */
    BaseFaceRVAdapter niuguRVAdapter;
    private List<NiuguDto> datas;
    INiuguPresenter iNiuguPresenter;
    /**
     * Cleared before each response is read, so after a load-more it holds only the new page's
     * codes, not those of every row shown.
     */
    List<String> arrayData = new ArrayList<>();

    /**
     * Cycles priceType 0→1→2→1: ascending by getNow(), then descending, then ascending again. It
     * also resets the other column to 0 with the neutral icon. Example: three taps give ascending,
     * descending, ascending.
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
        niuguRVAdapter.notifyDataSetChanged();
    }

    int priceType = 0;
    int percentType = 0;

    /**
     * Same cycle for getSyl() with ValComparator codes 2 and -2. A tap here makes the next price
     * tap start from ascending.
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

    Drawable upDraw;
    Drawable downDraw;
    Drawable noDraw;

    /**
     * Requests the first page on every show, so earlier pages are replaced when the response
     * arrives. A fresh Timer is made each time because a cancelled Timer cannot schedule again.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        pageManager.loadPage(true);
        timer = new Timer();
        myTimerTask = new MyTimerTask();
        timer.schedule(myTimerTask, 0, 1000);
    }

    /**
     * Expects onVisible to have run before, since timer is only created there.
     */
    @Override
    protected void onHidden() {
        super.onHidden();
        DataThread.getShareDataThread().removeAll();
        timer.cancel();
        myTimerTask.cancel();
    }

    /**
     * Layout id given to BaseFragment. It must contain rv, easylayout, image_price, image_percent,
     * price and percent.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_face;
    }

    private Timer timer;
    private MyTimerTask myTimerTask;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {


    }

    /**
     * init must come first: setListener uses niuguRVAdapter and pageManager, which init creates.
     */
    @Override
    protected void initData() {
        init();
        setListener();
    }

    /**
     * loadPage(true) is used for first show and refresh, and loadPage(false) for load more.
     * getNiuguSus asks isFirstPage to decide whether to replace or append rows.
     */
    PageManager pageManager;

    LinearLayoutManager linearLayoutManager;

    private void init() {
        datas = new ArrayList<>();
        niuguRVAdapter = new BaseFaceRVAdapter(getActivity(), datas);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        listRv.setLayoutManager(linearLayoutManager);
        listRv.setAdapter(niuguRVAdapter);
        iNiuguPresenter = new NiuguPresenterImpl(getActivity(), this);
        noDraw = getResources().getDrawable(R.drawable.weixuanzhong);
        upDraw = getResources().getDrawable(R.drawable.youdidaogao);
        downDraw = getResources().getDrawable(R.drawable.yougaodaodi);
        pageManager = new PageManager() {
            @Override
            public void load(int pageNo, int pageSize) {
                // Every page request uses category 5, with pageNo and pageSize supplied by
                // PageManager.
                iNiuguPresenter.getNiuguByTypePage(5, pageNo, pageSize);
            }
        };

        // Only prints the visible range and the new scroll state to standard output; it changes no
        // data.
        listRv.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int first = linearLayoutManager.findFirstVisibleItemPosition();
                int last = linearLayoutManager.findLastVisibleItemPosition();
                System.out.println("first："+first+"+last："+last);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                System.out.println("newState："+newState);
            }
        });
    }

    private void threadDataFunc(){
        int first = linearLayoutManager.findFirstVisibleItemPosition();
        int last = linearLayoutManager.findLastVisibleItemPosition();

    }

    private void setListener() {
        // position indexes datas, which the adapter shows in the same order, including after a
        // sort.
        niuguRVAdapter.setOnItemClickListener(new BaseFaceRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), DetailActivity.class);
                intent.putExtra("stockName", datas.get(position).getCodeone());
                intent.putExtra("stockCode", datas.get(position).getCodehead());
                intent.putExtra("stockNum", datas.get(position).getNum());
                startActivity(intent);
            }
        });

        // Load more asks for the next page; pull to refresh starts over at the first page.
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
     * Returns early when getActivity() is null, since the UI thread is reached through it. A
     * non-empty page replaces datas on the first page and is appended otherwise, so two pages of
     * 10 show 20 rows. An empty page shows loadNothing and closes the load view after 800 ms. Both
     * paths then end the load and the refresh and pass the codes to DataThread.
     */
    @Override
    public void getNiuguSus(final List<NiuguDto> niuguDtos) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                arrayData.clear();
                // A code is built for every returned item, in order, with no cap.
                for (int i = 0; i < niuguDtos.size(); i++) {
                    String shareCode = niuguDtos.get(i).getCodehead() + "_" + niuguDtos.get(i).getNum();
                    arrayData.add(shareCode);
                }
                if (niuguDtos.size() > 0) {
                    if (pageManager.isFirstPage()) {
                        datas.clear();
                        datas.addAll(niuguDtos);
                    } else {
                        datas.addAll(niuguDtos);
                    }
                    niuguRVAdapter.notifyDataSetChanged();
                    easyRefreshLayout.closeLoadView();
                } else {
                    easyRefreshLayout.loadNothing();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The delayed close checks for null because unbind may have cleared
                            // easyRefreshLayout during the 800 ms.
                            if (easyRefreshLayout != null) {
                                easyRefreshLayout.closeLoadView();
                            }
                        }
                    }, 800);
                }
                // finishLoad(true) is also called for an empty page; only getNiuguFail passes
                // false.
                pageManager.finishLoad(true);
                easyRefreshLayout.refreshComplete();
                DataThread.getShareDataThread().insertNeed(arrayData);
            }
        });
    }

    /**
     * Rows stay as they were, the error shows as a toast, and both the refresh and load-more views
     * are closed so another attempt can start.
     */
    @Override
    public void getNiuguFail(final String error) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                pageManager.finishLoad(false);
                easyRefreshLayout.closeLoadView();
                easyRefreshLayout.refreshComplete();
            }
        });
    }

    /**
     * Redraws every second, but only while the list is idle.
     */
    class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            // TimerTask runs on the Timer's thread, so the redraw is posted to the UI thread.
            getActivity().runOnUiThread(new Runnable() {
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
     * Orders rows by the StockDetailDto cached for codehead + "_" + num. Codes 1 and -1 compare
     * getNow(), and 2 and -2 compare getSyl(). Negative codes reverse the order, and any other
     * code returns 0.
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
                    return Float.compare(stockDetailDto1.getSyl(), stockDetailDto2.getSyl());
                case -2:
                    return Float.compare(stockDetailDto2.getSyl(), stockDetailDto1.getSyl());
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
