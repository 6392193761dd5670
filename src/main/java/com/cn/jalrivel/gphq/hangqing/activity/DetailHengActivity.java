/*
 * Shows one stock on a landscape detail screen: a header with name, code, price, change and
 * percent, a tab bar over a pager, and buttons for the watchlist, minute intervals and indicators.
 * The pager holds an intraday page followed by eight K-line pages. The stock arrives in intent
 * extras. init builds the presenters, fragments, tabs and indicator popup, and setListener wires
 * the clicks. Each onResume refreshes the watchlist button and asks both presenters for data;
 * their success callbacks post to the UI thread to fill the header and intraday page. Indicator
 * choices live in MyApplication's mainIndex and subIndex, and closing the indicator popup redraws
 * every K-line page.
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
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.activity.BaseActivity;
import com.cn.jalrivel.gphq.base.adapter.TabAdapter;
import com.cn.jalrivel.gphq.base.application.MyApplication;
import com.cn.jalrivel.gphq.base.database.MyStockManager;
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.base.utils.PopupWindowUtil;
import com.cn.jalrivel.gphq.base.view.MyViewPager;
import com.cn.jalrivel.gphq.base.xutils.exception.DbException;
import com.cn.jalrivel.gphq.hangqing.fragment.FenshiFragment;
import com.cn.jalrivel.gphq.hangqing.fragment.KFragmentHeng;
import com.cn.jalrivel.gphq.hangqing.pojo.FenshiDto;
import com.cn.jalrivel.gphq.hangqing.pojo.MyStockDto;
import com.cn.jalrivel.gphq.hangqing.pojo.StockDetailDto;
import com.cn.jalrivel.gphq.hangqing.presenter.FenshiPresenterImpl;
import com.cn.jalrivel.gphq.hangqing.presenter.IFenshiPresenter;
import com.cn.jalrivel.gphq.hangqing.presenter.IStockDetailPresenter;
import com.cn.jalrivel.gphq.hangqing.presenter.StockDetailPresenterImpl;
import com.cn.jalrivel.gphq.login.activity.LoginByPassActivity;
import com.cn.jalrivel.gphq.mine.activity.VipRvActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 横屏界面
 */

public class DetailHengActivity extends BaseActivity implements StockDetailPresenterImpl.IStockDetail,
        FenshiPresenterImpl.IFenshi{
    /**
     * Taken from the stockNum extra, with -1 when the extra is absent. getStockDetailSus replaces
     * it with the detail result's setcode, so later watchlist changes use the server's value.
     */
    int stockNum;//代码
    /**
     * Starts from the stockCode extra and is overwritten by getStockDetailSus. The header and the
     * watchlist record read the latest value.
     */
    String stockCode;//股票代码
    /**
     * Starts from the stockName extra and is overwritten by getStockDetailSus, like stockCode.
     */
    String stockName;//当前股票名称
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.code)
    TextView code;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.up)
    TextView up;
    @Bind(R.id.percent)
    TextView percent;
    @Bind(R.id.add_sub)
    TextView addOrSub;
    @Bind(R.id.finish)
    ImageView finishBtn;
    @Bind(R.id.tab_bar)
    TabLayout tab;
    @Bind(R.id.show_min)
    TextView minBtn;
    @Bind(R.id.show_zhibiao)
    TextView zhibiaoBtn;
    @Bind(R.id.viewpager)
    MyViewPager viewPager;
    /**
     * Both presenters get this activity as their callback, so results come back through the
     * get...Sus and get...Fail methods below. They are created only when init runs with a stockNum
     * other than -1.
     */
    IStockDetailPresenter iStockDetailPresenter;
    IFenshiPresenter iFenshiPresenter;
    /**
     * The indicator chooser. It is built once in initPopView and reused for every showing;
     * showPopView only updates its selection marks.
     */
    PopupWindow popupWindow;
    /**
     * The order of this list fixes the pager positions that the tab listener and shapeMinView jump
     * to.
     */
    private List<Fragment> fragmentList;
    /**
     * Each K-line page is kept in its own field as well as in fragmentList, so refreshKView can
     * call viewRefresh on each one directly.
     */
    private KFragmentHeng riFragment,zhouFragment,yueFragment,min1Fragment,min5Fragment,min15Fragment,min30Fragment,min60Fragment;
    /**
     * Receives its data from this activity's presenter callbacks through setFenshiData and
     * setStockData. refreshKView does not refresh it.
     */
    private FenshiFragment fenshiFragment;//分时
    TabAdapter tabAdapter;


    /**
     * Loaded in init. The sign of the price change in setHeaderData chooses red, green or gray for
     * the header numbers.
     */
    int red,black,gray,noColor,green;//颜色
    /**
     * An inflation of another layout that is never attached. It is used only as the anchor passed
     * to showAtLocation for the indicator popup.
     */
    View rootView;
    /**
     * Watchlist button backgrounds: redBack goes with addText and red text, grayBack with subText
     * and gray text.
     */
    Drawable redBack,grayBack;
    /**
     * Label shown when the stock is not in the watchlist, so a click adds it. subText is the label
     * shown once it is stored, so a click removes it.
     */
    String addText = "㊉加自选";
    String subText = "㊀删自选";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_heng);
        // init adds the tabs before setListener attaches indexListener. Because of this, the
        // automatic selection of the first tab during addTab does not run the listener.
        init();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Builds a lookup record from the current number, code and name, with the other three
        // fields left empty. Example: a stored stock shows subText in gray; an unknown one shows
        // addText in red.
        MyStockDto stockDto = new MyStockDto(""+stockNum,stockCode,stockName,"","","");
        if(MyStockManager.isExist(stockDto)){
            addOrSub.setText(subText);
            addOrSub.setTextColor(gray);
            addOrSub.setBackground(grayBack);
        }else{
            addOrSub.setText(addText);
            addOrSub.setTextColor(red);
            addOrSub.setBackground(redBack);
        }
        // Data is fetched again on every resume, not only at creation, so coming back to the
        // screen shows fresh values.
        getData();
    }

    private void getData() {
        // The two requests are independent and report through separate callbacks, so either result
        // may arrive first.
        iStockDetailPresenter.getStockByCodeAndNum(stockCode,stockNum);
        iFenshiPresenter.getFenshiByCodeAndNum(stockCode,stockNum);
    }

    View.OnClickListener finishBtnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    //加减自选
    View.OnClickListener addOrSubClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Uses the number, name and code current at click time. After a detail result arrives,
            // these are the server's values.
            MyStockDto stockDto = new MyStockDto();
            stockDto.setStockNum(stockNum+"");
            stockDto.setStockName(stockName);
            stockDto.setStockCode(stockCode);
            try {
                // Toggles membership. An existing record is deleted and the button switches to
                // addText; otherwise the record is inserted and the button switches to subText.
                if(MyStockManager.isExist(stockDto)){//允许删除
                    MyStockManager.delete(stockDto);
                    addOrSub.setText(addText);
                    addOrSub.setTextColor(red);
                    addOrSub.setBackground(redBack);
                }else{
                    MyStockManager.insert(stockDto);
                    addOrSub.setText(subText);
                    addOrSub.setTextColor(gray);
                    addOrSub.setBackground(grayBack);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    };


    private void init(){
        Intent intent = getIntent();
        stockName = intent.getStringExtra("stockName");
        stockCode = intent.getStringExtra("stockCode");
        stockNum = intent.getIntExtra("stockNum",-1);
        // All setup below runs only when the stockNum extra was supplied. With -1, the presenters,
        // fragments, colours and popup stay unset.
        if(stockNum != -1){
            // Resets the shared indicator state on every creation. mainIndex 0 leaves every main
            // option unmarked in showPopView, subIndex 4 marks sub4, and fuquan is set to 1.
            MyApplication.getInstance().mainIndex = 0;
            MyApplication.getInstance().subIndex = 4;
            MyApplication.getInstance().fuquan = 1;
            //k线类型融合为一个fragment
            red = getResources().getColor(R.color.colorPrimary);
            black = getResources().getColor(R.color.text_black);
            gray = getResources().getColor(R.color.text_gray);
            noColor = getResources().getColor(R.color.no_color);
            green = getResources().getColor(R.color.k_green);
            redBack = getResources().getDrawable(R.drawable.red_back_no);
            grayBack = getResources().getDrawable(R.drawable.gray_back_no);
            // Shows the extras at once, before any detail result replaces them.
            name.setText(stockName);
            code.setText(stockCode);
            iStockDetailPresenter = new StockDetailPresenterImpl(this,this);
            iFenshiPresenter = new FenshiPresenterImpl(this,this);
            // Inflated only to serve as the showAtLocation anchor in showPopView.
            rootView = LayoutInflater.from(this).inflate(R.layout.activity_detail, null);
            fragmentList = new ArrayList<>();
            fenshiFragment = new FenshiFragment();
            //k线
            riFragment = KFragmentHeng.newInstance(stockName,stockCode,stockNum,4);
            zhouFragment = KFragmentHeng.newInstance(stockName,stockCode,stockNum,5);
            yueFragment = KFragmentHeng.newInstance(stockName, stockCode, stockNum, 6);
            min1Fragment = KFragmentHeng.newInstance(stockName, stockCode, stockNum, 7);
            min5Fragment = KFragmentHeng.newInstance(stockName, stockCode, stockNum, 0);
            min15Fragment = KFragmentHeng.newInstance(stockName, stockCode, stockNum, 1);
            min30Fragment = KFragmentHeng.newInstance(stockName, stockCode, stockNum, 2);
            min60Fragment = KFragmentHeng.newInstance(stockName, stockCode, stockNum, 3);
            // Pager positions follow this order. Position 0 is the intraday page, 1 to 3 are
            // riFragment, zhouFragment and yueFragment, and 4 to 8 are the minute pages that
            // shapeMinView selects.
            fragmentList.add(fenshiFragment);
            fragmentList.add(riFragment);
            fragmentList.add(zhouFragment);
            fragmentList.add(yueFragment);
            fragmentList.add(min1Fragment);
            fragmentList.add(min5Fragment);
            fragmentList.add(min15Fragment);
            fragmentList.add(min30Fragment);
            fragmentList.add(min60Fragment);
            // The indicator popup is built here, after the K-line fragments exist, because its
            // onDismiss calls refreshKView on them.
            initPopView();
            List<String> titleList = new ArrayList<>();
            // Tab titles come from the time_k_tab array. Tab position n selects pager page n, so
            // the array order has to follow fragmentList.
            String[] titles = getResources().getStringArray(R.array.time_k_tab);
            for (String title : titles) {
                titleList.add(title);
            }
            // Starts with the normal tab highlight. shapeMinView turns it off when a minute page
            // is shown.
            setViewTabOn(true);
            tabAdapter = new TabAdapter(getSupportFragmentManager(), fragmentList, titleList);
            viewPager.setAdapter(tabAdapter);
            // Opens on the intraday page at position 0.
            viewPager.setCurrentItem(0);
            for (String tabTitle : titleList) {
                tab.addTab(tab.newTab().setText(tabTitle));
            }
        }
    }

    private void setListener() {
        // Every button handler is attached here, after init, so init must have filled the
        // presenters, popup views and fragments first.
        finishBtn.setOnClickListener(finishBtnClick);
        tab.addOnTabSelectedListener(indexListener);
        addOrSub.setOnClickListener(addOrSubClick);
        zhibiaoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopView();
            }
        });
        minBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMinPopView(v);
            }
        });
    }

    /**
     * A failed intraday fetch leaves the intraday page as it was; the error text is not shown.
     */
    @Override
    public void getFenshiFail(String error) {

    }

    @Override
    public void getFenshiSus(final List<FenshiDto> fenshiDtoList) {
        // Posting through runOnUiThread keeps the fragment update on the UI thread, whatever
        // thread the presenter calls back on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fenshiFragment.setFenshiData(fenshiDtoList);
            }
        });

    }

    /**
     * A failed detail fetch leaves the header as it was; the error text is not shown.
     */
    @Override
    public void getStockDetailFail(String error) {

    }

    @Override
    public void getStockDetailSus(final StockDetailDto stockDetailDto) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Replaces the extras with the server's name, code and number. Both the header and
                // later watchlist clicks use them.
                stockName = stockDetailDto.getName();
                stockCode = stockDetailDto.getCode();
                stockNum = stockDetailDto.getSetcode();
                setHeaderData(stockDetailDto);
                fenshiFragment.setStockData(stockDetailDto,false);
            }
        });
    }

    /**
     * Writes the current name and code plus the formatted price, change and percent from the
     * detail result.
     */
    private void setHeaderData(StockDetailDto stockDetailDto) {
        name.setText(stockName);
        code.setText(stockCode);
        price.setText(MainUtils.changeNumTo(stockDetailDto.getNow()));
        up.setText(MainUtils.changeNumTo(stockDetailDto.getTickdiff()));
        percent.setText(MainUtils.changeNumToPercent(stockDetailDto.getZf()));
        // The sign of tickdiff picks one colour for all three numbers. Example: 0.35 gives red,
        // -0.12 gives green, and 0 gives gray.
        if(stockDetailDto.getTickdiff()>0){
            price.setTextColor(red);
            up.setTextColor(red);
            percent.setTextColor(red);
        }else if(stockDetailDto.getTickdiff()<0){
            price.setTextColor(green);
            up.setTextColor(green);
            percent.setTextColor(green);
        }else{
            price.setTextColor(gray);
            up.setTextColor(gray);
            percent.setTextColor(gray);
        }
    }

    /**
     * Sets the selection marks from the shared state before showing the popup.
     */
    private void showPopView() {//显示popwindow
        // mainIndex 0 unmarks all four main options, and 1 to 4 mark main1 to main4 alone. Any
        // other value leaves the previous marks.
        switch (MyApplication.getInstance().mainIndex){
            case 0:
                main1.setSelected(false);
                main2.setSelected(false);
                main3.setSelected(false);
                main4.setSelected(false);
                break;
            case 1:
                main1.setSelected(true);
                main2.setSelected(false);
                main3.setSelected(false);
                main4.setSelected(false);
                break;
            case 2:
                main1.setSelected(false);
                main2.setSelected(true);
                main3.setSelected(false);
                main4.setSelected(false);
                break;
            case 3:
                main1.setSelected(false);
                main2.setSelected(false);
                main3.setSelected(true);
                main4.setSelected(false);
                break;
            case 4:
                main1.setSelected(false);
                main2.setSelected(false);
                main3.setSelected(false);
                main4.setSelected(true);
                break;
            default:
                break;
        }
        // subIndex 0 unmarks all five sub options, and 1 to 5 mark sub1 to sub5 alone. Example:
        // the value 4 set in init marks sub4 only.
        switch (MyApplication.getInstance().subIndex){
            case 0:
                sub1.setSelected(false);
                sub2.setSelected(false);
                sub3.setSelected(false);
                sub4.setSelected(false);
                sub5.setSelected(false);
                break;
            case 1:
                sub1.setSelected(true);
                sub2.setSelected(false);
                sub3.setSelected(false);
                sub4.setSelected(false);
                sub5.setSelected(false);
                break;
            case 2:
                sub1.setSelected(false);
                sub2.setSelected(true);
                sub3.setSelected(false);
                sub4.setSelected(false);
                sub5.setSelected(false);
                break;
            case 3:
                sub1.setSelected(false);
                sub2.setSelected(false);
                sub3.setSelected(true);
                sub4.setSelected(false);
                sub5.setSelected(false);
                break;
            case 4:
                sub1.setSelected(false);
                sub2.setSelected(false);
                sub3.setSelected(false);
                sub4.setSelected(true);
                sub5.setSelected(false);
                break;
            case 5:
                sub1.setSelected(false);
                sub2.setSelected(false);
                sub3.setSelected(false);
                sub4.setSelected(false);
                sub5.setSelected(true);
                break;
            default:
                break;
        }
        //设置屏幕background
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole window to 0.7 alpha while the popup is open. onDismiss restores 1.
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);

        // Shown centred on the screen with no offset.
        popupWindow.showAtLocation(rootView, Gravity.CENTER,0,0);

    }

    //横轴切换
    TabLayout.OnTabSelectedListener indexListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Restores the tab highlight that shapeMinView turned off and resets the minute button
            // to its plain gray label, because a tab choice replaces any minute page.
            setViewTabOn(true);
            int position = tab.getPosition();
            minBtn.setText("分钟");
            minBtn.setTextColor(gray);
            viewPager.setCurrentItem(position);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            setViewTabOn(true);
            int position = tab.getPosition();
            viewPager.setCurrentItem(position);
            minBtn.setText("分钟");
            minBtn.setTextColor(getResources().getColor(R.color.text_gray));
        }
    };


    /**
     * Reassigned each time showMinPopView inflates a new minute menu.
     */
    TextView min1,min5,min15,min30,min60;
    PopupWindow popMin;
    View popViewMin;
    private void initPopView(){
        View popView = LayoutInflater.from(this).inflate(R.layout.layout_pop_view_heng,null);
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        // The popup is three quarters of the display in each direction. The integer division
        // happens first, so a width of 1081 gives 1081/4=270, times 3, which is 810.
        popupWindow = new PopupWindow(display.getWidth()/4*3,display.getHeight()/4*3);
        popupWindow.setContentView(popView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside touches are not made to dismiss it. closePop and the option clicks are this
        // class's ways to close it.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setClippingEnabled(true);
        // Every close path, whether the close icon or any option, ends here. The dim is removed
        // and each K-line page redraws, so a new mainIndex or subIndex shows at once.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                refreshKView();
            }
        });
        closePop = (ImageView) popView.findViewById(R.id.close);
        main1 = (TextView) popView.findViewById(R.id.main_1);
        main2 = (TextView) popView.findViewById(R.id.main_2);
        main3 = (TextView) popView.findViewById(R.id.main_3);
        main4 = (TextView) popView.findViewById(R.id.main_4);
        sub1 = (TextView) popView.findViewById(R.id.sub1);
        sub2 = (TextView) popView.findViewById(R.id.sub2);
        sub3 = (TextView) popView.findViewById(R.id.sub3);
        sub4 = (TextView) popView.findViewById(R.id.sub4);
        sub5 = (TextView) popView.findViewById(R.id.sub5);
        closePop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //主图指标选择
        main1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When not logged in, a dialog offers to open the password login screen instead of
                // changing anything.
                if (!MainUtils.isLogin()) {
                    final AlertDialog alertDialog = new AlertDialog.Builder(DetailHengActivity.this).create();
                    alertDialog.setTitle("用户未登录");
                    alertDialog.setMessage("该功能需要登录");
                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                            startActivity(new Intent(DetailHengActivity.this, LoginByPassActivity.class));
                        }
                    });
                    alertDialog.show();
                }else if (MyApplication.getInstance().getVipList().get(15).getStatus() == 2) {
                    if(MyApplication.getInstance().mainIndex == 1){
                        MyApplication.getInstance().mainIndex = 0;
                    }else {
                        MyApplication.getInstance().mainIndex = 1;
                        // Turning main1 on also clears the sub indicator. Example: mainIndex 0,
                        // subIndex 4 goes to 1 and 0; a second click gives mainIndex 0 and leaves
                        // subIndex at 0.
                        MyApplication.getInstance().subIndex = 0;
                    }
                    popupWindow.dismiss();
                } else {
                    // A logged-in user without the service gets a dialog that can open the VIP
                    // screen, and the state stays unchanged.
                    final AlertDialog alertDialog = new AlertDialog.Builder(DetailHengActivity.this).create();
                    alertDialog.setTitle("用户无此服务");
                    alertDialog.setMessage("该功能需要开通VIP服务");
                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "开通", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                            startActivity(new Intent(DetailHengActivity.this, VipRvActivity.class));
                        }
                    });
                    alertDialog.show();
                }
            }
        });
        // main2 follows main1's login and VIP checks with its own index, but toggling it leaves
        // subIndex untouched.
        main2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MainUtils.isLogin()) {
                    final AlertDialog alertDialog = new AlertDialog.Builder(DetailHengActivity.this).create();
                    alertDialog.setTitle("用户未登录");
                    alertDialog.setMessage("该功能需要登录");
                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                            startActivity(new Intent(DetailHengActivity.this, LoginByPassActivity.class));
                        }
                    });
                    alertDialog.show();
                }else if (MyApplication.getInstance().getVipList().get(14).getStatus() == 2) {
                    if(MyApplication.getInstance().mainIndex == 2){
                        MyApplication.getInstance().mainIndex = 0;
                    }else {
                        MyApplication.getInstance().mainIndex = 2;
                    }
                    popupWindow.dismiss();
                } else {
                    final AlertDialog alertDialog = new AlertDialog.Builder(DetailHengActivity.this).create();
                    alertDialog.setTitle("用户无此服务");
                    alertDialog.setMessage("该功能需要开通VIP服务");
                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "开通", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                            startActivity(new Intent(DetailHengActivity.this, VipRvActivity.class));
                        }
                    });
                    alertDialog.show();
                }
            }
        });
        // main3 follows the same pattern, with its own VIP index and the value 3.
        main3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MainUtils.isLogin()) {
                    final AlertDialog alertDialog = new AlertDialog.Builder(DetailHengActivity.this).create();
                    alertDialog.setTitle("用户未登录");
                    alertDialog.setMessage("该功能需要登录");
                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                            startActivity(new Intent(DetailHengActivity.this, LoginByPassActivity.class));
                        }
                    });
                    alertDialog.show();
                }else if (MyApplication.getInstance().getVipList().get(18).getStatus() == 2) {
                    if(MyApplication.getInstance().mainIndex == 3){
                        MyApplication.getInstance().mainIndex = 0;
                    }else {
                        MyApplication.getInstance().mainIndex = 3;
                    }
                    popupWindow.dismiss();
                } else {
                    final AlertDialog alertDialog = new AlertDialog.Builder(DetailHengActivity.this).create();
                    alertDialog.setTitle("用户无此服务");
                    alertDialog.setMessage("该功能需要开通VIP服务");
                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "开通", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                            startActivity(new Intent(DetailHengActivity.this, VipRvActivity.class));
                        }
                    });
                    alertDialog.show();
                }
            }
        });
        // main4 needs neither login nor VIP and simply toggles between 4 and 0.
        main4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(MyApplication.getInstance().mainIndex == 4){
                    MyApplication.getInstance().mainIndex = 0;
                }else {
                    MyApplication.getInstance().mainIndex = 4;
                }
                popupWindow.dismiss();
            }
        });
        //副图指标
        sub1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MainUtils.isLogin()) {
                    final AlertDialog alertDialog = new AlertDialog.Builder(DetailHengActivity.this).create();
                    alertDialog.setTitle("用户未登录");
                    alertDialog.setMessage("该功能需要登录");
                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                            startActivity(new Intent(DetailHengActivity.this, LoginByPassActivity.class));
                        }
                    });
                    alertDialog.show();
                }else if (MyApplication.getInstance().getVipList().get(17).getStatus() == 2) {
                    if (MyApplication.getInstance().subIndex == 1) {
                        popupWindow.dismiss();
                    } else {
                        MyApplication.getInstance().subIndex = 1;
                        popupWindow.dismiss();
                    }
                } else {
                    final AlertDialog alertDialog = new AlertDialog.Builder(DetailHengActivity.this).create();
                    alertDialog.setTitle("用户无此服务");
                    alertDialog.setMessage("该功能需要开通VIP服务");
                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "开通", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                            startActivity(new Intent(DetailHengActivity.this, VipRvActivity.class));
                        }
                    });
                    alertDialog.show();
                }
            }
        });
        // sub2 checks its own VIP index and sets subIndex to 2.
        sub2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MainUtils.isLogin()) {
                    final AlertDialog alertDialog = new AlertDialog.Builder(DetailHengActivity.this).create();
                    alertDialog.setTitle("用户未登录");
                    alertDialog.setMessage("该功能需要登录");
                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                            startActivity(new Intent(DetailHengActivity.this, LoginByPassActivity.class));
                        }
                    });
                    alertDialog.show();
                }else if (MyApplication.getInstance().getVipList().get(16).getStatus() == 2) {
                    if (MyApplication.getInstance().subIndex == 2) {
                        popupWindow.dismiss();
                    } else {
                        MyApplication.getInstance().subIndex = 2;
                        popupWindow.dismiss();
                    }
                } else {
                    final AlertDialog alertDialog = new AlertDialog.Builder(DetailHengActivity.this).create();
                    alertDialog.setTitle("用户无此服务");
                    alertDialog.setMessage("该功能需要开通VIP服务");
                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "开通", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                            startActivity(new Intent(DetailHengActivity.this, VipRvActivity.class));
                        }
                    });
                    alertDialog.show();
                }
            }
        });
        // sub3, sub4 and sub5 set their value without any login or VIP check.
        sub3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(MyApplication.getInstance().subIndex == 3){
                    popupWindow.dismiss();
                } else {
                    MyApplication.getInstance().subIndex = 3;
                    popupWindow.dismiss();
                }
            }
        });
        sub4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(MyApplication.getInstance().subIndex == 4){
                    popupWindow.dismiss();
                } else {
                    MyApplication.getInstance().subIndex = 4;
                    popupWindow.dismiss();
                }
            }
        });
        sub5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(MyApplication.getInstance().subIndex == 5){
                    popupWindow.dismiss();
                } else {
                    MyApplication.getInstance().subIndex = 5;
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Filled in initPopView. showPopView sets their selection marks from mainIndex and subIndex.
     */
    ImageView closePop;
    TextView main1,main2,main3,main4,sub1,sub2,sub3,sub4,sub5;
    /**
     * true shows a 5-pixel indicator with the selected tab in the primary colour. false hides the
     * indicator and makes both text colours gray, so no tab looks chosen while a minute page is
     * shown.
     */
    private void setViewTabOn(boolean flag) {
        if (flag) {
            tab.setSelectedTabIndicatorHeight(5);
            tab.setTabTextColors(getResources().getColor(R.color.text_gray), getResources().getColor(R.color.colorPrimary));
        } else {
            tab.setSelectedTabIndicatorHeight(0);
            tab.setTabTextColors(getResources().getColor(R.color.text_gray),getResources().getColor(R.color.text_gray));
        }
    }

    //分钟线选择点击
    private void showMinPopView(View view) {
        // A new menu and PopupWindow are built on every click, and the min fields now point at
        // this new menu.
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_pop_min, null);
        min1 = (TextView)contentView.findViewById(R.id.min1);
        min5 = (TextView)contentView.findViewById(R.id.min5);
        min15 = (TextView)contentView.findViewById(R.id.min15);
        min30 = (TextView)contentView.findViewById(R.id.min30);
        min60 = (TextView)contentView.findViewById(R.id.min60);
        min1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shapeMinView(1);
            }
        });
        min5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shapeMinView(5);
            }
        });
        min15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shapeMinView(15);
            }
        });
        min30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shapeMinView(30);
            }
        });
        min60.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shapeMinView(60);
            }
        });
        // The menu is 300 pixels wide and focusable. The empty ColorDrawable background lets
        // touches outside dismiss it.
        popMin = new PopupWindow(contentView, 300, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popMin.setBackgroundDrawable(new ColorDrawable());
        //获取点击view在屏幕中的位置
        int[] windowPos = PopupWindowUtil.calculatePopWindowPos(view, contentView);
        int xOff = PopupWindowUtil.centerOffset(view, contentView);
        windowPos[0] -= xOff;
        popMin.showAtLocation(view, Gravity.START | Gravity.TOP, windowPos[0], windowPos[1]);
    }

    /**
     * Calls viewRefresh on all eight K-line pages, so the indicator state read after the popup
     * closes applies to whichever page is showing.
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

    /**
     * Switches to a minute page. It turns off the tab highlight and shows the interval in red on
     * minBtn.
     */
    private void shapeMinView(int step){
        setViewTabOn(false);
        minBtn.setText(step + "分钟");
        minBtn.setTextColor(red);
        // Maps the interval to the pager position from fragmentList. Example: 15 goes to position
        // 6, which is min15Fragment. Any other step keeps the current page, but the label still
        // changes.
        switch (step){
            case 1:
                viewPager.setCurrentItem(4);
                break;
            case 5:
                viewPager.setCurrentItem(5);
                break;
            case 15:
                viewPager.setCurrentItem(6);
                break;
            case 30:
                viewPager.setCurrentItem(7);
                break;
            case 60:
                viewPager.setCurrentItem(8);
                break;
            default:
                break;
        }
        // Closes the minute menu after every choice.
        popMin.dismiss();
    }


}
