/*
 * Drives a market screen. It shows three header index cards, a grid of stock items, four ranking
 * pages under tabs, a distribution view, and buttons that open other screens. `initData` builds
 * adapters, presenters and colours in `init` and then attaches click handlers. `onVisible`
 * registers the three index keys with the shared `DataThread`, starts a one-second timer that
 * repaints the header cards on the UI thread, and asks both presenters for data. Results come back
 * through the presenter callback methods. `onHidden` undoes the registration and stops the timer,
 * so `onVisible` and `onHidden` are expected to alternate.
 */
package com.cn.jalrivel.gphq.hangqing.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.adapter.TabAdapter;
import com.cn.jalrivel.gphq.base.fragment.BaseFragment;
import com.cn.jalrivel.gphq.base.utils.DataThread;
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.hangqing.activity.BDRvActivity;
import com.cn.jalrivel.gphq.hangqing.activity.DetailActivity;
import com.cn.jalrivel.gphq.hangqing.activity.DragonActivity;
import com.cn.jalrivel.gphq.hangqing.activity.HotPartActivity;
import com.cn.jalrivel.gphq.hangqing.activity.MoneyWhereActivity;
import com.cn.jalrivel.gphq.hangqing.activity.NewStockActivity;
import com.cn.jalrivel.gphq.hangqing.adapter.GridViewAdapter;
import com.cn.jalrivel.gphq.hangqing.pojo.StockDetailDto;
import com.cn.jalrivel.gphq.hangqing.pojo.ZFFBDto;
import com.cn.jalrivel.gphq.hangqing.presenter.IBD88Presenter;
import com.cn.jalrivel.gphq.hangqing.presenter.IBD88PresenterImpl;
import com.cn.jalrivel.gphq.hangqing.presenter.IZFFBPresenterImpl;
import com.cn.jalrivel.gphq.hangqing.view.ZFFBView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements both presenter callback interfaces. The presenters created in `init` are handed
 * `this` and report their results through the four `get...Sus` and `get...Fail` methods below.
 */
public class HQFragment extends BaseFragment implements IBD88PresenterImpl.IBD88, IZFFBPresenterImpl.IZFFB {
    @Bind(R.id.hq_stock_price_1)
    TextView price1;
    @Bind(R.id.hq_stock_price_2)
    TextView price2;
    @Bind(R.id.hq_stock_price_3)
    TextView price3;
    @Bind(R.id.hq_stock_up_1)
    TextView up1;
    @Bind(R.id.hq_stock_up_2)
    TextView up2;
    @Bind(R.id.hq_stock_up_3)
    TextView up3;
    @Bind(R.id.hq_stock_up_percent_1)
    TextView percent1;
    @Bind(R.id.hq_stock_up_percent_2)
    TextView percent2;
    @Bind(R.id.hq_stock_up_percent_3)
    TextView percent3;
    @Bind(R.id.hq_stock_1)
    LinearLayout stock1;
    @Bind(R.id.hq_stock_2)
    LinearLayout stock2;
    @Bind(R.id.hq_stock_3)
    LinearLayout stock3;
    @Bind(R.id.bk_grid)
    GridView bkGv;
    @Bind(R.id.tab_bd)
    TabLayout tabBD;
    @Bind(R.id.vp_bd)
    ViewPager vpBD;
    @Bind(R.id.money_where)
    LinearLayout moneyWhere;
    @Bind(R.id.to_dragon)
    LinearLayout dragon;
    @Bind(R.id.to_new_stock)
    LinearLayout newStock;
    @Bind(R.id.to_hotpart)
    ImageView toHotPart;
    @Bind(R.id.more)
    TextView moreBtn;
    @Bind(R.id.zffb_view)
    ZFFBView zffbView;
    /**
     * The four ranking pages are created with types 1 to 4, in that order. Their position in
     * `fragmentList` matters because `moreBtn` relies on it.
     */
    BDRvFragment upFragment;
    BDRvFragment downFragment;
    BDRvFragment zfFragment;
    BDRvFragment hslFragment;
    List<Fragment> fragmentList;
    List<String> titleList;
    TabAdapter tabAdapter;
    GridViewAdapter bkGvAdapter;
    /**
     * This list is the same instance given to `bkGvAdapter`. It is changed in place and never
     * replaced, so the adapter always sees the current data.
     */
    List<StockDetailDto> stockDetailDtos;
    IBD88Presenter ibd88Presenter;
    IZFFBPresenterImpl izffbPresenter;
    /**
     * Holds the keys registered with `DataThread` while the fragment is visible. It is cleared in
     * `onHidden` so that the next `onVisible` does not add each key a second time.
     */
    private List<String> dataArray = new ArrayList<>();
    /**
     * A new `Timer` is made on every `onVisible`. A `java.util.Timer` cannot schedule tasks again
     * once it has been cancelled, and `onHidden` cancels it.
     */
    private Timer timer;
    private MyTimerTask myTimerTask;
    /**
     * Holds colour values resolved once in `init`. `red` marks a change of zero or more and
     * `green` marks a negative change.
     */
    int red;
    int green;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hangqing;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    /**
     * `init` must run before `setListener`. The handlers attached there read `stockDetailDtos` and
     * `vpBD`, which `init` prepares.
     */
    @Override
    protected void initData() {
        init();
        setListener();

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Keys are "<code>_<market>" for the three header indices
        dataArray.add("000001_1");
        dataArray.add("399001_0");
        dataArray.add("399006_0");
        // Registration lets `setHeaderStock` look up each index later by the same key string.
        DataThread.getShareDataThread().insertNeed(dataArray);
        timer = new Timer();
        myTimerTask = new MyTimerTask();
        // A delay of 0 makes the first repaint start at once. After that it repeats every 1000 ms
        // until `onHidden` cancels it.
        timer.schedule(myTimerTask, 0, 1000);
        // Needs the presenters that `init` created. The results arrive asynchronously through the
        // callback methods.
        getData();
    }

    @Override
    protected void onHidden() {
        super.onHidden();
        // Stops the shared `DataThread` work that `onVisible` registered. The local key list is
        // then emptied to stay in step with it.
        DataThread.getShareDataThread().removeAll();
        dataArray.clear();
        // Both the timer and its task are cancelled, so no more repaints are queued after the
        // fragment is hidden.
        timer.cancel();
        myTimerTask.cancel();
    }

    // Refreshes the header indices on the UI thread
    class MyTimerTask extends TimerTask {

        /**
         * Runs on the `Timer`'s background thread. The repaint is therefore posted to the UI
         * thread, because the views may only be changed there.
         */
        @Override
        public void run() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setHeaderStock();
                }
            });

        }
    }

    private void getData() {
        ibd88Presenter.getBD88();
        izffbPresenter.getZFFB();
    }

    /**
     * Reads the latest data for each of the three keys. A null result means there is no data yet
     * for that index, so its card keeps whatever it showed before. Each card is coloured by the
     * sign of `tickdiff`. For example, a `tickdiff` of 0 or 12.5 gives red text on
     * `hq_stock_background`, while -3.2 gives green text on `day_stock_background_green`.
     */
    private void setHeaderStock() {
        StockDetailDto stockDetailDto1 = DataThread.getShareDataThread().getDataBy("000001_1");
        StockDetailDto stockDetailDto2 = DataThread.getShareDataThread().getDataBy("399001_0");
        StockDetailDto stockDetailDto3 = DataThread.getShareDataThread().getDataBy("399006_0");
        if (stockDetailDto1 != null) {
            price1.setText(MainUtils.changeNumTo(stockDetailDto1.getNow()));
            up1.setText(MainUtils.changeNumTo(stockDetailDto1.getTickdiff()));
            percent1.setText(MainUtils.changeNumToPercent(stockDetailDto1.getZf()));
            if (stockDetailDto1.getTickdiff() >= 0) {
                price1.setTextColor(red);
                up1.setTextColor(red);
                percent1.setTextColor(red);
                stock1.setBackgroundResource(R.drawable.hq_stock_background);
            } else {
                price1.setTextColor(green);
                up1.setTextColor(green);
                percent1.setTextColor(green);
                stock1.setBackgroundResource(R.drawable.day_stock_background_green);
            }
        }
        if (stockDetailDto2 != null) {
            price2.setText(MainUtils.changeNumTo(stockDetailDto2.getNow()));
            up2.setText(MainUtils.changeNumTo(stockDetailDto2.getTickdiff()));
            percent2.setText(MainUtils.changeNumToPercent(stockDetailDto2.getZf()));
            if (stockDetailDto2.getTickdiff() >= 0) {
                price2.setTextColor(red);
                up2.setTextColor(red);
                percent2.setTextColor(red);
                stock2.setBackgroundResource(R.drawable.hq_stock_background);
            } else {
                price2.setTextColor(green);
                up2.setTextColor(green);
                percent2.setTextColor(green);
                stock2.setBackgroundResource(R.drawable.day_stock_background_green);
            }
        }
        if (stockDetailDto3 != null) {
            price3.setText(MainUtils.changeNumTo(stockDetailDto3.getNow()));
            up3.setText(MainUtils.changeNumTo(stockDetailDto3.getTickdiff()));
            percent3.setText(MainUtils.changeNumToPercent(stockDetailDto3.getZf()));
            if (stockDetailDto3.getTickdiff() >= 0) {
                price3.setTextColor(red);
                up3.setTextColor(red);
                percent3.setTextColor(red);
                stock3.setBackgroundResource(R.drawable.hq_stock_background);
            } else {
                price3.setTextColor(green);
                up3.setTextColor(green);
                percent3.setTextColor(green);
                stock3.setBackgroundResource(R.drawable.day_stock_background_green);
            }
        }
    }


    @Override
    public void getBD88Sus(final List<StockDetailDto> stockDetailDtoList) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (stockDetailDtoList.size() > 0) {
                    stockDetailDtos.clear();
                    stockDetailDtos.addAll(stockDetailDtoList);
                    bkGvAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void getBD88Fail(String error) {

    }

    @Override
    public void getZffbSus(ZFFBDto zffbDto) {
        // Passes the result straight to the custom view, which draws from it.
        zffbView.setData(zffbDto);
    }

    @Override
    public void getZffbFail(String error) {

    }

    /**
     * Builds the ranking pages and their tab titles. The titles come from `R.array.bd_tab` and are
     * matched to pages by index, so the array's order has to follow types 1 to 4. The grid adapter
     * is then bound to the shared list, the presenters are created with this fragment as callback,
     * and the two text colours are resolved.
     */
    private void init() {
        upFragment = BDRvFragment.newInstance(1);
        downFragment = BDRvFragment.newInstance(2);
        zfFragment = BDRvFragment.newInstance(3);
        hslFragment = BDRvFragment.newInstance(4);
        fragmentList = new ArrayList<>();
        fragmentList.add(upFragment);
        fragmentList.add(downFragment);
        fragmentList.add(zfFragment);
        fragmentList.add(hslFragment);
        titleList = new ArrayList<>();
        String[] titles = getResources().getStringArray(R.array.bd_tab);
        for (String title : titles) {
            titleList.add(title);
        }
        tabAdapter = new TabAdapter(getChildFragmentManager(), fragmentList, titleList);
        vpBD.setAdapter(tabAdapter);
        tabBD.setTabMode(TabLayout.MODE_FIXED);
        for (String tabTitle : titleList) {
            tabBD.addTab(tabBD.newTab().setText(tabTitle));
        }
        // `setupWithViewPager` links tab selection and page swipes in both directions, so the
        // selected tab follows `vpBD`.
        tabBD.setupWithViewPager(vpBD);

        stockDetailDtos = new ArrayList<>();
        bkGvAdapter = new GridViewAdapter(getActivity(), stockDetailDtos);
        bkGv.setAdapter(bkGvAdapter);

        // Both presenters are given the activity and this fragment. Their results come back
        // through the callback methods of this class.
        ibd88Presenter = new IBD88PresenterImpl(getActivity(), this);
        izffbPresenter = new IZFFBPresenterImpl(getActivity(), this);
        red = getResources().getColor(R.color.colorPrimary);
        green = getResources().getColor(R.color.green);
    }

    private void setListener() {
        // `position` indexes `stockDetailDtos`, which is the same list the adapter displays. The
        // tapped cell therefore maps to the item whose name, code and set code are passed on to
        // the detail screen.
        bkGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), DetailActivity.class);
                intent.putExtra("stockName", stockDetailDtos.get(position).getName());
                intent.putExtra("stockCode", stockDetailDtos.get(position).getCode());
                intent.putExtra("stockNum", stockDetailDtos.get(position).getSetcode());
                startActivity(intent);
            }
        });

        moneyWhere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MoneyWhereActivity.class));
            }
        });

        dragon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), DragonActivity.class));
            }
        });

        newStock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), NewStockActivity.class));
            }
        });

        toHotPart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), HotPartActivity.class));
            }
        });

        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // `getCurrentItem` is zero-based while the page types start at 1, hence the `+ 1`.
                // For example, with the third tab open the index is 2 and the type sent is 3, the
                // same type `zfFragment` was created with.
                int type = vpBD.getCurrentItem();
                Intent intent = new Intent(getActivity(), BDRvActivity.class);
                intent.putExtra("type", type + 1);
                startActivity(intent);
            }
        });

        // The three header cards open the detail screen with fixed values. Each `stockCode` and
        // `stockNum` pair matches a key registered in `onVisible`. Here "000001" with 1
        // corresponds to "000001_1", and the other two cards use "399001" and "399006" with 0.
        stock1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), DetailActivity.class);
                intent.putExtra("stockName", "上证指数");
                intent.putExtra("stockCode", "000001");
                intent.putExtra("stockNum", 1);
                startActivity(intent);
            }
        });

        stock2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), DetailActivity.class);
                intent.putExtra("stockName", "深证成指");
                intent.putExtra("stockCode", "399001");
                intent.putExtra("stockNum", 0);
                startActivity(intent);
            }
        });

        stock3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), DetailActivity.class);
                intent.putExtra("stockName", "创业板指");
                intent.putExtra("stockCode", "399006");
                intent.putExtra("stockNum", 0);
                startActivity(intent);
            }
        });

    }


}
