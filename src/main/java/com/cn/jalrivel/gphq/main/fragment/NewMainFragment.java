/*
 * Builds a home screen with a toolbar holding search and message buttons, a two-page title pager
 * with dot indicators, a panel of up to three stocks for one day, and five tabbed pages under an
 * app bar that can expand and collapse. initView wires listeners and pagers and then getData asks
 * two presenters for the day's stock list and for the home notices. Their success callbacks move
 * to the UI thread, where the stock list is grouped by day and the notices become banners for the
 * headline page. While the fragment is visible a Timer redraws the stock panel once a second from
 * the quotes held by the DataThread singleton, and onHidden cancels it and clears what was
 * registered with DataThread. goldStockList and arrayData are the state shared by the presenter
 * callback, the row click listeners and the timer.
 */
package com.cn.jalrivel.gphq.main.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.article.fragment.ArticleListFragment;
import com.cn.jalrivel.gphq.base.adapter.TabAdapter;
import com.cn.jalrivel.gphq.base.application.MyApplication;
import com.cn.jalrivel.gphq.base.fragment.BaseFragment;
import com.cn.jalrivel.gphq.base.utils.DataThread;
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.chat.ui.activity.ChatActivity;
import com.cn.jalrivel.gphq.hangqing.activity.DetailActivity;
import com.cn.jalrivel.gphq.hangqing.activity.SearchActivity;
import com.cn.jalrivel.gphq.hangqing.pojo.EveryDayStockDto;
import com.cn.jalrivel.gphq.hangqing.pojo.StockDetailDto;
import com.cn.jalrivel.gphq.login.activity.LoginByPassActivity;
import com.cn.jalrivel.gphq.main.activity.EveryDayStockActivity;
import com.cn.jalrivel.gphq.main.adapter.ChooseTypeAdapter;
import com.cn.jalrivel.gphq.main.pojo.HomeNotice;
import com.cn.jalrivel.gphq.main.presenter.EveryDayPresenterImpl;
import com.cn.jalrivel.gphq.main.presenter.HomeNoticePresenterImpl;
import com.cn.jalrivel.gphq.main.presenter.IHomeNoticePresenter;
import com.cn.jalrivel.gphq.model.BannerData;
import com.cn.jalrivel.gphq.system.Utils;
import com.cn.jalrivel.gphq.zixun.fragment.FlashRvFragment;
import com.cn.jalrivel.gphq.zixun.fragment.HeadlineFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the view for both presenters through IEveryDay and IHomeNotice, and as the click
 * listener for the search button, the message button and the more link.
 */
public class NewMainFragment extends BaseFragment implements View.OnClickListener, EveryDayPresenterImpl.IEveryDay, HomeNoticePresenterImpl.IHomeNotice {
    @Bind(R.id.appbar)
    AppBarLayout mAppBar;
    @Bind(R.id.tabs)
    TabLayout mTabs;
    @Bind(R.id.msg_count)
    TextView mMsgCount;
    @Bind(R.id.value_viewpager)
    ViewPager mValueViewpager;
    @Bind(R.id.viewpager)
    ViewPager mTitleViewPager;
    @Bind(R.id.one)
    View mIndexOne;
    @Bind(R.id.two)
    View mIndexTwo;
    @Bind(R.id.title_bar)
    View toolbar;

    @Bind(R.id.day_stock_data_view)
    LinearLayout dayDataView;
    @Bind(R.id.day_stock_name_1)
    TextView dayName1;
    @Bind(R.id.day_stock_name_2)
    TextView dayName2;
    @Bind(R.id.day_stock_name_3)
    TextView dayName3;
    @Bind(R.id.day_stock_symbol_1)
    TextView daySymbol1;
    @Bind(R.id.day_stock_symbol_2)
    TextView daySymbol2;
    @Bind(R.id.day_stock_symbol_3)
    TextView daySymbol3;
    @Bind(R.id.day_stock_price_1)
    TextView dayPrice1;
    @Bind(R.id.day_stock_price_2)
    TextView dayPrice2;
    @Bind(R.id.day_stock_price_3)
    TextView dayPrice3;
    @Bind(R.id.day_stock_up_1)
    TextView dayPercent1;
    @Bind(R.id.day_stock_up_2)
    TextView dayPercent2;
    @Bind(R.id.day_stock_up_3)
    TextView dayPercent3;
    @Bind(R.id.day_stock_1)
    LinearLayout dayView1;
    @Bind(R.id.day_stock_2)
    LinearLayout dayView2;
    @Bind(R.id.day_stock_3)
    LinearLayout dayView3;
    @Bind(R.id.more)
    TextView mMoreValue;

    /**
     * Adapter of the two-page title pager, built in initTitleViewPager from a list of two strings.
     */
    private ChooseTypeAdapter mChooseAdapter;
    private IHomeNoticePresenter iHomeNoticePresenter;
    private EveryDayPresenterImpl iEveryDayPresenter;
    IChangePage iChangePage;
    TabAdapter noticeTabAdapter;

    private String homeNoticeUrl = "";

    /**
     * Day key of the stocks now shown, as returned by MainUtils.changeTimeToYMD; reset to empty
     * when a response has no stocks.
     */
    private String goldStockTime = "";
    /**
     * Stocks of that day in the order received. setEveryDayStock replaces the list instead of
     * changing it, and the row click listeners and the timer read entries 0 to 2 from it.
     */
    private List<EveryDayStockDto> goldStockList = new ArrayList<>();
    /**
     * Share codes of at most the first three stocks, handed to DataThread.insertNeed; cleared and
     * refilled on each stock response.
     */
    private List<String> arrayData = new ArrayList<>();
    /**
     * Pages of the article pager; the i-th title from R.array.notice_tab_title labels the i-th
     * page.
     */
    List<Fragment> fragmentList;
    private List<String> titleList;
    HeadlineFragment headlineFragment;
    FlashRvFragment flashFragment;
    ArticleListFragment situationFragment;
    ArticleListFragment informationFragment;
    /**
     * The fifth page, and the only one whose setEmptyTop follows the app bar state.
     */
    ArticleListFragment beforeFragment;

    /**
     * Colours and row backgrounds for stocks with a tick difference of zero or more (red) and
     * below zero (green), loaded in initData.
     */
    int red;
    int green;
    Drawable redBack, greenBack;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_main;
    }

    /**
     * Runs with the views already bound. getData at the end makes the first request, and onVisible
     * repeats that request each time the fragment is shown.
     */
    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        initToolbar();
        setListenner();
        initTitleViewPager();
        mMoreValue.setOnClickListener(this);
        initTab();
        getData();
    }

    /**
     * Index of the article tab selected at start; 0 selects the first page.
     */
    int page = 0;

    /**
     * Creates new presenters on every call, so each visit replaces the previous pair. Results come
     * back through getEveryDaySus or getEveryDayFail and through getHomeNoticeSus or
     * getHomeNoticeFail.
     */
    private void getData() {
        iEveryDayPresenter = new EveryDayPresenterImpl(getActivity(), this);
        iHomeNoticePresenter = new HomeNoticePresenterImpl(getActivity(), this);

        iEveryDayPresenter.getEveryDayStock();
        iHomeNoticePresenter.getHomeNotice();
    }

    /**
     * The search and message buttons sit inside the bound title bar, so they are looked up under
     * toolbar and not bound one by one.
     */
    private void initToolbar() {
        toolbar.findViewById(R.id.search).setOnClickListener(this);
        toolbar.findViewById(R.id.message).setOnClickListener(this);
    }

    /**
     * Row n opens the detail screen for goldStockList entry n-1 only when the list has more than
     * n-1 entries, so a tap never reads past the list.
     */
    private void setListenner() {
        dayView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goldStockList.size() > 0) {
                    Intent intent = new Intent(getActivity(), DetailActivity.class);
                    intent.putExtra("stockName", goldStockList.get(0).getShareName());
                    // The share code is split on underscore: the part before it becomes stockCode
                    // and the part after it must parse as an int for stockNum, e.g. 600000_1 gives
                    // stockCode 600000 and stockNum 1.
                    intent.putExtra("stockCode", goldStockList.get(0).getShareCode().split("_")[0]);
                    intent.putExtra("stockNum", Integer.parseInt(goldStockList.get(0).getShareCode().split("_")[1]));
                    startActivity(intent);
                }
            }
        });
        dayView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goldStockList.size() > 1) {
                    Intent intent = new Intent(getActivity(), DetailActivity.class);
                    intent.putExtra("stockName", goldStockList.get(1).getShareName());
                    intent.putExtra("stockCode", goldStockList.get(1).getShareCode().split("_")[0]);
                    intent.putExtra("stockNum", Integer.parseInt(goldStockList.get(1).getShareCode().split("_")[1]));
                    startActivity(intent);
                }
            }
        });
        dayView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goldStockList.size() > 2) {
                    Intent intent = new Intent(getActivity(), DetailActivity.class);
                    intent.putExtra("stockName", goldStockList.get(2).getShareName());
                    intent.putExtra("stockCode", goldStockList.get(2).getShareCode().split("_")[0]);
                    intent.putExtra("stockNum", Integer.parseInt(goldStockList.get(2).getShareCode().split("_")[1]));
                    startActivity(intent);
                }
            }
        });
        //滑动监听 全展开状态时
        mAppBar.addOnOffsetChangedListener(new AppBarStateChangeListenner() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    beforeFragment.setEmptyTop(true);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    beforeFragment.setEmptyTop(false);
                }
            }
        });

    }

    /**
     * Refreshes both requests, then starts a Timer that redraws the stock panel at once and again
     * every 1000 ms. A new Timer is made each time because a cancelled java.util.Timer cannot
     * schedule again. updateMsg then shows the unread count.
     */
    @Override
    protected void onVisible() {
        getData();
        timer = new Timer();
        myTimerTask = new MyTimerTask();
        timer.schedule(myTimerTask, 0, 1000);
        updateMsg();
    }

    /**
     * A count of zero or less hides the badge; otherwise the number is shown as text, e.g. 3 shows
     * as "3".
     */
    private void updateMsg() {
        if (MyApplication.getInstance().newMsgCount <= 0) {
            mMsgCount.setVisibility(View.GONE);
        } else {
            mMsgCount.setVisibility(View.VISIBLE);
            mMsgCount.setText(MyApplication.getInstance().newMsgCount + "");
        }
    }

    /**
     * Stops the Timer and its task and clears everything registered with DataThread. This pairs
     * with setEveryDayStock, which registers codes only while isVisible is true.
     */
    @Override
    protected void onHidden() {
        timer.cancel();
        myTimerTask.cancel();
        DataThread.getShareDataThread().removeAll();
    }

    private Timer timer;
    private MyTimerTask myTimerTask;

    /**
     * run executes on the Timer's background thread, so the redraw is posted to the UI thread
     * because setGoldStockView changes views.
     */
    class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setGoldStockView();
                }
            });
        }
    }

    /**
     * The two dots mirror the selected title page: page 0 highlights the first dot, and any other
     * page highlights the second.
     */
    private void initTitleViewPager() {
        List<String> list = new ArrayList<>();
        list.add("1");
        list.add("2");
        mChooseAdapter = new ChooseTypeAdapter(getChildFragmentManager(), list);
        mTitleViewPager.setAdapter(mChooseAdapter);
        mTitleViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    mIndexOne.setBackgroundResource(R.drawable.white_round);
                    mIndexTwo.setBackgroundResource(R.drawable.round_gray);
                } else {
                    mIndexOne.setBackgroundResource(R.drawable.round_gray);
                    mIndexTwo.setBackgroundResource(R.drawable.white_round);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 初始化tab信息
     */
    private void initTab() {
        // A re-created activity brings the old pages back in the child manager. They go, so that
        // the pager shows the pages made here, which the fields point at.
        if (getChildFragmentManager().getFragments() != null) {
            FragmentTransaction restored = getChildFragmentManager().beginTransaction();
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                if (fragment != null) {
                    restored.remove(fragment);
                }
            }
            restored.commitNow();
        }
        // New page instances are made on every call. The adapter and the fields share these
        // objects, so calls through headlineFragment and beforeFragment reach the pages actually
        // shown.
        headlineFragment = new HeadlineFragment();
        flashFragment = new FlashRvFragment();
        // Each page gets its own string from newInstance; only the fifth gets true as its second
        // argument.
        situationFragment = ArticleListFragment.newInstance("大势", false);
        informationFragment = ArticleListFragment.newInstance("情报", false);
        beforeFragment = ArticleListFragment.newInstance("盘前内参", true);
        fragmentList = new ArrayList<>();
        fragmentList.add(headlineFragment);
        fragmentList.add(flashFragment);
        fragmentList.add(situationFragment);
        fragmentList.add(informationFragment);
        fragmentList.add(beforeFragment);
        titleList = new ArrayList<>();
        // Titles are matched to pages by position, so the array needs one entry for each of the
        // five pages.
        String[] titles = getResources().getStringArray(R.array.notice_tab_title);
        for (String title : titles) {
            titleList.add(title);
        }
        noticeTabAdapter = new TabAdapter(getChildFragmentManager(), fragmentList, titleList);
        mValueViewpager.setAdapter(noticeTabAdapter);
        mTabs.setTabMode(TabLayout.MODE_FIXED);
        for (String tabTitle : titleList) {
            mTabs.addTab(mTabs.newTab().setText(tabTitle));
        }
        // Links the tabs to the pager, so a tap on a tab and a swipe between pages keep each other
        // in step.
        mTabs.setupWithViewPager(mValueViewpager);
        mValueViewpager.setCurrentItem(page);
        // A limit of 5 keeps every page alive once created, because with five pages no page is
        // more than four away from the current one.
        mValueViewpager.setOffscreenPageLimit(5);

        // Posted so it runs after the tab strip has its child views; setIndicator then gives each
        // tab 15 dp side margins.
        mTabs.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(mTabs, 15, 15);
            }
        });

    }

    /**
     * Loaded once here and reused by every redraw in setGoldStockView.
     */
    @Override
    protected void initData() {

        red = getResources().getColor(R.color.colorPrimary);
        green = getResources().getColor(R.color.green);

        redBack = getResources().getDrawable(R.drawable.day_stock_background_red);
        greenBack = getResources().getDrawable(R.drawable.day_stock_background_green);
    }

    public void setIChangePage(IChangePage iChangePage) {
        this.iChangePage = iChangePage;
    }

    /**
     * The message button opens chat only for a logged-in user and the login screen otherwise;
     * other ids fall through and do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.more:
                Utils.jump2Activity(getActivity(), EveryDayStockActivity.class);
                break;
            case R.id.search:
                Utils.jump2Activity(getActivity(), SearchActivity.class);
                break;
            case R.id.message:
                if (MainUtils.isLogin()) {
                    Utils.jump2Activity(getActivity(), ChatActivity.class);
                } else {
                    Utils.jump2Activity(getActivity(), LoginByPassActivity.class);
                }
                break;
        }
    }

    /**
     * Hands the list to setEveryDayStock through runOnUiThread, so the grouping and the view
     * updates always run on the UI thread.
     */
    @Override
    public void getEveryDaySus(final List<EveryDayStockDto> everyDayDtoList) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setEveryDayStock(everyDayDtoList);
            }
        });
    }

    /**
     * A failed request leaves the panel and goldStockList as they were.
     */
    @Override
    public void getEveryDayFail(String errorMsg) {

    }

    /**
     * Groups the stocks by day key and keeps the group of the first day met in the input. It
     * registers at most three of that day's codes with DataThread and redraws at once. Stocks of
     * one day are joined only when they sit next to each other in the input.
     */
    private void setEveryDayStock(List<EveryDayStockDto> everyDayStockDtoList) {
        String oldTime = "";
        Map<String, List<EveryDayStockDto>> listMap = new HashMap<>();
        List<String> times = new ArrayList<>();
        List<EveryDayStockDto> newDtos = new ArrayList<>();
        // Trace for stocks s0, s1 on day A and s2 on day B: s0 starts group A; s1 joins it; s2
        // stores A as [s0, s1] and starts B, which is stored as [s2] because it is last. times is
        // [A, B], so the shown list is [s0, s1].
        for (int i = 0; i < everyDayStockDtoList.size(); i++) {
            String time = MainUtils.changeTimeToYMD(everyDayStockDtoList.get(i).getPointTime());
            // Same day as the previous stock: extend the current group, and if this is the last
            // stock, store the group now because no later change of day will.
            if (time.equals(oldTime)) {
                newDtos.add(everyDayStockDtoList.get(i));
                if (i == everyDayStockDtoList.size() - 1) {
                    listMap.put(oldTime, newDtos);
                }
            } else {
                times.add(time);
                // Only the first stock arrives here with an empty group, and it starts the first
                // group.
                if (newDtos.size() == 0) {
                    newDtos.add(everyDayStockDtoList.get(i));
                    oldTime = time;
                    if (i == everyDayStockDtoList.size() - 1) {
                        listMap.put(oldTime, newDtos);
                    }
                } else {
                    // A new day stores the finished group under its own key and starts a new group
                    // with this stock.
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
        // An empty list hides the panel and resets the shared state, so the click guards and the
        // timer see zero stocks.
        if (times.size() > 0) {
            dayDataView.setVisibility(View.VISIBLE);
        } else {
            dayDataView.setVisibility(View.GONE);
            goldStockTime = "";
            goldStockList = new ArrayList<>();
            return;
        }
        // times holds days in order of first appearance, so index 0 is the day of the first stock
        // in the input.
        goldStockTime = times.get(0);
        goldStockList = listMap.get(times.get(0));
        arrayData.clear();
        // The break after index 2 keeps at most three codes, one per row, e.g. five stocks give
        // the codes at 0, 1 and 2.
        for (int i = 0; i < goldStockList.size(); i++) {
            arrayData.add(goldStockList.get(i).getShareCode());
            if (i >= 2) {
                break;
            }
        }
        // Registration happens only while the fragment is visible, matching the clearing in
        // onHidden. setGoldStockView then draws without waiting for the next timer tick.
        if (isVisible) {
            DataThread.getShareDataThread().insertNeed(arrayData);
        }
        setGoldStockView();
    }

    /**
     * Fills the rows from goldStockList and the latest quotes in DataThread: one stock fills row
     * 1, two fill rows 1 and 2, and three or more fill rows 1 to 3. Name and symbol are written on
     * every call. Price, percent, colour and background are written only when DataThread returns a
     * quote for the code, so a row keeps its previous values until one arrives.
     */
    private void setGoldStockView() {
        switch (goldStockList.size()) {
            case 0:
                // No stocks hides the whole panel. Only setEveryDayStock makes dayDataView visible
                // again.
                dayDataView.setVisibility(View.GONE);
                break;
            case 1:
                StockDetailDto stockDetailDto11 = DataThread.getShareDataThread().getDataBy(goldStockList.get(0).getShareCode());
                dayName1.setText(goldStockList.get(0).getShareName());
                // The first element of the array returned by MainUtils.changeCodeTo is what is
                // shown as the symbol.
                daySymbol1.setText(MainUtils.changeCodeTo(goldStockList.get(0).getShareCode())[0]);
                if (stockDetailDto11 != null) {
                    dayPrice1.setText(MainUtils.changeNumTo(stockDetailDto11.getNow()));
                    dayPercent1.setText(MainUtils.changeNumToPercent(stockDetailDto11.getZf()));
                    // A tick difference of zero counts with the rising case, giving red text and a
                    // red background; any value below zero gives green.
                    if (stockDetailDto11.getTickdiff() >= 0) {
                        dayPercent1.setTextColor(red);
                    } else {
                        dayPercent1.setTextColor(green);
                    }
                    if (stockDetailDto11.getTickdiff() >= 0) {
                        dayView1.setBackground(redBack);
                    } else {
                        dayView1.setBackground(greenBack);
                    }
                }
                // For a single stock, rows two and three are hidden because their views may still
                // hold an earlier list's content.
                dayView2.setVisibility(View.GONE);
                dayView3.setVisibility(View.GONE);
                break;
            case 2:
                // Rows are shown explicitly because an earlier, shorter list may have hidden them.
                dayView2.setVisibility(View.VISIBLE);
                StockDetailDto stockDetailDto21 = DataThread.getShareDataThread().getDataBy(goldStockList.get(0).getShareCode());
                StockDetailDto stockDetailDto22 = DataThread.getShareDataThread().getDataBy(goldStockList.get(1).getShareCode());
                dayName1.setText(goldStockList.get(0).getShareName());
                daySymbol1.setText(MainUtils.changeCodeTo(goldStockList.get(0).getShareCode())[0]);
                dayName2.setText(goldStockList.get(1).getShareName());
                daySymbol2.setText(MainUtils.changeCodeTo(goldStockList.get(1).getShareCode())[0]);
                if (stockDetailDto21 != null) {
                    dayPrice1.setText(MainUtils.changeNumTo(stockDetailDto21.getNow()));
                    dayPercent1.setText(MainUtils.changeNumToPercent(stockDetailDto21.getZf()));
                    if (stockDetailDto21.getTickdiff() >= 0) {
                        dayPercent1.setTextColor(red);
                    } else {
                        dayPercent1.setTextColor(green);
                    }
                    if (stockDetailDto21.getTickdiff() >= 0) {
                        dayView1.setBackground(redBack);
                    } else {
                        dayView1.setBackground(greenBack);
                    }
                }

                if (stockDetailDto22 != null) {
                    dayPrice2.setText(MainUtils.changeNumTo(stockDetailDto22.getNow()));
                    dayPercent2.setText(MainUtils.changeNumToPercent(stockDetailDto22.getZf()));
                    if (stockDetailDto22.getTickdiff() >= 0) {
                        dayPercent2.setTextColor(red);
                    } else {
                        dayPercent2.setTextColor(green);
                    }
                    if (stockDetailDto22.getTickdiff() >= 0) {
                        dayView2.setBackground(redBack);
                    } else {
                        dayView2.setBackground(greenBack);
                    }
                }

                dayView3.setVisibility(View.GONE);
                break;
            // Three or more stocks: entries past the third are not drawn, matching the three codes
            // registered in setEveryDayStock.
            default:
                dayView2.setVisibility(View.VISIBLE);
                dayView3.setVisibility(View.VISIBLE);
                StockDetailDto stockDetailDto31 = DataThread.getShareDataThread().getDataBy(goldStockList.get(0).getShareCode());
                StockDetailDto stockDetailDto32 = DataThread.getShareDataThread().getDataBy(goldStockList.get(1).getShareCode());
                StockDetailDto stockDetailDto33 = DataThread.getShareDataThread().getDataBy(goldStockList.get(2).getShareCode());
                dayName1.setText(goldStockList.get(0).getShareName());
                daySymbol1.setText(MainUtils.changeCodeTo(goldStockList.get(0).getShareCode())[0]);
                dayName2.setText(goldStockList.get(1).getShareName());
                daySymbol2.setText(MainUtils.changeCodeTo(goldStockList.get(1).getShareCode())[0]);
                dayName3.setText(goldStockList.get(2).getShareName());
                daySymbol3.setText(MainUtils.changeCodeTo(goldStockList.get(2).getShareCode())[0]);
                if (stockDetailDto31 != null) {
                    dayPrice1.setText(MainUtils.changeNumTo(stockDetailDto31.getNow()));
                    dayPercent1.setText(MainUtils.changeNumToPercent(stockDetailDto31.getZf()));
                    if (stockDetailDto31.getTickdiff() >= 0) {
                        dayPercent1.setTextColor(red);
                    } else {
                        dayPercent1.setTextColor(green);
                    }
                    if (stockDetailDto31.getTickdiff() >= 0) {
                        dayView1.setBackground(redBack);
                    } else {
                        dayView1.setBackground(greenBack);
                    }
                }


                if (stockDetailDto32 != null) {
                    dayPrice2.setText(MainUtils.changeNumTo(stockDetailDto32.getNow()));
                    dayPercent2.setText(MainUtils.changeNumToPercent(stockDetailDto32.getZf()));
                    if (stockDetailDto32.getTickdiff() >= 0) {
                        dayPercent2.setTextColor(red);
                    } else {
                        dayPercent2.setTextColor(green);
                    }
                    if (stockDetailDto32.getTickdiff() >= 0) {
                        dayView2.setBackground(redBack);
                    } else {
                        dayView2.setBackground(greenBack);
                    }
                }
                if (stockDetailDto33 != null) {
                    dayPrice3.setText(MainUtils.changeNumTo(stockDetailDto33.getNow()));
                    dayPercent3.setText(MainUtils.changeNumToPercent(stockDetailDto33.getZf()));
                    if (stockDetailDto33.getTickdiff() >= 0) {
                        dayPercent3.setTextColor(red);
                    } else {
                        dayPercent3.setTextColor(green);
                    }
                    if (stockDetailDto33.getTickdiff() >= 0) {
                        dayView3.setBackground(redBack);
                    } else {
                        dayView3.setBackground(greenBack);
                    }
                }

                break;
        }
    }


    /**
     * Moves to the UI thread in the same way as getEveryDaySus before the banners are built.
     */
    @Override
    public void getHomeNoticeSus(final List<HomeNotice> homeTellDtoList) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                doHomeTell(homeTellDtoList);
            }
        });
    }

    /**
     * Turns each notice into a banner whose image is a picture URL built from the notice's
     * back-image value and whose link is the notice's http URL, then passes all banners to the
     * headline page. A null or empty list leaves the existing banners in place.
     */
    private void doHomeTell(List<HomeNotice> homeTellDtoList) {
        if (homeTellDtoList == null || homeTellDtoList.size() <= 0) {
            return;
        }
        List<BannerData> banners = new ArrayList<>();
        for (int i = 0; i < homeTellDtoList.size(); i++) {
            BannerData bannerData = new BannerData();
            // The back-image value is appended as the picId query value of the picture URL.
            bannerData.image = "http://203.0.113.18:8080/danceWithCow/file/getPic?picId=" + homeTellDtoList.get(i).getBackImage();
            bannerData.link = homeTellDtoList.get(i).getHttpUrl();
            banners.add(bannerData);
        }
        headlineFragment.setBannerData(banners);
    }


    /**
     * A failed notice request changes nothing on screen.
     */
    @Override
    public void getHomeNoticeFail(String errorMsg) {

    }


    /**
     * Callback taking a page index; within this class an implementation is only stored through
     * setIChangePage.
     */
    public interface IChangePage {
        void changePage(int page);
    }

    /**
     * Reads the TabLayout's private field mTabStrip by reflection to get the row of tab views.
     * Each tab is then given zero padding, an equal share of the row's width, and the given left
     * and right margins, converted from dp with the system display metrics; e.g. 15 dp at density
     * 2.0 gives 30 px.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // The cast truncates the result, so 15 dp at density 1.5 gives 22.5 px and is stored as
        // 22.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 splits the row equally among the tabs, so the margins narrow
            // each tab instead of widening the row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
