/*
 * Drives the home screen: entry tiles, a notice banner, up to three daily stock picks with live
 * prices, up to three hot articles, up to two live rooms and a two-page pager. On becoming visible
 * it asks four presenters for data and starts a one-second timer. Callbacks move to the UI thread
 * and copy results into the views and into zhiboDtoList, goldStockList and homeNoticeUrl, which
 * click listeners read later. The timer redraws the daily rows from quotes DataThread returns for
 * the codes registered here, and hiding the fragment cancels it. init must run before setListener,
 * onVisible or any callback.
 */
package com.cn.jalrivel.gphq.main.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.bumptech.glide.Glide;
import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.article.activity.ArticleWebViewActivity;
import com.cn.jalrivel.gphq.article.activity.ArticlesListActivity;
import com.cn.jalrivel.gphq.article.pojo.ArticleDetailDto;
import com.cn.jalrivel.gphq.article.presenter.ArticlesPresenterImpl;
import com.cn.jalrivel.gphq.article.presenter.IArticlesPresenter;
import com.cn.jalrivel.gphq.base.activity.ActivityNoVip;
import com.cn.jalrivel.gphq.base.application.MyApplication;
import com.cn.jalrivel.gphq.base.fragment.BaseFragment;
import com.cn.jalrivel.gphq.base.utils.DataThread;
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;
import com.cn.jalrivel.gphq.chat.ui.activity.ChatActivity;
import com.cn.jalrivel.gphq.classroom.activity.ClassVideoActivity;
import com.cn.jalrivel.gphq.classroom.activity.ClassroomActivity;
import com.cn.jalrivel.gphq.doctor.activity.DoctorActivity;
import com.cn.jalrivel.gphq.hangqing.activity.DetailActivity;
import com.cn.jalrivel.gphq.hangqing.activity.SearchActivity;
import com.cn.jalrivel.gphq.hangqing.pojo.EveryDayStockDto;
import com.cn.jalrivel.gphq.hangqing.pojo.StockDetailDto;
import com.cn.jalrivel.gphq.login.activity.LoginByPassActivity;
import com.cn.jalrivel.gphq.main.activity.EveryDayStockActivity;
import com.cn.jalrivel.gphq.main.activity.HomeWebViewActivity;
import com.cn.jalrivel.gphq.main.adapter.ChooseTypeAdapter;
import com.cn.jalrivel.gphq.main.pojo.HomeNotice;
import com.cn.jalrivel.gphq.main.presenter.EveryDayPresenterImpl;
import com.cn.jalrivel.gphq.main.presenter.HomeNoticePresenterImpl;
import com.cn.jalrivel.gphq.main.presenter.IEveryDayPresenter;
import com.cn.jalrivel.gphq.main.presenter.IHomeNoticePresenter;
import com.cn.jalrivel.gphq.room.activity.StockRoomActivity;
import com.cn.jalrivel.gphq.similark.activity.SimilarKMainActivity;
import com.cn.jalrivel.gphq.zhibo.activity.TecDetailActivity;
import com.cn.jalrivel.gphq.zhibo.pojo.ZhiboDto;
import com.cn.jalrivel.gphq.zhibo.presenter.ZhiboPresenterImpl;
import com.cn.jalrivel.gphq.zixun.activity.NoticeActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 主页面
 */

public class MainFragment extends BaseFragment implements HomeNoticePresenterImpl.IHomeNotice,EveryDayPresenterImpl.IEveryDay ,ArticlesPresenterImpl.IArticles,ZhiboPresenterImpl.IZhibo{
    @Bind(R.id.customTitleBar) CustomTitleBar customTitleBar;//标题栏
    //牛股首选
    @Bind(R.id.to_panqianneican) LinearLayout toPQNC;
    @Bind(R.id.to_xuanniugu) LinearLayout toGoodStock;
    @Bind(R.id.to_zhinengzhengu) LinearLayout toSmartStock;
    @Bind(R.id.to_pandashi) LinearLayout toBigShape;
    @Bind(R.id.to_similark) LinearLayout toSimilarK;
    @Bind(R.id.to_guminxuetang) LinearLayout toClassroom;
    @Bind(R.id.to_caopanshi) LinearLayout toStockRoom;
    @Bind(R.id.to_mingshijiepan)RelativeLayout toFamousTeacher;
    @Bind(R.id.to_niugujingyan)RelativeLayout toNiugujingyan;
    //首页消息通知
    @Bind(R.id.image_header_zhibo) ImageView homeNoticeImage;
    @Bind(R.id.to_chat)LinearLayout to_chat;


    //每日一股
    @Bind(R.id.every_day_list)LinearLayout everyDayView;
    @Bind(R.id.day_stock_data_view)LinearLayout dayDataView;
    @Bind(R.id.day_stock)RelativeLayout dayGoldStock;
    @Bind(R.id.day_stock_time)TextView dayStockTime;
    @Bind(R.id.day_stock_name_1)TextView dayName1;
    @Bind(R.id.day_stock_name_2)TextView dayName2;
    @Bind(R.id.day_stock_name_3)TextView dayName3;
    @Bind(R.id.day_stock_symbol_1)TextView daySymbol1;
    @Bind(R.id.day_stock_symbol_2)TextView daySymbol2;
    @Bind(R.id.day_stock_symbol_3)TextView daySymbol3;
    @Bind(R.id.day_stock_price_1)TextView dayPrice1;
    @Bind(R.id.day_stock_price_2)TextView dayPrice2;
    @Bind(R.id.day_stock_price_3)TextView dayPrice3;
    @Bind(R.id.day_stock_up_1)TextView dayPercent1;
    @Bind(R.id.day_stock_up_2)TextView dayPercent2;
    @Bind(R.id.day_stock_up_3)TextView dayPercent3;
    @Bind(R.id.day_stock_1)LinearLayout dayView1;
    @Bind(R.id.day_stock_2)LinearLayout dayView2;
    @Bind(R.id.day_stock_3)LinearLayout dayView3;

    //热点前瞻
    @Bind(R.id.hot_before_title_1)TextView hotTitle1;
    @Bind(R.id.hot_before_title_2)TextView hotTitle2;
    @Bind(R.id.hot_before_title_3)TextView hotTitle3;
    @Bind(R.id.hot_before_time_1)TextView hotTime1;
    @Bind(R.id.hot_before_time_2)TextView hotTime2;
    @Bind(R.id.hot_before_time_3)TextView hotTime3;
    @Bind(R.id.hot_before_see_1)TextView hotSee1;
    @Bind(R.id.hot_before_see_2)TextView hotSee2;
    @Bind(R.id.hot_before_see_3)TextView hotSee3;
    @Bind(R.id.hot_before_zan_1)TextView hotZan1;
    @Bind(R.id.hot_before_zan_2)TextView hotZan2;
    @Bind(R.id.hot_before_zan_3)TextView hotZan3;
    @Bind(R.id.hot_before_image_1)ImageView hotImage1;
    @Bind(R.id.hot_before_image_2)ImageView hotImage2;
    @Bind(R.id.hot_before_image_3)ImageView hotImage3;
    @Bind(R.id.hot_view1)LinearLayout hotView1;
    @Bind(R.id.hot_view2)LinearLayout hotView2;
    @Bind(R.id.hot_view3)LinearLayout hotView3;

    //名师直播
    @Bind(R.id.zhibo_image1)ImageView zhiboImage1;
    @Bind(R.id.zhibo_image2)ImageView zhiboImage2;
    @Bind(R.id.zhibo_btn1)TextView zhiboBtn1;
    @Bind(R.id.zhibo_btn2)TextView zhiboBtn2;
    @Bind(R.id.zhibo_title1)TextView zhiboTitle1;
    @Bind(R.id.zhibo_title2)TextView zhiboTitle2;
    @Bind(R.id.zhibo_time1)TextView zhiboTime1;
    @Bind(R.id.zhibo_time2)TextView zhiboTime2;
    @Bind(R.id.zhibo_see1)TextView zhiboSee1;
    @Bind(R.id.zhibo_see2)TextView zhiboSee2;
    @Bind(R.id.zhibo_name1)TextView zhiboName1;
    @Bind(R.id.zhibo_name2)TextView zhiboName2;
    @Bind(R.id.zhibo_1)LinearLayout zhibo1;
    @Bind(R.id.zhibo_2)LinearLayout zhibo2;



    @Bind(R.id.to_chat2)RelativeLayout toChat;
    @Bind(R.id.new_count)TextView newCount;

    //刷新控件
    @Bind(R.id.easylayout)EasyRefreshLayout easyRefreshLayout;

    /**
     * Stays at its initial value until doHomeTell sees a first notice with a non-empty link. The
     * banner click listener opens a page only once the value has been replaced, and later notices
     * without a link keep the previous one.
     */
    private String homeNoticeUrl = "";
    IHomeNoticePresenter iHomeNoticePresenter;
    IEveryDayPresenter iEveryDayPresenter;
    IArticlesPresenter iArticlesPresenter;
    ZhiboPresenterImpl iZhiboPresenter;

    /**
     * Text colours and row backgrounds, loaded once in init. setGoldStockView uses the red pair
     * when a quote's tickdiff is zero or above, and the green pair when it is negative.
     */
    int red;
    int green;
    Drawable redBack;
    Drawable greenBack;

    /**
     * Supplied by the host through setIChangePage and called only by the toGoodStock tile, so the
     * host must set it before that tile can be tapped.
     */
    IChangePage iChangePage;//修改页面
    /**
     * Created once in init and refilled in place by getZhiboSus. The zhibo1 and zhibo2 listeners
     * read it at click time, so they see the latest rooms, and its size is what guards those
     * clicks before data arrives.
     */
    List<ZhiboDto> zhiboDtoList;
    //每日一股
    private String goldStockTime = "";
    /**
     * Holds the first date group chosen by setEveryDayStock. The timer redraw and the three row
     * clicks read it, and setEveryDayStock swaps in a new empty list when a response has no
     * entries.
     */
    private List<EveryDayStockDto> goldStockList = new ArrayList<>();
    /**
     * Up to three share codes taken from goldStockList, rebuilt on each daily response and passed
     * to DataThread's insertNeed. setGoldStockView later asks DataThread for the same codes with
     * getDataBy.
     */
    private List<String> arrayData = new ArrayList<>();
    /**
     * A java.util.Timer cannot be scheduled again once cancelled. That is why onVisible builds a
     * fresh Timer and task each time, and onHidden cancels both.
     */
    private Timer timer;
    private MyTimerTask myTimerTask;

    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Bind(R.id.one)
    View mIndexOne;
    @Bind(R.id.two)
    View mIndexTwo;
    private ChooseTypeAdapter mChooseAdapter;

    /**
     * 获取实例对象
     */
    public static MainFragment newInstance() {
        return new MainFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }
    /**
     * Only the pager is prepared here; presenters, colours and listeners are created later in
     * initData.
     */
    @Override

    protected void initView(View view, Bundle savedInstanceState) {
        initViewpager();
    }

    private void initViewpager() {
        // The two titles feed ChooseTypeAdapter, which gets the child fragment manager so its page
        // fragments are nested inside this fragment.
        List<String> list = new ArrayList<>();
        list.add("名师列表");
        list.add("名师直播");
        mChooseAdapter = new ChooseTypeAdapter(getChildFragmentManager(), list);
        mViewPager.setAdapter(mChooseAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With only two titles, any position other than 0 means page 1. So position 0
                // makes mIndexOne white and mIndexTwo gray, and the other branch swaps them.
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



    @Override
    protected void initData() {
        // init comes first because the listeners reach the presenters and zhiboDtoList that it
        // creates, and a listener can fire as soon as it is set.
        init();
        setListener();

    }
    //显示界面
    @Override
    protected void onVisible() {
        // Each time the fragment is shown, it refetches all four feeds and starts a task that runs
        // immediately and then every 1000 ms. It also redraws the unread badge from the
        // application count.
        getData();
        timer = new Timer();
        myTimerTask = new MyTimerTask();
        timer.schedule(myTimerTask,0,1000);
        refreshNewsCount();
    }

    @Override
    protected void onHidden() {
        // Stops the per-second redraw and calls removeAll on the shared DataThread, the
        // counterpart of the insertNeed call made while the fragment is visible.
        timer.cancel();
        myTimerTask.cancel();
        DataThread.getShareDataThread().removeAll();
    }


    /**初始化数据*/
    private void init() {
        // Creates the live room list before any callback can clear it, and one presenter per feed
        // with this fragment as listener. It also resolves colours and drawables once;
        // setGoldStockView reuses them on every tick.
        zhiboDtoList = new ArrayList<>();
        iHomeNoticePresenter = new HomeNoticePresenterImpl(getActivity(),this);
        iEveryDayPresenter = new EveryDayPresenterImpl(getActivity(),this);
        iArticlesPresenter = new ArticlesPresenterImpl(getActivity(),this);
        iZhiboPresenter = new ZhiboPresenterImpl(getActivity(),this);
        red = getResources().getColor(R.color.colorPrimary);
        green = getResources().getColor(R.color.green);
        redBack = getResources().getDrawable(R.drawable.day_stock_background_red);
        greenBack = getResources().getDrawable(R.drawable.day_stock_background_green);
        easyRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
    }

    /**获取数据*/
    private void getData(){
        // The four requests are independent, and nothing here orders their callbacks. Only the
        // notice callbacks end the pull-to-refresh spinner, so a refresh looks finished when the
        // notice request returns, even if other feeds are still pending.
        iHomeNoticePresenter.getHomeNotice();
        iEveryDayPresenter.getEveryDayStock();
        // The article and live room presenters take their list endpoint as an argument.
        iArticlesPresenter.getArticlesByUrl("http://203.0.113.10:8080/danceWithCow/is/homeArticle/listAll");
        iZhiboPresenter.getZhiboBy("http://203.0.113.10:8080/danceWithCow/is/homeVideo/listAll");
    }

    /**
     * Moves to the UI thread before touching views or the list that the click listeners read.
     */
    @Override
    public void getZhiboSus(final List<ZhiboDto> zhiboDtoList) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The parameter shadows the field, so the field is reached through
                    // MainFragment.this. It is cleared and refilled in place rather than replaced,
                    // keeping one list object for the listeners. Rendering then uses the incoming
                    // list.
                    MainFragment.this.zhiboDtoList.clear();
                    MainFragment.this.zhiboDtoList.addAll(zhiboDtoList);
                    doHomeZhibo(zhiboDtoList);
                }
            });

    }

    /**
     * Failures are dropped, so the live room slots keep whatever they showed before.
     */
    @Override
    public void getZhiboFail(String error) {

    }

    @Override
    public void getHomeNoticeSus(final List<HomeNotice> homeTellDtoList) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The two notice callbacks are the only places that end the pull-to-refresh
                // spinner.
                if(easyRefreshLayout.isRefreshing()){
                    easyRefreshLayout.refreshComplete();
                }
                doHomeTell(homeTellDtoList);
            }
        });

    }

    @Override
    public void getHomeNoticeFail(String error) {
        // Returns quietly when the fragment is no longer attached, because the UI-thread hop below
        // needs an activity.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(easyRefreshLayout.isRefreshing()){
                    easyRefreshLayout.refreshComplete();
                }
                // On failure the banner shows the bundled loading drawable, while homeNoticeUrl
                // keeps any earlier link, so a tap can still open the last notice page.
                Glide.with(getActivity()).load(R.drawable.loading).into(homeNoticeImage);
            }
        });

    }

    @Override
    public void getEveryDaySus(final List<EveryDayStockDto> everyDayDtoList) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Grouping and drawing run on the UI thread because setEveryDayStock writes views
                // and replaces goldStockList, which the timer also reads on that thread.
                setEveryDayStock(everyDayDtoList);
            }
        });

    }

    /**
     * Failures are dropped; the previous daily rows stay and the timer keeps redrawing them.
     */
    @Override
    public void getEveryDayFail(String error) {

    }

    @Override
    public void getArticlesSus(List<ArticleDetailDto> articleDtoList) {
        // Not wrapped in a UI-thread hop here, because setHotBefore posts to the UI thread itself.
        setHotBefore(articleDtoList);
    }

    @Override
    public void getArticlesFail(String error) {

    }

    /**刷新新消息*/
    public void refreshNewsCount(){
        // Reads the application-wide newMsgCount. A value of 0 hides the badge; any other value,
        // say 5, shows the badge with the text "5".
        if(MyApplication.getInstance().newMsgCount == 0){
            newCount.setVisibility(View.GONE);
        }else{
            newCount.setVisibility(View.VISIBLE);
            newCount.setText(MyApplication.getInstance().newMsgCount+"");
        }

    }

    /**处理名师直播的信息*/
    private void doHomeZhibo(List<ZhiboDto> zhiboDtoList) {
        // Fills live room slots by list size. With 0 rooms both slots are left untouched, with 1
        // only slot 1 is filled, and with two or more slots 1 and 2 are filled and the rest
        // ignored. Each filled slot gets room name, name label, viewer count and a background
        // picture: the getBackImage id is appended to the picture endpoint and loaded with Glide.
        switch(zhiboDtoList.size()){
            case 0:
                break;
            case 1:
                zhiboTitle1.setText(zhiboDtoList.get(0).getRoomName());
                zhiboName1.setText("主讲人："+zhiboDtoList.get(0).getName());
                zhiboSee1.setText("观看人数："+zhiboDtoList.get(0).getSeeNum());
                // Status 0 sets the not-started label and also writes the next start time. Status
                // 1 and any other value set only the label, so the time text keeps its earlier
                // content.
                switch (zhiboDtoList.get(0).getStatus()){
                    case 0:
                        zhiboBtn1.setText("未开播");
                        zhiboTime1.setText("开播时间："+zhiboDtoList.get(0).getNextStartTime());
                        break;
                    case 1:
                        zhiboBtn1.setText("直播中");
                        break;
                    default:
                        zhiboBtn1.setText("已结束");
                        break;
                }
                Glide.with(this).load("http://203.0.113.10:8080/danceWithCow/file/getPic?picId=" + zhiboDtoList.get(0).getBackImage()).into(zhiboImage1);
                break;
            default:
                zhiboTitle1.setText(zhiboDtoList.get(0).getRoomName());
                zhiboName1.setText("主讲人："+zhiboDtoList.get(0).getName());
                zhiboSee1.setText("观看人数："+zhiboDtoList.get(0).getSeeNum());
                switch (zhiboDtoList.get(0).getStatus()){
                    case 0:
                        zhiboBtn1.setText("未开播");
                        zhiboTime1.setText("开播时间："+zhiboDtoList.get(0).getNextStartTime());
                        break;
                    case 1:
                        zhiboBtn1.setText("直播中");
                        break;
                    default:
                        zhiboBtn1.setText("已结束");
                        break;
                }
                Glide.with(this).load("http://203.0.113.10:8080/danceWithCow/file/getPic?picId=" + zhiboDtoList.get(0).getBackImage()).into(zhiboImage1);

                zhiboTitle2.setText(zhiboDtoList.get(1).getRoomName());
                zhiboName2.setText("主讲人："+zhiboDtoList.get(1).getName());
                zhiboSee2.setText("观看人数："+zhiboDtoList.get(1).getSeeNum());
                switch (zhiboDtoList.get(1).getStatus()){
                    case 0:
                        zhiboBtn2.setText("未开播");
                        zhiboTime2.setText("开播时间："+zhiboDtoList.get(1).getNextStartTime());
                        break;
                    case 1:
                        zhiboBtn2.setText("直播中");
                        break;
                    default:
                        zhiboBtn2.setText("已结束");
                        break;
                }
                Glide.with(this).load("http://203.0.113.10:8080/danceWithCow/file/getPic?picId=" + zhiboDtoList.get(1).getBackImage()).into(zhiboImage2);
                break;
        }
    }

    /**处理消息通知的信息*/

    private void doHomeTell(List<HomeNotice> homeTellDtoList) {
        // Only the first notice is used. Its picture loads whenever the list is non-empty, but its
        // link replaces homeNoticeUrl only when MainUtils.isEmpty reports content, so an entry
        // without a link keeps the earlier target.
        if(homeTellDtoList.size()>0){
            String url = homeTellDtoList.get(0).getHttpUrl();
            Glide.with(this).load("http://203.0.113.10:8080/danceWithCow/file/getPic?picId=" + homeTellDtoList.get(0).getBackImage()).into(homeNoticeImage);
            if(!MainUtils.isEmpty(url)) {
                homeNoticeUrl = url;
            }
        }
    }

    /**
     * The host calls this to receive page-switch requests; see the toGoodStock tile.
     */
    public void setIChangePage(IChangePage iChangePage) {
        this.iChangePage = iChangePage;
    }

    /**设置监听器*/
    private void setListener() {
        // A pull reruns getData. The spinner is cleared later by the notice callbacks, and
        // load-more does nothing.
        easyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefreshing() {
                getData();
            }
        });
        toChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chat needs a login. Logged-in users open the chat screen and others are sent to
                // password login; to_chat below applies the same rule.
                if(MainUtils.isLogin()){
                    startActivity(new Intent(getActivity(), ChatActivity.class));
                }else{
                    startActivity(new Intent(getActivity(), LoginByPassActivity.class));
                }

            }
        });

        dayView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Row 1 opens stock detail only if goldStockList has an entry, since rows can be
                // tapped before data arrives or after a response with none. The share code is
                // split on the underscore: for "abc_2", stockCode gets "abc" and stockNum gets the
                // int 2.
                if(goldStockList.size()>0) {
                    Intent i = new Intent(getActivity(), DetailActivity.class);
                    i.putExtra("stockName", goldStockList.get(0).getShareName());
                    i.putExtra("stockCode", goldStockList.get(0).getShareCode().split("_")[0]);
                    i.putExtra("stockNum", Integer.parseInt(goldStockList.get(0).getShareCode().split("_")[1]));
                    startActivity(i);
                }
            }
        });
        dayView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as row 1 for index 1, so at least two entries are needed.
                if(goldStockList.size()>1) {
                    Intent i = new Intent(getActivity(), DetailActivity.class);
                    i.putExtra("stockName", goldStockList.get(1).getShareName());
                    i.putExtra("stockCode", goldStockList.get(1).getShareCode().split("_")[0]);
                    i.putExtra("stockNum", Integer.parseInt(goldStockList.get(1).getShareCode().split("_")[1]));
                    startActivity(i);
                }
            }
        });
        dayView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as row 1 for index 2, so at least three entries are needed.
                if(goldStockList.size()>2) {
                    Intent i = new Intent(getActivity(), DetailActivity.class);
                    i.putExtra("stockName", goldStockList.get(2).getShareName());
                    i.putExtra("stockCode", goldStockList.get(2).getShareCode().split("_")[0]);
                    i.putExtra("stockNum", Integer.parseInt(goldStockList.get(2).getShareCode().split("_")[1]));
                    startActivity(i);
                }
            }
        });


        //首页消息通知点击事件
        homeNoticeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the notice link in a web view only once doHomeTell has stored one.
                if(homeNoticeUrl!="") {
                    Intent intent = new Intent(getActivity(), HomeWebViewActivity.class);
                    intent.putExtra("url", homeNoticeUrl);
                    startActivity(intent);
                }
            }
        });
        //标题栏搜索点击
        customTitleBar.setTitleClickListener(new CustomTitleBar.TitleClickListener() {
            @Override
            public void onLeftClick() {

            }

            // Only the right-hand title action does anything: it opens search.
            @Override
            public void onRightClick() {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });
        //拿牛股
        toGoodStock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Instead of starting an activity, this asks the host to switch to page index 1,
                // which requires setIChangePage to have been called.
                iChangePage.changePage(1);
            }
        });
        //智能诊股
        toSmartStock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), DoctorActivity.class));
            }
        });
        //盘大师
        toBigShape.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), NoticeActivity.class);
                // NoticeActivity is shared by two tiles and receives a "page" extra: 2 here and 4
                // for toPQNC.
                intent.putExtra("page",2);
                startActivity(intent);
            }
        });
        //相似K图
        toSimilarK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(),SimilarKMainActivity.class);
                startActivity(intent);
            }
        });
        //股民学堂
        toClassroom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(),ClassroomActivity.class));
            }
        });
        //操盘室
        toStockRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), StockRoomActivity.class));
            }
        });
        // The header tile opens the full daily stock screen, while each row below opens a single
        // stock.
        dayGoldStock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), EveryDayStockActivity.class));
            }
        });
        //名师解盘
        toFamousTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ClassVideoActivity.class);
                // ClassVideoActivity receives the module label under "module"; toNiugujingyan
                // passes its label to ArticlesListActivity under "moduleName" instead.
                intent.putExtra("module","名师解盘");
                startActivity(intent);
            }
        });
        toPQNC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), NoticeActivity.class);
                intent.putExtra("page",4);
                startActivity(intent);
            }
        });
        toNiugujingyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(),ArticlesListActivity.class);
                intent.putExtra("moduleName","牛股精研");
                startActivity(intent);
            }
        });

        to_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(MainUtils.isLogin()){
                    startActivity(new Intent(getActivity(), ChatActivity.class));
                }else{
                    startActivity(new Intent(getActivity(), LoginByPassActivity.class));
                }
            }


        });

        zhibo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first room's click checks in order: an entry must exist and the user must be
                // logged in, otherwise login opens. A room with vipFlag 1 opens only when the VIP
                // list entry at index 20 has status 2; otherwise ActivityNoVip opens with
                // serviceId 21 and a title. Rooms with any other vipFlag open directly. The room
                // is passed whole, as a Gson JSON string under "zhibo".
                if(zhiboDtoList.size()>0) {
                    if(MainUtils.isLogin()){
                        if(zhiboDtoList.get(0).getVipFlag()==1) {
                            if(MyApplication.getInstance().getVipList().get(20).getStatus()==2) {
                                Intent intent = new Intent(getActivity(), TecDetailActivity.class);
                                intent.putExtra("zhibo",new Gson().toJson(zhiboDtoList.get(0)));
                                startActivity(intent);
                            }else{
                                Intent intent = new Intent(getActivity(), ActivityNoVip.class);
                                intent.putExtra("serviceId",21);
                                intent.putExtra("title","VIP直播间");
                                startActivity(intent);
                            }
                        }else{
                            Intent intent = new Intent(getActivity(),TecDetailActivity.class);
                            intent.putExtra("zhibo",new Gson().toJson(zhiboDtoList.get(0)));
                            startActivity(intent);
                        }
                    }else{
                        startActivity(new Intent(getActivity(), LoginByPassActivity.class));
                    }
                }
            }
        });
        zhibo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same check sequence for the second room, which needs at least two entries.
                if(zhiboDtoList.size()>1) {
                    if(MainUtils.isLogin()){
                        if(zhiboDtoList.get(1).getVipFlag()==1) {
                            if(MyApplication.getInstance().getVipList().get(20).getStatus()==2) {
                                Intent intent = new Intent(getActivity(), TecDetailActivity.class);
                                intent.putExtra("zhibo", new Gson().toJson(zhiboDtoList.get(1)));
                                startActivity(intent);
                            }else{
                                Intent intent = new Intent(getActivity(), ActivityNoVip.class);
                                intent.putExtra("serviceId",21);
                                intent.putExtra("title","VIP直播间");
                                startActivity(intent);
                            }
                        }else {
                            Intent intent = new Intent(getActivity(), TecDetailActivity.class);
                            intent.putExtra("zhibo", new Gson().toJson(zhiboDtoList.get(1)));
                            startActivity(intent);
                        }
                    }else{
                        startActivity(new Intent(getActivity(), LoginByPassActivity.class));
                    }
                }
            }
        });


    }

    /**设置热点前瞻*/
    private void setHotBefore(final List<ArticleDetailDto> articleDtoList){
        // The whole body runs on the UI thread because getArticlesSus calls straight through.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Fills hot article slots by list size. With 0 articles nothing changes, with 1
                // only slot 1 is filled, with 2 slots 1 and 2, and with three or more all three
                // are filled and extras ignored. Click listeners are attached only to filled slots
                // and capture this response's list. A shorter later response therefore leaves the
                // earlier listeners on the slots it does not touch.
                switch (articleDtoList.size()){
                    case 0:
                        break;
                    case 1:
                        hotTitle1.setText(articleDtoList.get(0).getTitle());
                        // Publish time goes through MainUtils.changeLongToDate. The counts are
                        // turned into strings by concatenation before setText.
                        hotTime1.setText(MainUtils.changeLongToDate(articleDtoList.get(0).getPublishTime(),""));
                        hotSee1.setText(""+articleDtoList.get(0).getSeeNum());
                        hotZan1.setText(""+articleDtoList.get(0).getPraiseNum());
                        Glide.with(getActivity()).load("http://203.0.113.10:8080/danceWithCow/file/getPic?picId=" +
                                articleDtoList.get(0).getAttachedPic()).into(hotImage1);
                        hotView1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getActivity(),ArticleWebViewActivity.class);
                                intent.putExtra("article",new Gson().toJson(articleDtoList.get(0)));
                                intent.putExtra("title","热点前瞻");
                                getActivity().startActivity(intent);
                            }
                        });
                        break;
                    case 2:
                        hotTitle1.setText(articleDtoList.get(0).getTitle());
                        hotTime1.setText(MainUtils.changeLongToDate(articleDtoList.get(0).getPublishTime(),""));
                        hotSee1.setText(""+articleDtoList.get(0).getSeeNum());
                        hotZan1.setText(""+articleDtoList.get(0).getPraiseNum());
                        Glide.with(getActivity()).load("http://203.0.113.10:8080/danceWithCow/file/getPic?picId=" +
                                articleDtoList.get(0).getAttachedPic()).into(hotImage1);
                        hotTitle2.setText(articleDtoList.get(1).getTitle());
                        hotTime2.setText(MainUtils.changeLongToDate(articleDtoList.get(1).getPublishTime(),""));
                        hotSee2.setText(""+articleDtoList.get(1).getSeeNum());
                        hotZan2.setText(""+articleDtoList.get(1).getPraiseNum());
                        Glide.with(getActivity()).load("http://203.0.113.10:8080/danceWithCow/file/getPic?picId=" +
                                articleDtoList.get(1).getAttachedPic()).into(hotImage2);

                        hotView1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getActivity(),ArticleWebViewActivity.class);
                                intent.putExtra("article",new Gson().toJson(articleDtoList.get(0)));
                                intent.putExtra("title","热点前瞻");
                                getActivity().startActivity(intent);
                            }
                        });
                        hotView2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getActivity(),ArticleWebViewActivity.class);
                                intent.putExtra("article",new Gson().toJson(articleDtoList.get(1)));
                                intent.putExtra("title","热点前瞻");
                                getActivity().startActivity(intent);
                            }
                        });
                        break;
                    default:
                        hotTitle1.setText(articleDtoList.get(0).getTitle());
                        hotTime1.setText(MainUtils.changeLongToDate(articleDtoList.get(0).getPublishTime(),""));
                        hotSee1.setText(""+articleDtoList.get(0).getSeeNum());
                        hotZan1.setText(""+articleDtoList.get(0).getPraiseNum());
                        Glide.with(getActivity()).load("http://203.0.113.10:8080/danceWithCow/file/getPic?picId=" +
                                articleDtoList.get(0).getAttachedPic()).into(hotImage1);
                        hotTitle2.setText(articleDtoList.get(1).getTitle());
                        hotTime2.setText(MainUtils.changeLongToDate(articleDtoList.get(1).getPublishTime(),""));
                        hotSee2.setText(""+articleDtoList.get(1).getSeeNum());
                        hotZan2.setText(""+articleDtoList.get(1).getPraiseNum());
                        Glide.with(getActivity()).load("http://203.0.113.10:8080/danceWithCow/file/getPic?picId=" +
                                articleDtoList.get(1).getAttachedPic()).into(hotImage2);
                        hotTitle3.setText(articleDtoList.get(2).getTitle());
                        hotTime3.setText(MainUtils.changeLongToDate(articleDtoList.get(2).getPublishTime(),""));
                        hotSee3.setText(""+articleDtoList.get(2).getSeeNum());
                        hotZan3.setText(""+articleDtoList.get(2).getPraiseNum());
                        Glide.with(getActivity()).load("http://203.0.113.10:8080/danceWithCow/file/getPic?picId=" +
                                articleDtoList.get(2).getAttachedPic()).into(hotImage3);

                        hotView1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getActivity(),ArticleWebViewActivity.class);
                                intent.putExtra("article",new Gson().toJson(articleDtoList.get(0)));
                                intent.putExtra("title","热点前瞻");
                                getActivity().startActivity(intent);
                            }
                        });
                        hotView2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getActivity(),ArticleWebViewActivity.class);
                                intent.putExtra("article",new Gson().toJson(articleDtoList.get(1)));
                                intent.putExtra("title","热点前瞻");
                                getActivity().startActivity(intent);
                            }
                        });
                        hotView3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getActivity(),ArticleWebViewActivity.class);
                                intent.putExtra("article",new Gson().toJson(articleDtoList.get(2)));
                                intent.putExtra("title","热点前瞻");
                                getActivity().startActivity(intent);
                            }
                        });
                        break;
                }
            }
        });

    }





    /**设置每日一股*/
    private void setEveryDayStock(List<EveryDayStockDto> everyDayStockDtoList){
        // Groups consecutive entries that share a pointTime day, as returned by
        // MainUtils.changeTimeToYMD. newDtos gathers the current run, listMap stores each finished
        // run under its day, and times records each day as it starts. The last element always
        // flushes its run. Example with days [d1, d1, d2]: i0 gives times [d1] and run [e0]; i1
        // gives run [e0, e1]; i2 stores d1 to [e0, e1], makes times [d1, d2] and run [e2], then,
        // being last, stores d2 to [e2].
        String oldTime = "";
        Map<String,List<EveryDayStockDto>> listMap = new HashMap<>();
        List<String> times = new ArrayList<>();
        List<EveryDayStockDto> newDtos = new ArrayList<>();
        for(int i=0;i<everyDayStockDtoList.size();i++){
            String time = MainUtils.changeTimeToYMD(everyDayStockDtoList.get(i).getPointTime());
            if(time.equals(oldTime)){
                newDtos.add(everyDayStockDtoList.get(i));
                if(i == everyDayStockDtoList.size()-1){
                    listMap.put(oldTime,newDtos);
                }
            }else{
                times.add(time);
                if(newDtos.size()==0){
                    newDtos.add(everyDayStockDtoList.get(i));
                    oldTime = time;
                    if(i == everyDayStockDtoList.size()-1){
                        listMap.put(oldTime,newDtos);
                    }
                }else{
                    listMap.put(oldTime,newDtos);
                    oldTime = time;
                    newDtos = new ArrayList<>();
                    newDtos.add(everyDayStockDtoList.get(i));
                    if(i == everyDayStockDtoList.size()-1){
                        listMap.put(oldTime,newDtos);
                    }
                }
            }
        }
        // The group shown is the first day in input order. An empty response takes the else
        // branch, which hides the data area and resets the state.
        if(times.size()>0) {
            dayDataView.setVisibility(View.VISIBLE);
            goldStockTime = times.get(0);
            goldStockList = listMap.get(times.get(0));

            arrayData.clear();
            // The loop breaks after index 2, so at most three codes are kept: a five-stock group
            // gives the codes of entries 0, 1 and 2, matching the three rows.
            for (int i = 0; i < goldStockList.size(); i++) {
                arrayData.add(goldStockList.get(i).getShareCode());
                if (i >= 2) {
                    break;
                }
            }
            // Codes are registered with DataThread only while the fragment is visible, keeping
            // this in step with removeAll in onHidden.
            if(isVisible) {
                DataThread.getShareDataThread().insertNeed(arrayData);
            }
            // Draws the rows immediately instead of waiting up to a second for the next timer
            // tick.
            setGoldStockView();
        }else{
            dayDataView.setVisibility(View.GONE);
            dayStockTime.setText("无数据");
            goldStockTime = "";
            goldStockList = new ArrayList<>();
        }

    }


    /**刷新价格*/
    private void setGoldStockView(){
        // The header shows the group's day followed by " 更新". The size switch below then decides
        // which rows are filled and which are hidden.
        dayStockTime.setText(goldStockTime+" 更新");

        // With 0 entries the data area is hidden and the header reads "无数据". With 1, only row 1 is
        // filled and rows 2 and 3 are hidden. With 2, row 2 is shown and row 3 hidden. With three
        // or more, all three rows are shown and extras ignored. Row 1's visibility is never
        // changed here.
        switch (goldStockList.size()){
            case 0:
                dayDataView.setVisibility(View.GONE);
                dayStockTime.setText("无数据");
                break;
            case 1:
                // getDataBy can return null, for example before a quote for the code is available.
                // In that case only name and symbol are written, and price and percent keep their
                // earlier text. The symbol is element 0 of MainUtils.changeCodeTo.
                StockDetailDto stockDetailDto11 = DataThread.getShareDataThread().getDataBy(goldStockList.get(0).getShareCode());
                dayName1.setText(goldStockList.get(0).getShareName());
                daySymbol1.setText(MainUtils.changeCodeTo(goldStockList.get(0).getShareCode())[0]);
                if(stockDetailDto11!=null){
                    dayPrice1.setText(MainUtils.changeNumTo(stockDetailDto11.getNow()));
                    dayPercent1.setText(MainUtils.changeNumToPercent(stockDetailDto11.getZf()));
                    // A tickdiff of 0 counts as red, the same as a rise; for example -0.5 gives
                    // green text and the green row background.
                    if(stockDetailDto11.getTickdiff()>=0){
                        dayPercent1.setTextColor(red);
                    }else{
                        dayPercent1.setTextColor(green);
                    }

                    if(stockDetailDto11.getTickdiff()>=0){
                        dayView1.setBackground(redBack);
                    }else{
                        dayView1.setBackground(greenBack);
                    }
                }
                dayView2.setVisibility(View.GONE);
                dayView3.setVisibility(View.GONE);
                break;
            case 2:
                dayView2.setVisibility(View.VISIBLE);
                StockDetailDto stockDetailDto21 = DataThread.getShareDataThread().getDataBy(goldStockList.get(0).getShareCode());
                StockDetailDto stockDetailDto22 = DataThread.getShareDataThread().getDataBy(goldStockList.get(1).getShareCode());
                dayName1.setText(goldStockList.get(0).getShareName());
                daySymbol1.setText(MainUtils.changeCodeTo(goldStockList.get(0).getShareCode())[0]);
                dayName2.setText(goldStockList.get(1).getShareName());
                daySymbol2.setText(MainUtils.changeCodeTo(goldStockList.get(1).getShareCode())[0]);
                if(stockDetailDto21!=null){
                    dayPrice1.setText(MainUtils.changeNumTo(stockDetailDto21.getNow()));
                    dayPercent1.setText(MainUtils.changeNumToPercent(stockDetailDto21.getZf()));
                    if(stockDetailDto21.getTickdiff()>=0){
                        dayPercent1.setTextColor(red);
                    }else{
                        dayPercent1.setTextColor(green);
                    }

                    if(stockDetailDto21.getTickdiff()>=0){
                        dayView1.setBackground(redBack);
                    }else{
                        dayView1.setBackground(greenBack);
                    }
                }
                if(stockDetailDto22!=null){
                    dayPrice2.setText(MainUtils.changeNumTo(stockDetailDto22.getNow()));
                    dayPercent2.setText(MainUtils.changeNumToPercent(stockDetailDto22.getZf()));
                    if(stockDetailDto22.getTickdiff()>=0){
                        dayPercent2.setTextColor(red);
                    }else{
                        dayPercent2.setTextColor(green);
                    }

                    if(stockDetailDto22.getTickdiff()>=0){
                        dayView2.setBackground(redBack);
                    }else{
                        dayView2.setBackground(greenBack);
                    }
                }
                dayView3.setVisibility(View.GONE);
                break;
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
                if(stockDetailDto31!=null){
                    dayPrice1.setText(MainUtils.changeNumTo(stockDetailDto31.getNow()));
                    dayPercent1.setText(MainUtils.changeNumToPercent(stockDetailDto31.getZf()));
                    if(stockDetailDto31.getTickdiff()>=0){
                        dayPercent1.setTextColor(red);
                    }else{
                        dayPercent1.setTextColor(green);
                    }

                    if(stockDetailDto31.getTickdiff()>=0){
                        dayView1.setBackground(redBack);
                    }else{
                        dayView1.setBackground(greenBack);
                    }
                }
                if(stockDetailDto32!=null){
                    dayPrice2.setText(MainUtils.changeNumTo(stockDetailDto32.getNow()));
                    dayPercent2.setText(MainUtils.changeNumToPercent(stockDetailDto32.getZf()));
                    if(stockDetailDto32.getTickdiff()>=0){
                        dayPercent2.setTextColor(red);
                    }else{
                        dayPercent2.setTextColor(green);
                    }

                    if(stockDetailDto32.getTickdiff()>=0){
                        dayView2.setBackground(redBack);
                    }else{
                        dayView2.setBackground(greenBack);
                    }
                }
                if(stockDetailDto33!=null){
                    dayPrice3.setText(MainUtils.changeNumTo(stockDetailDto33.getNow()));
                    dayPercent3.setText(MainUtils.changeNumToPercent(stockDetailDto33.getZf()));
                    if(stockDetailDto33.getTickdiff()>=0){
                        dayPercent3.setTextColor(red);
                    }else{
                        dayPercent3.setTextColor(green);
                    }

                    if(stockDetailDto33.getTickdiff()>=0){
                        dayView3.setBackground(redBack);
                    }else{
                        dayView3.setBackground(greenBack);
                    }
                }
                break;
        }
    }



    /**
     * Runs on the Timer's own thread once a second and posts the redraw to the UI thread, since
     * views may be changed only there.
     */
    class MyTimerTask extends TimerTask{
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

    /** 修改页面 */
    public interface IChangePage{
        /**
         * Implemented by the host that owns the pages. The only caller here is the toGoodStock
         * tile, which passes index 1.
         */
        void changePage(int index);
    }
}
