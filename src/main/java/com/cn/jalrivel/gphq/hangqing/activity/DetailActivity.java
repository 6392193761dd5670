/*
 * Shows one stock's quote screen: a header of price figures, a pager of chart pages, indicator
 * switches and links to related screens. init reads the stock's name, code and number from the
 * launching intent, builds one intraday page and eight candlestick pages, and creates the detail
 * and intraday presenters; setLisenter then wires the controls. onResume registers the stock's key
 * with the shared DataThread, starts a one-second timer and requests fresh data, and onPause
 * cancels the timer and clears the data thread, so the two must stay paired. Data from the
 * presenters and from the timer thread reaches setHeaderData and the intraday page through
 * runOnUiThread. Indicator choices live in MyApplication's mainIndex, subIndex1 and subIndex2: the
 * handlers here write them and then call refreshKView on the candlestick pages.
 */
package com.cn.jalrivel.gphq.hangqing.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.activity.BaseActivity;
import com.cn.jalrivel.gphq.base.adapter.TabAdapter;
import com.cn.jalrivel.gphq.base.application.MyApplication;
import com.cn.jalrivel.gphq.base.database.MyStockManager;
import com.cn.jalrivel.gphq.base.utils.DataThread;
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.base.utils.PopupWindowUtil;
import com.cn.jalrivel.gphq.base.view.MyViewPager;
import com.cn.jalrivel.gphq.base.xutils.exception.DbException;
import com.cn.jalrivel.gphq.doctor.activity.DoctorResultActivity;
import com.cn.jalrivel.gphq.hangqing.fragment.FenshiFragment;
import com.cn.jalrivel.gphq.hangqing.fragment.KFragment;
import com.cn.jalrivel.gphq.hangqing.pojo.FenshiDto;
import com.cn.jalrivel.gphq.hangqing.pojo.MyStockDto;
import com.cn.jalrivel.gphq.hangqing.pojo.StockDetailDto;
import com.cn.jalrivel.gphq.hangqing.presenter.FenshiPresenterImpl;
import com.cn.jalrivel.gphq.hangqing.presenter.IFenshiPresenter;
import com.cn.jalrivel.gphq.hangqing.presenter.IStockDetailPresenter;
import com.cn.jalrivel.gphq.hangqing.presenter.StockDetailPresenterImpl;
import com.cn.jalrivel.gphq.login.activity.LoginByPassActivity;
import com.cn.jalrivel.gphq.mine.activity.VipRvActivity;
import com.cn.jalrivel.gphq.niugu.activity.ChooseStockActivity;
import com.cn.jalrivel.gphq.similark.activity.SimilarKRvActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the callback interfaces of both presenters. init creates each presenter with this
 * activity as its callback, so success and failure results for detail and intraday data come
 * straight back to the methods below.
 */
public class DetailActivity extends BaseActivity implements StockDetailPresenterImpl.IStockDetail,
        FenshiPresenterImpl.IFenshi{
    @Bind(R.id.back_btn)
    ImageView backBtn;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.shuaxin)
    ImageView shuaxin;//刷新按钮

    @Bind(R.id.sousuo)
    ImageView sousuo;
    //自选股操作
    @Bind(R.id.add_my)
    LinearLayout addBtn;
    /**
     * addImage's background and addText's label always change together, between the add and sub
     * drawables and their matching texts. Both onResume and addOnClick set them from the
     * watch-list state.
     */
    @Bind(R.id.add_image)
    ImageView addImage;
    @Bind(R.id.add_text)
    TextView addText;

    @Bind(R.id.show_or_hide)
    ImageView showOrHideBtn;//图表和列表分界上的箭头

    /**
     * This is the region that showOrHideClick toggles between VISIBLE and GONE. Its starting state
     * is whatever the layout gives it.
     */
    @Bind(R.id.hide_view)
    LinearLayout hideView;

    @Bind(R.id.tab_view)
    TabLayout viewTab;

    @Bind(R.id.vp_view)
    MyViewPager viewVp;

    //header数据
    @Bind(R.id.main_price)
    TextView price;
    @Bind(R.id.main_up)
    TextView up;
    @Bind(R.id.main_percent)
    TextView percent;
    @Bind(R.id.today_open)
    TextView open;
    @Bind(R.id.yest_close)
    TextView close;
    @Bind(R.id.done_num)
    TextView doneShou;
    @Bind(R.id.change_hand)
    TextView changeHand;
    @Bind(R.id.high)
    TextView high;
    @Bind(R.id.low)
    TextView low;
    @Bind(R.id.done_money)
    TextView doenMoney;
    @Bind(R.id.change_1)
    TextView change1;
    @Bind(R.id.change_1_name)
    TextView change1Name;
    @Bind(R.id.change_2)
    TextView change2;
    @Bind(R.id.change_2_name)
    TextView change2Name;
    @Bind(R.id.change_3)
    TextView change3;
    @Bind(R.id.change_3_name)
    TextView change3Name;

    @Bind(R.id.to_xuanniugu)
    LinearLayout toGoodStock;
    @Bind(R.id.to_zhinengzhengu)
    LinearLayout toSmartStock;
    @Bind(R.id.to_similark)
    LinearLayout toSimilarK;

    /**
     * Created in init. getData calls it on every onResume, and its success callback
     * getStockDetailSus fills the header and records lastDetailDto.
     */
    IStockDetailPresenter iStockDetailPresenter;

    //分时底部功能
    @Bind(R.id.fenshi_func)
    LinearLayout fenshiFunc;
    //K线底部功能
    @Bind(R.id.k_func)
    LinearLayout kFunc;

    //指标
    @Bind(R.id.open_zhibiao)
    TextView openZB;
    /**
     * Rebuilt by showMinPopView on every tap of minBtn and dismissed by shapeMinView. It stays
     * null until the first tap, so shapeMinView must only be reached from a row of this popup.
     */
    PopupWindow popMin;
    /**
     * The five minute rows are looked up again each time the popup is inflated, so these fields
     * always refer to the most recent popup.
     */
    TextView min1;
    TextView min5;
    TextView min15;
    TextView min30;
    TextView min60;

    /**
     * shapeMinView sets this label to the chosen minute count in the primary colour. Both tab
     * handlers reset it to the plain label in gray, which shows whether a minute page is the
     * current page.
     */
    @Bind(R.id.min)
    TextView minBtn;

    /**
     * getData calls this on resume and MyTimerTask calls it on every tick, so intraday data is
     * re-requested every second while the screen is resumed. Results arrive in getFenshiSus.
     */
    IFenshiPresenter iFenshiPresenter;

    /**
     * Page 0 of the pager. It receives both the header DTO through setStockData and the intraday
     * list through setFenshiData. refreshKView does not include it, so indicator changes do not
     * redraw it.
     */
    private FenshiFragment fenshiFragment;
    /**
     * The insertion order is the page numbering the rest of the class relies on. Page 0 is the
     * intraday page and pages 1 to 3 are reached from the tabs. Pages 4 to 8 are reached from the
     * minute popup through shapeMinView, for 1, 5, 15, 30 and 60 minutes respectively.
     */
    private List<Fragment> fragmentList;

    /**
     * Each KFragment is created with the stock identity and a type number. The pages on positions
     * 1 to 3 get 4, 5 and 6, while the minute pages on positions 4 to 8 get 7, 0, 1, 2 and 3. Page
     * position and type number therefore do not match: the 1-minute page sits at position 4 but is
     * created with 7.
     */
    private KFragment riFragment;
    private KFragment zhouFragment;
    private KFragment yueFragment;
    private KFragment min1Fragment;
    private KFragment min5Fragment;
    private KFragment min15Fragment;
    private KFragment min30Fragment;
    private KFragment min60Fragment;

    /**
     * onResume replaces this with a new Timer every time, because a java.util.Timer that has been
     * cancelled refuses new tasks.
     */
    private Timer timer;
    /**
     * Also recreated on every resume, since a TimerTask can be scheduled only once.
     */
    private MyTimerTask myTimerTask;
    /**
     * Holds this stock's DataThread key, which init builds as code, underscore, number; for
     * example, code 600000 with number 1 gives "600000_1". The timer reads element 0, and onResume
     * registers the whole list again after onPause cleared it.
     */
    private List<String> arrayData = new ArrayList<>();

    /**
     * A second inflation of activity_detail that is never attached to the window. showPopView
     * passes it as the parent view when placing the indicator popup with showAtLocation.
     */
    View rootView;
    /**
     * The four labels bs, jctq, yjsd and t0 pair with rows of the indicator popup: yjsd with
     * main1, bs with main2, jctq with main3 and t0 with sub11. Each pair checks the same VIP list
     * entry and writes the same index value.
     */
    @Bind(R.id.bs)
    TextView bs;
    @Bind(R.id.jctq)
    TextView jctq;
    @Bind(R.id.yjsd)
    TextView yjsd;
    @Bind(R.id.t0)
    TextView t0;
    @Bind(R.id.h5_tab)
    LinearLayout linH5;

    // 高亮色 黑色 红色 绿色
    int orange, black, red, green;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // init must come after setContentView because it writes to views from that layout.
        // setLisenter must come after init because its handlers call refreshKView on the fragments
        // that init creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        init();
        setLisenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputes the watch-list icon and text on every return to the screen, so they match the
        // store's current state. The lookup DTO carries number, code and name, with empty strings
        // for its other three fields.
        if(MyStockManager.isExist(new MyStockDto(stockNum+"",stockCode,stockName,"","",""))){
            addImage.setBackground(sub);
            addText.setText("删除自选");
        }else{
            addImage.setBackground(add);
            addText.setText("增加自选");
        }
        // The first tick runs after one second, and then every second until onPause cancels the
        // timer.
        timer = new Timer();
        myTimerTask = new MyTimerTask();
        timer.schedule(myTimerTask, 1000, 1000);
        // onPause took the stock's key out of the data thread: put it back.
        DataThread.getShareDataThread().insertNeed(arrayData);
        // Requests detail and intraday data at once, instead of waiting for the first timer tick.
        getData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling the timer and the task stops further ticks. A tick that is already running
        // still finishes, and it can still post its update to the UI thread.
        timer.cancel();
        myTimerTask.cancel();
        // Clears the keys held by the shared DataThread; the insertNeed call in onResume puts this
        // stock's key back.
        DataThread.getShareDataThread().removeAll();
    }

    /**
     * Built once in init over fragmentList and titleList.
     */
    TabAdapter tabAdapter;
    /**
     * add is shown while the stock is not in the watch list, and sub while it is. Both are loaded
     * once in init.
     */
    Drawable add;
    Drawable sub;
    /**
     * Runs once from onCreate. It reads the stock identity, builds the pages, tabs and presenters,
     * resets the shared indicator state and builds the indicator popup.
     */
    private void init() {
        orange = getResources().getColor(R.color.orange);
        black = getResources().getColor(R.color.text_black);
        red = getResources().getColor(R.color.colorPrimary);
        green = getResources().getColor(R.color.green);

        add = getResources().getDrawable(R.drawable.drawable_add_my);
        sub = getResources().getDrawable(R.drawable.drawable_sub_my);
        Intent intent = getIntent();
        stockName = intent.getStringExtra("stockName");
        stockCode = intent.getStringExtra("stockCode");
        stockNum = intent.getIntExtra("stockNum", -1);
        // Without a "stockNum" extra, the default -1 ends init here. At that point colours and
        // drawables are loaded, but arrayData, the fragments, the presenters and the popup do not
        // exist yet.
        if(stockNum == -1){
            return;
        }
        arrayData.clear();
        // The key format is code, underscore, number, and arrayData holds this single entry.
        arrayData.add(stockCode+"_"+stockNum);
        // Registered here during init, and again by every onResume with the same list.
        DataThread.getShareDataThread().insertNeed(arrayData);

        // This title uses the intent values. getStockDetailSus may later replace them with server
        // values, and setHeaderData rewrites the title from the fields.
        title.setText(stockName+"("+stockCode+")");
        fragmentList = new ArrayList<Fragment>();
        fenshiFragment = new FenshiFragment();

        riFragment = KFragment.newInstance(stockName,stockCode,stockNum,4);
        zhouFragment = KFragment.newInstance(stockName,stockCode,stockNum,5);
        yueFragment = KFragment.newInstance(stockName,stockCode,stockNum,6);
        min1Fragment = KFragment.newInstance(stockName,stockCode,stockNum,7);
        min5Fragment = KFragment.newInstance(stockName,stockCode,stockNum,0);
        min15Fragment = KFragment.newInstance(stockName,stockCode,stockNum,1);
        min30Fragment = KFragment.newInstance(stockName,stockCode,stockNum,2);
        min60Fragment = KFragment.newInstance(stockName,stockCode,stockNum,3);


        // The order of these adds fixes the page positions that the tab handlers and shapeMinView
        // pass to setCurrentItem.
        fragmentList.add(fenshiFragment);
        fragmentList.add(riFragment);
        fragmentList.add(zhouFragment);
        fragmentList.add(yueFragment);
        fragmentList.add(min1Fragment);
        fragmentList.add(min5Fragment);
        fragmentList.add(min15Fragment);
        fragmentList.add(min30Fragment);
        fragmentList.add(min60Fragment);
        titleList = new ArrayList<String>();
        // The titles come from a string array resource. TabAdapter receives the same list for its
        // pages, and one tab is added for each title.
        String[] titles = getResources().getStringArray(R.array.time_k_tab);
        titleList.addAll(Arrays.asList(titles));
        tabAdapter = new TabAdapter(getSupportFragmentManager(),fragmentList,titleList);
        viewVp.setAdapter(tabAdapter);
        viewVp.setCurrentItem(0);

        // The tabs are added by hand rather than linked to the pager. Tab taps and pager position
        // are therefore connected only through onTabSelectedListener.
        viewTab.setTabMode(TabLayout.MODE_FIXED);

        for (String each : titleList) {
            viewTab.addTab(viewTab.newTab().setText(each));
        }
        setViewTabOn(true);
        // Both presenters take this activity twice, once as context and once as callback, matching
        // the interfaces declared on the class.
        iStockDetailPresenter = new StockDetailPresenterImpl(this,this);
        iFenshiPresenter = new FenshiPresenterImpl(this,this);

        // Resets the shared indicator state each time init runs. A new detail screen therefore
        // starts with mainIndex 0, subIndex1 3, subIndex2 1 and fuquan 1, whatever earlier screens
        // left in MyApplication.
        MyApplication.getInstance().mainIndex = 0;
        MyApplication.getInstance().subIndex1 = 3;
        MyApplication.getInstance().subIndex2 = 1;
        MyApplication.getInstance().fuquan = 1;

        rootView = LayoutInflater.from(this).inflate(R.layout.activity_detail, null);
        initPopView();
        // With the values just set, mainIndex 0 and subIndex1 3 fail every test below, so yjsd,
        // bs, jctq and t0 all start black. These checks matter only if the reset above changes.
        if (MyApplication.getInstance().mainIndex == 1) {
            yjsd.setTextColor(orange);
        } else {
            yjsd.setTextColor(black);
        }
        if (MyApplication.getInstance().mainIndex == 2) {
            bs.setTextColor(orange);
        } else {
            bs.setTextColor(black);
        }
        if (MyApplication.getInstance().mainIndex == 3) {
            jctq.setTextColor(orange);
        } else {
            jctq.setTextColor(black);
        }
        if (MyApplication.getInstance().subIndex1 == 1) {

            t0.setTextColor(orange);
        } else {
            t0.setTextColor(black);
        }

    }

    private void setH5() {

    }

    /**
     * Passing false hides the indicator and gives selected tab text the same gray as the other
     * tabs, so no tab looks chosen while a minute page is showing. Passing true restores a 5-pixel
     * indicator and the primary colour for the selected tab.
     */
    private void setViewTabOn(boolean isOn){
        if(isOn){
            viewTab.setSelectedTabIndicatorHeight(5);
            viewTab.setTabTextColors(getResources().getColor(R.color.text_gray),getResources().getColor(R.color.colorPrimary));
        }else{
            viewTab.setSelectedTabIndicatorHeight(0);
            viewTab.setTabTextColors(getResources().getColor(R.color.text_gray),getResources().getColor(R.color.text_gray));
        }
    }

    String stockName;
    String stockCode;
    int stockNum;
    /**
     * Wires every control after init. The four indicator labels and the popup rows share the
     * login-then-VIP gate; the other buttons only navigate.
     */
    private void setLisenter() {
        viewTab.addOnTabSelectedListener(onTabSelectedListener);
        viewVp.addOnPageChangeListener(onPageChangeListener);
        addBtn.setOnClickListener(addOnClick);
        showOrHideBtn.setOnClickListener(showOrHideClick);
        // Opens the stock picker with no extras.
        toGoodStock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DetailActivity.this, ChooseStockActivity.class));
            }
        });
        toSmartStock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the first successful detail response, lastDetailDto is null and the tap
                // does nothing. After that, the DTO goes to DoctorResultActivity as a Gson JSON
                // string under "dto".
                if(lastDetailDto != null ){
                    Intent intent = new Intent(DetailActivity.this, DoctorResultActivity.class);
                    intent.putExtra("dto", new Gson().toJson(lastDetailDto));
                    startActivity(intent);
                }
            }
        });
        toSimilarK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These extras use "share" key names rather than "stock" ones. Their values come
                // from the current fields, which getStockDetailSus may have replaced with server
                // values.
                Intent intent = new Intent(DetailActivity.this, SimilarKRvActivity.class);
                intent.putExtra("shareName",stockName);
                intent.putExtra("shareCode",stockCode);
                intent.putExtra("shareNum",stockNum);
                startActivity(intent);
            }
        });
        // 指标
        openZB.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the indicator popup that initPopView built once; showPopView first syncs
                // each row's selection with the shared indices.
                showPopView();
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        sousuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DetailActivity.this, SearchActivity.class));
            }
        });
        minBtn.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The tapped button is passed as the anchor for working out where the minute popup
                // appears.
                showMinPopView(v);
            }
        });
        // yjsd, bs, jctq and t0 share one pattern: a login check, a check of the label's own VIP
        // service, then the indicator change.
        yjsd.setOnClickListener(new OnClickListener() {
            // Toggles mainIndex between 1 and 0. Example: with bs active (mainIndex 2), a tap sets
            // mainIndex to 1 and both sub indices to 0, turns yjsd orange and turns bs, jctq and
            // t0 black. A second tap sets mainIndex to 0 and turns yjsd black, leaving the sub
            // indices at 0.
            public void onClick(View v) {
                // 判断是否登录
                if (MainUtils.isLogin() == false) {
                    // The dialog is created before its buttons so that both button listeners can
                    // refer to it. The negative button only dismisses it; the positive one
                    // dismisses it and opens LoginByPassActivity.
                    AlertDialog alertDialog = new AlertDialog.Builder(DetailActivity.this)
                            .create();
                    alertDialog.setTitle("用户未登录");
                    alertDialog.setMessage("该功能需要登录");
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                }
                            });
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "登录",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                    startActivity(new Intent(DetailActivity.this, LoginByPassActivity.class));
                                }
                            });
                    alertDialog.show();
                } else if (MyApplication.getInstance().getVipList().get(15).getStatus() != 2) {
                    AlertDialog alertDialog = new AlertDialog.Builder(DetailActivity.this)
                            .create();
                    alertDialog.setTitle("用户无此服务");
                    alertDialog.setMessage("该功能需要开通VIP服务");
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                }
                            });
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "开通",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                    startActivity(new Intent(DetailActivity.this, VipRvActivity.class));
                                }
                            });
                    alertDialog.show();
                } else {
                    if (MyApplication.getInstance().mainIndex == 1) {
                        MyApplication.getInstance().mainIndex = 0;
                        yjsd.setTextColor(black);
                    } else {
                        MyApplication.getInstance().mainIndex = 1;
                        MyApplication.getInstance().subIndex1 = 0;
                        MyApplication.getInstance().subIndex2 = 0;

                        yjsd.setTextColor(orange);
                        bs.setTextColor(black);
                        jctq.setTextColor(black);
                        t0.setTextColor(black);

                    }
                    // Both the on and the off branch end by redrawing every candlestick page.
                    refreshKView();
                }
            }
        });
        bs.setOnClickListener(new OnClickListener() {

            // Toggles mainIndex between 2 and 0. Unlike yjsd, it leaves subIndex1, subIndex2 and
            // t0's colour unchanged, so t0 can stay orange while bs is active.
            public void onClick(View v) {
                // 判断是否登录
                if (MainUtils.isLogin() == false) {
                    AlertDialog alertDialog = new AlertDialog.Builder(DetailActivity.this).create();
                    alertDialog.setTitle("用户未登录");
                    alertDialog.setMessage("该功能需要登录");
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                }
                            });
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "登录",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                    startActivity(new Intent(DetailActivity.this, LoginByPassActivity.class));
                                }
                            });
                    alertDialog.show();
                } else if (MyApplication.getInstance().getVipList().get(14).getStatus() != 2) {
                    AlertDialog alertDialog = new AlertDialog.Builder(DetailActivity.this)
                            .create();
                    alertDialog.setTitle("用户无此服务");
                    alertDialog.setMessage("该功能需要开通VIP服务");
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                }
                            });
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "开通",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                    startActivity(new Intent(DetailActivity.this, VipRvActivity.class));
                                }
                            });
                    alertDialog.show();
                } else {
                    if (MyApplication.getInstance().mainIndex == 2) {
                        MyApplication.getInstance().mainIndex = 0;
                        bs.setTextColor(black);
                    } else {
                        MyApplication.getInstance().mainIndex = 2;
                        bs.setTextColor(orange);
                        yjsd.setTextColor(black);
                        jctq.setTextColor(black);

                    }
                    refreshKView();
                }
            }
        });
        jctq.setOnClickListener(new OnClickListener() {

            // Toggles mainIndex between 3 and 0. Turning it on also blackens t0 but leaves
            // subIndex1 unchanged, so t0 can show black while subIndex1 is still 1.
            public void onClick(View v) {
                // 判断是否登录
                if (MainUtils.isLogin() == false) {
                    AlertDialog alertDialog = new AlertDialog.Builder(DetailActivity.this).create();
                    alertDialog.setTitle("用户未登录");
                    alertDialog.setMessage("该功能需要登录");
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                }
                            });
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "登录",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                    startActivity(new Intent(DetailActivity.this, LoginByPassActivity.class));
                                }
                            });
                    alertDialog.show();
                } else if (MyApplication.getInstance().getVipList().get(18).getStatus() != 2) {
                    AlertDialog alertDialog = new AlertDialog.Builder(DetailActivity.this)
                            .create();
                    alertDialog.setTitle("用户无此服务");
                    alertDialog.setMessage("该功能需要开通VIP服务");
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                }
                            });
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "开通",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                    startActivity(new Intent(DetailActivity.this, VipRvActivity.class));
                                }
                            });
                    alertDialog.show();
                } else {

                    if (MyApplication.getInstance().mainIndex == 3) {
                        MyApplication.getInstance().mainIndex = 0;
                        jctq.setTextColor(black);
                    } else {
                        MyApplication.getInstance().mainIndex = 3;
                        jctq.setTextColor(orange);
                        bs.setTextColor(black);
                        yjsd.setTextColor(black);
                        t0.setTextColor(black);
                    }
                    refreshKView();
                }
            }
        });
        t0.setOnClickListener(new OnClickListener() {

            // Only ever sets subIndex1 to 1. A tap while it is already 1 changes nothing and skips
            // the redraw, and no branch here turns it off. Turning yjsd on is one way subIndex1
            // goes back to 0.
            public void onClick(View v) {
                // 判断是否登录
                if (MainUtils.isLogin() == false) {
                    AlertDialog alertDialog = new AlertDialog.Builder(DetailActivity.this).create();
                    alertDialog.setTitle("用户未登录");
                    alertDialog.setMessage("该功能需要登录");
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                }
                            });
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "登录",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                    startActivity(new Intent(DetailActivity.this, LoginByPassActivity.class));
                                }
                            });
                    alertDialog.show();
                } else if (MyApplication.getInstance().getVipList().get(17).getStatus() != 2) {
                    AlertDialog alertDialog = new AlertDialog.Builder(DetailActivity.this)
                            .create();
                    alertDialog.setTitle("用户无此服务");
                    alertDialog.setMessage("该功能需要开通VIP服务");
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                }
                            });
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "开通",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();

                                    startActivity(new Intent(DetailActivity.this, VipRvActivity.class));
                                }
                            });
                    alertDialog.show();
                } else {
                    if (MyApplication.getInstance().subIndex1 != 1) {
                        MyApplication.getInstance().subIndex1 = 1;
                        t0.setTextColor(orange);
                        refreshKView();
                    }
                }
            }
        });
    }

    /**
     * Both requests use the current stockCode and stockNum, which getStockDetailSus may have
     * replaced with server values after the first response.
     */
    private void getData(){
        iStockDetailPresenter.getStockByCodeAndNum(stockCode,stockNum);
        iFenshiPresenter.getFenshiByCodeAndNum(stockCode,stockNum);
    }

    /**
     * The most recent successful detail response, null until the first one arrives. The
     * smart-stock button and both tab handlers read it to decide what to do.
     */
    StockDetailDto lastDetailDto = null;
    @Override
    public void getStockDetailSus(StockDetailDto stockDetailDto) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Server values replace the intent values before setHeaderData runs, because that
                // method builds the title from these fields. Timer requests and F10 links then use
                // the same values.
                stockName = stockDetailDto.getName();
                stockCode = stockDetailDto.getCode();
                stockNum = stockDetailDto.getSetcode();
                lastDetailDto = stockDetailDto;
                setHeaderData(stockDetailDto);
                fenshiFragment.setStockData(stockDetailDto,true);
                if(stockDetailDto != null ) {
                    // The H5 strip is hidden for normalFlag 1. For any other flag it is visible
                    // only while the pager is on page 0; for example, flag 0 while page 5 is
                    // showing leaves it invisible.
                    if (stockDetailDto.getNormalFlag() == 1) {
                        linH5.setVisibility(View.INVISIBLE);
                    } else {
                        if (viewVp.getCurrentItem() == 0) {
                            linH5.setVisibility(View.VISIBLE);
                        } else {
                            linH5.setVisibility(View.INVISIBLE);
                        }
                    }
                }else{
                    linH5.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * The ViewBinder binds this through its debounced listener. Each of the six F10 methods opens
     * H5WebViewF10Activity with a "url" and a "title" built from the current stock fields, and
     * they differ only in the address and the title suffix.
     */
    @OnClick(R.id.f10_1)
    public void f10_1(){
        Intent intent = new Intent(DetailActivity.this, H5WebViewF10Activity.class);
        intent.putExtra("url","http://f.quotes.example/mobile/"+stockCode+".html");
        intent.putExtra("title", stockName + "("+ stockCode+")"+"-简况");
        startActivity(intent);
    }
    @OnClick(R.id.f10_2)
    public void f10_2(){
        Intent intent = new Intent(DetailActivity.this, H5WebViewF10Activity.class);
        intent.putExtra("url","http://f10.quotes.example/capital/"+stockCode+".html");
        intent.putExtra("title", stockName + "("+ stockCode+")"+"-资金");
        startActivity(intent);
    }
    @OnClick(R.id.f10_3)
    public void f10_3(){
        Intent intent = new Intent(DetailActivity.this, H5WebViewF10Activity.class);
        // f10_3, f10_4 and f10_5 share one address. Each passes the number as mc, the code as sc
        // and type 1, 2 or 3 respectively.
        intent.putExtra("url","http://news.quotes.example/f10?mc="+stockNum+"&sc="+stockCode+"&type=1");
        intent.putExtra("title", stockName + "("+ stockCode+")"+"-新闻");
        startActivity(intent);
    }
    @OnClick(R.id.f10_4)
    public void f10_4(){
        Intent intent = new Intent(DetailActivity.this, H5WebViewF10Activity.class);
        intent.putExtra("url","http://news.quotes.example/f10?mc="+stockNum+"&sc="+stockCode+"&type=2");
        intent.putExtra("title", stockName + "("+ stockCode+")"+"-公告");
        startActivity(intent);
    }
    @OnClick(R.id.f10_5)
    public void f10_5(){
        Intent intent = new Intent(DetailActivity.this, H5WebViewF10Activity.class);
        intent.putExtra("url","http://news.quotes.example/f10?mc="+stockNum+"&sc="+stockCode+"&type=3");
        intent.putExtra("title", stockName + "("+ stockCode+")"+"-研报");
        startActivity(intent);
    }
    @OnClick(R.id.f10_6)
    public void f10_6(){
        Intent intent = new Intent(DetailActivity.this, H5WebViewF10Activity.class);
        intent.putExtra("url","http://qa.quotes.example/"+stockCode+".html");
        intent.putExtra("title", stockName + "("+ stockCode+")"+"-互动");
        startActivity(intent);
    }

    /**
     * Inflates a new popup on every call instead of reusing one, and keeps it in popMin so that
     * shapeMinView can dismiss it. Each row passes its minute count to shapeMinView.
     */
    private void showMinPopView(View view) {

        View v = LayoutInflater.from(this).inflate(R.layout.layout_pop_min, null);
        min1 = (TextView) v.findViewById(R.id.min1);
        min5 = (TextView) v.findViewById(R.id.min5);
        min15 = (TextView) v.findViewById(R.id.min15);
        min30 = (TextView) v.findViewById(R.id.min30);
        min60 = (TextView) v.findViewById(R.id.min60);
        min1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                shapeMinView(1);
            }
        });
        min5.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                shapeMinView(5);
            }
        });
        min15.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                shapeMinView(15);
            }
        });
        min30.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                shapeMinView(30);
            }
        });
        min60.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                shapeMinView(60);
            }
        });

        // The popup is 300 pixels wide, as tall as its content and focusable.
        popMin = new PopupWindow(v, 300, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popMin.setBackgroundDrawable(new ColorDrawable());
        // calculatePopWindowPos returns an x, y pair that showAtLocation uses with start-top
        // gravity. x is shifted 20 pixels left before the popup is shown.
        int[] windowPos = PopupWindowUtil.calculatePopWindowPos(view, v);
        windowPos[0] -= 20;
        popMin.showAtLocation(view, Gravity.START | Gravity.TOP, windowPos[0], windowPos[1]);
    }

    /**
     * Called once from init, and every later showPopView reuses the popup built here. The row
     * handlers only write shared indices and dismiss; the dismiss listener applies the change.
     */
    private void initPopView() {
        // 主图
        View popView = LayoutInflater.from(this).inflate(R.layout.layout_pop_view, null);
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        // Integer division runs before the multiplication, so a 1080 by 1920 display gives an 810
        // by 1440 popup, and a width of 1081 also gives 810 (1081/4 = 270, times 3).
        popupWindow = new PopupWindow(display.getWidth() / 4 * 3, display.getHeight() / 4 * 3);
        popupWindow.setContentView(popView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setClippingEnabled(true);
        // Every way of closing the popup, including the close icon, restores the window alpha that
        // showPopView lowered to 0.7 and redraws the candlestick pages. That is why no row handler
        // calls refreshKView itself.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
                refreshKView();
            }
        });
        closePop = (ImageView) popView.findViewById(R.id.close);

        main1 = (TextView) popView.findViewById(R.id.main_1);
        main2 = (TextView) popView.findViewById(R.id.main_2);
        main3 = (TextView) popView.findViewById(R.id.main_3);
        main4 = (TextView) popView.findViewById(R.id.main_4);
        sub11 = (TextView) popView.findViewById(R.id.sub1_1);
        sub12 = (TextView) popView.findViewById(R.id.sub1_2);
        sub13 = (TextView) popView.findViewById(R.id.sub1_3);

        sub21 = (TextView) popView.findViewById(R.id.sub2_1);
        sub22 = (TextView) popView.findViewById(R.id.sub2_2);

        closePop.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // sub21 and sub22 set subIndex2 to 1 or 2 with no login or VIP check. Tapping the current
        // choice sets the same value again, so there is no way to turn it off here.
        sub21.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                MyApplication.getInstance().subIndex2 = 1;
                popupWindow.dismiss();
            }
        });
        sub22.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                MyApplication.getInstance().subIndex2 = 2;
                popupWindow.dismiss();
            }
        });
        // Uses the same gate and index rules as yjsd: toggle mainIndex between 1 and 0, and reset
        // both sub indices when turning it on. It does not recolour the four labels on the screen.
        // When a dialog appears, the popup stays open behind it.
        main1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 判断是否登录
                if (MainUtils.isLogin() == false) {
                    AlertDialog alertDialog = new AlertDialog.Builder(DetailActivity.this)
                            .create();
                    alertDialog.setTitle("用户未登录");
                    alertDialog.setMessage("该功能需要登录");
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                }
                            });
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "登录",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                    startActivity(new Intent(DetailActivity.this, LoginByPassActivity.class));
                                }
                            });
                    alertDialog.show();
                } else if (MyApplication.getInstance().getVipList().get(15).getStatus() != 2) {
                    AlertDialog alertDialog = new AlertDialog.Builder(DetailActivity.this)
                            .create();
                    alertDialog.setTitle("用户无此服务");
                    alertDialog.setMessage("该功能需要开通VIP服务");
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                }
                            });
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "开通",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                    startActivity(new Intent(DetailActivity.this, VipRvActivity.class));
                                }
                            });
                    alertDialog.show();
                } else {
                    if (MyApplication.getInstance().mainIndex == 1) {
                        MyApplication.getInstance().mainIndex = 0;
                    } else {
                        MyApplication.getInstance().mainIndex = 1;
                        MyApplication.getInstance().subIndex1 = 0;
                        MyApplication.getInstance().subIndex2 = 0;

                    }
                    popupWindow.dismiss();
                }
            }
        });
        // Toggles mainIndex between 2 and 0 behind VIP entry 14, and leaves the sub indices alone,
        // as bs does.
        main2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 判断是否登录
                if (MainUtils.isLogin() == false) {
                    AlertDialog alertDialog = new AlertDialog.Builder(DetailActivity.this)
                            .create();
                    alertDialog.setTitle("用户未登录");
                    alertDialog.setMessage("该功能需要登录");
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                }
                            });
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "登录",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                    startActivity(new Intent(DetailActivity.this, LoginByPassActivity.class));
                                }
                            });
                    alertDialog.show();
                } else if (MyApplication.getInstance().getVipList().get(14).getStatus() != 2) {
                    AlertDialog alertDialog = new AlertDialog.Builder(DetailActivity.this)
                            .create();
                    alertDialog.setTitle("用户无此服务");
                    alertDialog.setMessage("该功能需要开通VIP服务");
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                }
                            });
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "开通",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                    startActivity(new Intent(DetailActivity.this, VipRvActivity.class));
                                }
                            });
                    alertDialog.show();
                } else {
                    if (MyApplication.getInstance().mainIndex == 2) {
                        MyApplication.getInstance().mainIndex = 0;
                    } else {
                        MyApplication.getInstance().mainIndex = 2;
                    }
                    popupWindow.dismiss();
                }
            }
        });
        // Toggles mainIndex between 3 and 0 behind VIP entry 18. It changes no other index.
        main3.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 判断是否登录
                if (MainUtils.isLogin() == false) {
                    AlertDialog alertDialog = new AlertDialog.Builder(DetailActivity.this)
                            .create();
                    alertDialog.setTitle("用户未登录");
                    alertDialog.setMessage("该功能需要登录");
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                }
                            });
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "登录",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                    startActivity(new Intent(DetailActivity.this, LoginByPassActivity.class));
                                }
                            });
                    alertDialog.show();
                } else if (MyApplication.getInstance().getVipList().get(18).getStatus() != 2) {
                    AlertDialog alertDialog = new AlertDialog.Builder(DetailActivity.this).create();
                    alertDialog.setTitle("用户无此服务");
                    alertDialog.setMessage("该功能需要开通VIP服务");
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                }
                            });
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "开通",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                    startActivity(new Intent(DetailActivity.this, VipRvActivity.class));
                                }
                            });
                    alertDialog.show();
                } else {
                    if (MyApplication.getInstance().mainIndex == 3) {
                        MyApplication.getInstance().mainIndex = 0;
                    } else {
                        MyApplication.getInstance().mainIndex = 3;
                    }
                    popupWindow.dismiss();
                }
            }
        });
        // Toggles mainIndex between 4 and 0 behind VIP entry 19. Value 4 has no matching label
        // outside the popup, so only the popup's selection shows it.
        main4.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 判断是否登录
                if (MainUtils.isLogin() == false) {
                    AlertDialog alertDialog = new AlertDialog.Builder(DetailActivity.this)
                            .create();
                    alertDialog.setTitle("用户未登录");
                    alertDialog.setMessage("该功能需要登录");
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                }
                            });
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "登录",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                    startActivity(new Intent(DetailActivity.this, LoginByPassActivity.class));
                                }
                            });
                    alertDialog.show();
                } else if (MyApplication.getInstance().getVipList().get(19).getStatus() != 2) {
                    AlertDialog alertDialog = new AlertDialog.Builder(DetailActivity.this)
                            .create();
                    alertDialog.setTitle("用户无此服务");
                    alertDialog.setMessage("该功能需要开通VIP服务");
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                }
                            });
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "开通",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                    startActivity(new Intent(DetailActivity.this, VipRvActivity.class));
                                }
                            });
                    alertDialog.show();
                } else {

                    if (MyApplication.getInstance().mainIndex == 4) {
                        MyApplication.getInstance().mainIndex = 0;
                    } else {
                        MyApplication.getInstance().mainIndex = 4;
                    }
                    popupWindow.dismiss();
                }
            }
        });
        // Sets subIndex1 to 1 behind VIP entry 17. Both branches dismiss the popup, so choosing
        // the current value still closes it and redraws.
        sub11.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 判断是否登录
                if (MainUtils.isLogin() == false) {
                    AlertDialog alertDialog = new AlertDialog.Builder(DetailActivity.this)
                            .create();
                    alertDialog.setTitle("用户未登录");
                    alertDialog.setMessage("该功能需要登录");
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                }
                            });
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "登录",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                    startActivity(new Intent(DetailActivity.this, LoginByPassActivity.class));
                                }
                            });
                    alertDialog.show();
                } else if (MyApplication.getInstance().getVipList().get(17).getStatus() != 2) {
                    AlertDialog alertDialog = new AlertDialog.Builder(DetailActivity.this)
                            .create();
                    alertDialog.setTitle("用户无此服务");
                    alertDialog.setMessage("该功能需要开通VIP服务");
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                }
                            });
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "开通",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                    startActivity(new Intent(DetailActivity.this, VipRvActivity.class));
                                }
                            });
                    alertDialog.show();
                } else {

                    if (MyApplication.getInstance().subIndex1 == 1) {
                        popupWindow.dismiss();

                    } else {

                        MyApplication.getInstance().subIndex1 = 1;
                        popupWindow.dismiss();
                    }
                }
            }
        });
        // Sets subIndex1 to 2 behind VIP entry 16, dismissing the popup in both branches as sub11
        // does.
        sub12.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 判断是否登录
                if (MainUtils.isLogin() == false) {
                    AlertDialog alertDialog = new AlertDialog.Builder(DetailActivity.this)
                            .create();
                    alertDialog.setTitle("用户未登录");
                    alertDialog.setMessage("该功能需要登录");
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                }
                            });
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "登录",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                    startActivity(new Intent(DetailActivity.this, LoginByPassActivity.class));
                                }
                            });
                    alertDialog.show();
                } else if (MyApplication.getInstance().getVipList().get(16).getStatus() != 2) {
                    AlertDialog alertDialog = new AlertDialog.Builder(DetailActivity.this)
                            .create();
                    alertDialog.setTitle("用户无此服务");
                    alertDialog.setMessage("该功能需要开通VIP服务");
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                }
                            });
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "开通",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                    startActivity(new Intent(DetailActivity.this, VipRvActivity.class));
                                }
                            });
                    alertDialog.show();
                } else {
                    if (MyApplication.getInstance().subIndex1 == 2) {
                        popupWindow.dismiss();

                    } else {
                        MyApplication.getInstance().subIndex1 = 2;
                        popupWindow.dismiss();
                    }
                }
            }
        });
        // Sets subIndex1 to 3, the value init starts with, without any login or VIP check.
        sub13.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (MyApplication.getInstance().subIndex1 == 3) {
                    popupWindow.dismiss();

                } else {
                    MyApplication.getInstance().subIndex1 = 3;
                    popupWindow.dismiss();
                }
            }
        });

    }

    /**
     * Asks each of the eight candlestick pages to redraw after an indicator change. The intraday
     * page is not included.
     */
    private void refreshKView() {
        riFragment.viewRefresh();
        zhouFragment.viewRefresh();
        yueFragment.viewRefresh();
        min1Fragment.viewRefresh();
        min5Fragment.viewRefresh();
        min15Fragment.viewRefresh();
        min30Fragment.viewRefresh();
        min60Fragment.viewRefresh();
    }

    private void showPopView() {
        // Each case marks exactly one main row as selected, or none for 0. With no default branch,
        // a value outside 0 to 4 leaves whatever selection states the rows last had; the two
        // switches below work the same way.
        switch (MyApplication.getInstance().mainIndex) {
            case 0: {
                main1.setSelected(false);
                main2.setSelected(false);
                main3.setSelected(false);
                main4.setSelected(false);
            }
            break;
            case 1: {
                main1.setSelected(true);
                main2.setSelected(false);
                main3.setSelected(false);
                main4.setSelected(false);
            }
            break;
            case 2: {
                main1.setSelected(false);
                main2.setSelected(true);
                main3.setSelected(false);
                main4.setSelected(false);
            }
            break;
            case 3: {
                main1.setSelected(false);
                main2.setSelected(false);
                main3.setSelected(true);
                main4.setSelected(false);
            }
            break;
            case 4: {
                main1.setSelected(false);
                main2.setSelected(false);
                main3.setSelected(false);
                main4.setSelected(true);
            }
            break;
        }
        switch (MyApplication.getInstance().subIndex1) {
            case 0: {
                sub11.setSelected(false);
                sub12.setSelected(false);
                sub13.setSelected(false);
            }
            break;
            case 1: {
                sub11.setSelected(true);
                sub12.setSelected(false);
                sub13.setSelected(false);
            }
            break;
            case 2: {
                sub11.setSelected(false);
                sub12.setSelected(true);
                sub13.setSelected(false);
            }
            break;
            case 3: {
                sub11.setSelected(false);
                sub12.setSelected(false);
                sub13.setSelected(true);
            }
            break;
        }
        switch (MyApplication.getInstance().subIndex2) {
            case 0: {
                sub21.setSelected(false);
                sub22.setSelected(false);
            }
            break;
            case 1: {
                sub21.setSelected(true);
                sub22.setSelected(false);
            }
            break;
            case 2: {
                sub21.setSelected(false);
                sub22.setSelected(true);
            }
            break;
        }
        // Dims the activity window to 0.7 alpha while the popup is open; the dismiss listener set
        // in initPopView restores 1.0.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        // Shown centred over rootView.
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    /**
     * Built in initPopView; the fields below are looked up from its content view there.
     */
    PopupWindow popupWindow;

    ImageView closePop;

    TextView main1;
    TextView main2;
    TextView main3;
    TextView main4;
    TextView sub11;
    TextView sub12;
    TextView sub13;
    TextView sub21;
    TextView sub22;

    /**
     * Moves the pager to a minute page without selecting a tab, so the tab indicator is switched
     * off. The H5 strip is hidden, the intraday bar gives way to the candlestick bar, and minBtn
     * shows the chosen count.
     */
    private void shapeMinView(int viewIndex) {
        linH5.setVisibility(View.INVISIBLE);
        setViewTabOn(false);
        minBtn.setText(viewIndex+"分钟");
        minBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
        fenshiFunc.setVisibility(View.GONE);
        kFunc.setVisibility(View.VISIBLE);
        // Minutes map to pages 1 to 4, 5 to 5, 15 to 6, 30 to 7 and 60 to 8. Any other value would
        // leave the page unchanged after the label and bars had already switched; only the five
        // popup rows call this method.
        switch (viewIndex) {
            case 1: {
                viewVp.setCurrentItem(4);
            }
            break;
            case 5: {
                viewVp.setCurrentItem(5);
            }
            break;
            case 15: {
                viewVp.setCurrentItem(6);
            }
            break;
            case 30: {
                viewVp.setCurrentItem(7);
            }
            break;
            case 60: {
                viewVp.setCurrentItem(8);
            }
            break;
        }
        // Closes the minute popup that showMinPopView stored, so this method depends on that popup
        // having been shown.
        popMin.dismiss();
    }

    /**
     * An inner class, so it reads this activity's arrayData, stockCode and stockNum. Its run
     * method executes on the Timer's background thread, so view updates are posted to the UI
     * thread.
     */
    class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            // The list is empty only when init returned early, and then the cached lookup is
            // skipped.
            if(arrayData.size()>0){
                // Reads the detail the shared DataThread holds for this stock's key. A null result
                // means nothing has arrived yet, and the header keeps its current values.
                final StockDetailDto stockDetailDto = DataThread.getShareDataThread().getDataBy(arrayData.get(0));
                if(stockDetailDto != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setHeaderData(stockDetailDto);
                            fenshiFragment.setStockData(stockDetailDto, true);
                        }
                    });
                }
            }
            // Requests intraday data on every tick, whether or not cached detail was found; the
            // result arrives in getFenshiSus.
            iFenshiPresenter.getFenshiByCodeAndNum(stockCode,stockNum);
        }
    }

    /**
     * Price, change and percent are red when tickdiff is 0 or more, and green only when it is
     * negative. With normalFlag 0, the three extra cells show inside, outside and syl under their
     * layout labels. Any other flag renames the labels and shows ltg, circulationmarketvalue and
     * averageprice instead.
     */
    private void setHeaderData(StockDetailDto stockDetailDto){
        // Rebuilds the title from the fields, so it follows any values replaced by
        // getStockDetailSus.
        title.setText(stockName+"("+stockCode+")");
        price.setText(MainUtils.changeNumTo(stockDetailDto.getNow()));
        up.setText(MainUtils.changeNumTo(stockDetailDto.getTickdiff()));
        percent.setText(MainUtils.changeNumToPercent(stockDetailDto.getZf()));
        // A tickdiff of exactly 0 counts as rising, so an unchanged price is shown in red.
        if(stockDetailDto.getTickdiff()>=0) {
            price.setTextColor(red);
            up.setTextColor(red);
            percent.setTextColor(red);
        }else{
            price.setTextColor(green);
            up.setTextColor(green);
            percent.setTextColor(green);
        }
        open.setText(MainUtils.changeNumTo(stockDetailDto.getOpen()));
        close.setText(MainUtils.changeNumTo(stockDetailDto.getClose()));
        doneShou.setText(MainUtils.changeCJLToShou(stockDetailDto.getVolume()));
        changeHand.setText(MainUtils.changeNumToPercent(stockDetailDto.getFhs1()));
        high.setText(MainUtils.changeNumTo(stockDetailDto.getMax()));
        low.setText(MainUtils.changeNumTo(stockDetailDto.getMin()));
        doenMoney.setText(MainUtils.changeCJLToNOShou(stockDetailDto.getAmout()));
        // The flag 0 branch does not set the three label texts. Once a non-zero flag has renamed
        // them, they keep the new names even if a later detail has flag 0.
        if(stockDetailDto.getNormalFlag() == 0){
            change1.setText(MainUtils.changeCJLToShou(stockDetailDto.getInside()));
            change2.setText(MainUtils.changeCJLToShou(stockDetailDto.getOutside()));
            change3.setText(MainUtils.changeNumTo(stockDetailDto.getSyl()));
        }else{
            change1Name.setText("流通股");
            change2Name.setText("流通值");
            change3Name.setText("均价");
            change1.setText(MainUtils.changeCJLToShou(stockDetailDto.getLtg()));
            change2.setText(MainUtils.changeCJLToNOShou(stockDetailDto.getCirculationmarketvalue()));
            change3.setText(MainUtils.changeNumTo(stockDetailDto.getAverageprice()));
        }
    }

    /**
     * Left empty: a failed detail request changes nothing on screen. The timer keeps reading the
     * DataThread cache independently.
     */
    @Override
    public void getStockDetailFail(String error) {

    }

    /**
     * Toggles the stock in the local watch list and flips the icon and text to match. On a
     * DbException the stack trace is printed and the icon and text stay as they were.
     */
    View.OnClickListener addOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            MyStockDto myStockDto = new MyStockDto();
            myStockDto.setStockNum(stockNum+"");
            myStockDto.setStockName(stockName);
            myStockDto.setStockCode(stockCode);
            try {
                // The DTO built here carries number, name and code, the same three values onResume
                // passes when it checks membership.
                if(MyStockManager.isExist(myStockDto)){
                    MyStockManager.delete(myStockDto);
                    addImage.setBackground(add);
                    addText.setText("增加自选");
                }else {
                    MyStockManager.insert(myStockDto);
                    addImage.setBackground(sub);
                    addText.setText("删除自选");
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Toggles hideView and swaps the arrow drawable: the close drawable while the region is
     * hidden, the open drawable while it is shown.
     */
    View.OnClickListener showOrHideClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(hideView.getVisibility() == View.VISIBLE){
                hideView.setVisibility(View.GONE);
                showOrHideBtn.setBackground(getResources().getDrawable(R.drawable.close));
            }else{
                hideView.setVisibility(View.VISIBLE);
                showOrHideBtn.setBackground(getResources().getDrawable(R.drawable.open));
            }
        }
    };

    /**
     * Every callback is empty, so a page change does not update the tabs, the function bars or the
     * H5 strip. Only the tab handlers, shapeMinView and getStockDetailSus change those.
     */
    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Every selection restores the tab indicator and resets minBtn to the plain gray label, since
     * choosing a tab leaves any minute page.
     */
    TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            setViewTabOn(true);
            int index = tab.getPosition();
            minBtn.setText("分钟");
            minBtn.setTextColor(getResources().getColor(R.color.text_gray));
            switch (index) {
                case 0:
                    viewVp.setCurrentItem(0);
                    fenshiFunc.setVisibility(View.VISIBLE);
                    kFunc.setVisibility(View.GONE);
                    // This value is replaced just below by the lastDetailDto check.
                    linH5.setVisibility(View.VISIBLE);
                    if(lastDetailDto != null){
                        if(lastDetailDto.getNormalFlag() == 1){
                            linH5.setVisibility(View.INVISIBLE);
                        }else{
                            linH5.setVisibility(View.VISIBLE);
                        }
                    }else{
                        linH5.setVisibility(View.INVISIBLE);
                    }
                    break;
                // Tabs 1 to 3 show the candlestick function bar and hide the H5 strip. A position
                // above 3 matches no case, so the page does not change.
                case 1:

                    viewVp.setCurrentItem(1);
                    fenshiFunc.setVisibility(View.GONE);
                    kFunc.setVisibility(View.VISIBLE);
                    linH5.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    viewVp.setCurrentItem(2);
                    fenshiFunc.setVisibility(View.GONE);
                    kFunc.setVisibility(View.VISIBLE);
                    linH5.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    viewVp.setCurrentItem(3);
                    fenshiFunc.setVisibility(View.GONE);
                    kFunc.setVisibility(View.VISIBLE);
                    linH5.setVisibility(View.INVISIBLE);
                    break;
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        // TabLayout still treats the last tapped tab as selected while a minute page is showing.
        // Tapping that same tab therefore arrives here, not in onTabSelected. This handler must
        // switch the pager itself, or there would be no way back from a minute page to that tab's
        // page. The H5 strip and the function bars follow the same rule as tab 0 in onTabSelected.
        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            setViewTabOn(true);
            int index = tab.getPosition();
            // The tab position is used directly as the page number, which matches the pages for
            // positions 0 to 3.
            viewVp.setCurrentItem(index);
            minBtn.setText("分钟");
            minBtn.setTextColor(getResources().getColor(R.color.text_gray));
            if(index == 0){
                fenshiFunc.setVisibility(View.VISIBLE);
                kFunc.setVisibility(View.GONE);
                if(lastDetailDto != null){
                    if(lastDetailDto.getNormalFlag() == 1){
                        linH5.setVisibility(View.INVISIBLE);
                    }else{
                        linH5.setVisibility(View.VISIBLE);
                    }
                }else{
                    linH5.setVisibility(View.INVISIBLE);
                }
            }else{
                linH5.setVisibility(View.INVISIBLE);
            }
        }
    };
    /**
     * Filled in init from the tab title array and shared with TabAdapter.
     */
    List<String> titleList;

    /**
     * The intraday list goes to page 0 on the UI thread. It arrives from both getData and every
     * timer tick.
     */
    @Override
    public void getFenshiSus(final List<FenshiDto> fenshiDtoList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fenshiFragment.setFenshiData(fenshiDtoList);
            }
        });
    }

    /**
     * Left empty: a failed intraday request keeps the last list on the intraday page, and the next
     * timer tick tries again.
     */
    @Override
    public void getFenshiFail(String error) {

    }
}
