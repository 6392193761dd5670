/*
 * Shows a K-line chart for one stock in a KView and lets the user pan and rescale it with buttons.
 * newInstance packs the stock name, code, number and line type into arguments, which initView
 * reads back. initData then creates both data lists, wires the listeners and asks the presenter
 * for data in the global fuquan mode held on MyApplication. The IK callbacks store each result in
 * the list for its mode (kDtoList for 1, kDtoListNo for 0) and always display the list for the
 * current global mode. The fuquan button flips that mode, and the arrow, add and sub buttons move
 * the chart once per click and repeatedly while long-pressed.
 */
package com.cn.jalrivel.gphq.hangqing.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.application.MyApplication;
import com.cn.jalrivel.gphq.base.fragment.BaseFragment;
import com.cn.jalrivel.gphq.hangqing.activity.DetailHengActivity;
import com.cn.jalrivel.gphq.hangqing.pojo.KDto;
import com.cn.jalrivel.gphq.hangqing.presenter.IKPresenter;
import com.cn.jalrivel.gphq.hangqing.presenter.KPresenterImpl;
import com.cn.jalrivel.gphq.hangqing.view.KView;

import java.util.ArrayList;
import java.util.List;

/**
 * k线fragment
 */
public class KFragment extends BaseFragment implements KPresenterImpl.IK {


    @Bind(R.id.left)
    ImageView leftBtn;
    @Bind(R.id.right)
    ImageView rightBtn;
    @Bind(R.id.add)
    ImageView addBtn;
    @Bind(R.id.sub)
    ImageView subBtn;
    @Bind(R.id.fuquan)
    TextView fqBtn;

    /**
     * Initial line type from the arguments; it is passed unchanged to every presenter request and
     * printed in onDestroy.
     */
    int lineType;

    /**
     * Holds the data for fuquan mode 1; initData creates it and callbacks replace it, so it is not
     * null after initData. The fuquan button reads an empty list as "not fetched yet".
     */
    List<KDto> kDtoList;
    //不复权数据
    List<KDto> kDtoListNo;

    String stockCode;
    String stockName;
    int stockNum;

    /**
     * Each flag is set by its button's long-click handler and cleared on ACTION_UP or
     * ACTION_CANCEL, and the matching worker thread loops while it is true. upBool belongs to
     * addBtn and downBool to subBtn.
     */
    private boolean leftBool=false;
    private boolean rightBool=false;
    private boolean upBool=false;
    private boolean downBool=false;


    @Bind(R.id.open_close)
    ImageView openOrCloseBtn;

    /**
     * Backgrounds for openOrCloseBtn: open is shown while the four control buttons are hidden,
     * close while they are visible.
     */
    Drawable open;
    Drawable close;
    @Bind(R.id.all)
    ImageView allBtn;

    @Bind(R.id.k_view)
    KView kView;

    /**
     * Created in initData with this fragment as its callback target; every chart data request here
     * goes through it.
     */
    IKPresenter ikPresenter;


    /**
     * 按钮加速相关参数
     */
    private final int SPEEDBEGIN=300;
    /**
     * Delays in milliseconds between repeats: a loop starts at SPEEDBEGIN and subtracts
     * HighSpeedPerMove after each step while the delay is still at least SPEEDEND. Trace: 300,
     * 290, ..., 100 takes 21 sleeps, the check at 100 still passes, so the delay drops to 90 and
     * stays there.
     */
    private final int SPEEDEND=100;
    private final int HighSpeedPerMove=10;

    /**
     * postInvalidate schedules the redraw on the UI thread, so this can be called from any thread;
     * it does nothing while kView is null.
     */
    public void viewRefresh() {
        if (kView != null) {
            kView.postInvalidate();
        }
    }

    /**
     * 获取个实例
     *
     * @param stockName 股票名字
     * @param stockCode 股票代码
     * @param stockNum  股票代码对应的数字标签
     * @param lineType  初始k线类型
     */
    public static KFragment newInstance(String stockName, String stockCode, int stockNum, int lineType) {
        // Arguments survive recreation of the fragment by the system, unlike constructor
        // parameters; the keys must match the ones initView reads.
        KFragment newsListFragment = new KFragment();
        Bundle bundle = new Bundle();
        bundle.putString("stockName", stockName);
        bundle.putString("stockCode", stockCode);
        bundle.putInt("stockNum", stockNum);
        bundle.putInt("lineType", lineType);
        newsListFragment.setArguments(bundle);
        return newsListFragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_k;
    }

    @Override
    protected void initView(View mainView, Bundle savedInstanceState) {
        // Without arguments the stock fields keep their defaults, null strings and zeros, and
        // initData still passes them to the presenter.
        if (getArguments() != null) {
            stockName = getArguments().getString("stockName");
            stockCode = getArguments().getString("stockCode");
            stockNum = getArguments().getInt("stockNum");
            lineType = getArguments().getInt("lineType");
        }


    }

    @Override
    protected void initData() {

        // Both lists exist before any request or click, so the callbacks, onVisible and the fuquan
        // button never read null.
        kDtoList = new ArrayList<>();
        kDtoListNo=new ArrayList<>();

        open = getResources().getDrawable(R.drawable.draw_k_open);
        close = getResources().getDrawable(R.drawable.draw_k_close);
        // Listeners are wired before the first request, and that request uses the current global
        // fuquan, so only that mode's list is filled at first.
        ikPresenter = new KPresenterImpl(getActivity(), this);
        setLisenter();
        setBtnFunc();
        ikPresenter.getKPageBy(stockCode, stockNum, lineType, MyApplication.getInstance().fuquan);
    }
    @Override
    protected void onVisible(){
        super.onVisible();

        // fuquan lives on the application instance and may have changed while this fragment was
        // hidden, so the label and the shown list are re-synced to it each time the fragment
        // becomes visible.
        if(MyApplication.getInstance().fuquan==1){
            fqBtn.setText("复权");
            kView.setData(kDtoList);
        }else{
            fqBtn.setText("不复权");
            kView.setData(kDtoListNo);
        }

    }

    private void setLisenter() {
        allBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // lineType is not passed on; the opened activity receives only the stock's name,
                // code and number.
                Intent intent = new Intent(getActivity(), DetailHengActivity.class);
                intent.putExtra("stockName", stockName);
                intent.putExtra("stockCode", stockCode);
                intent.putExtra("stockNum", stockNum);
                startActivity(intent);
            }
        });


        fqBtn.setOnClickListener(new View.OnClickListener() {//全局复权不复权处理
            @Override
            public void onClick(View v) {
                // Example: in mode 1 a tap sets the shared mode to 0, relabels the button, then
                // requests mode-0 data only if kDtoListNo is still empty and otherwise shows it at
                // once. An empty result from the server leaves the list empty, so the next switch
                // to that mode requests again.
                if(MyApplication.getInstance().fuquan==1){
                    MyApplication.getInstance().fuquan=0;
                    fqBtn.setText("不复权");
                    if(kDtoListNo.size()==0){//==0，说明还未请求服务器
                        ikPresenter.getKPageBy(stockCode, stockNum, lineType, 0);
                    }else{//直接从内存拿数据
                        kView.setData(kDtoListNo);
                    }

                }else{
                    MyApplication.getInstance().fuquan=1;
                    fqBtn.setText("复权");
                    if(kDtoList.size()==0){//==0，说明还未请求服务器
                        ikPresenter.getKPageBy(stockCode, stockNum, lineType, 1);
                    }else{//直接从内存拿数据
                        kView.setData(kDtoList);
                    }

                }

            }
        });





        openOrCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // leftBtn's visibility stands for the state of all four control buttons, since
                // this handler shows and hides them together.
                if (leftBtn.getVisibility() == View.VISIBLE) {
                    openOrCloseBtn.setBackground(open);
                    leftBtn.setVisibility(View.GONE);
                    rightBtn.setVisibility(View.GONE);
                    subBtn.setVisibility(View.GONE);
                    addBtn.setVisibility(View.GONE);
                } else {
                    openOrCloseBtn.setBackground(close);
                    leftBtn.setVisibility(View.VISIBLE);
                    rightBtn.setVisibility(View.VISIBLE);
                    subBtn.setVisibility(View.VISIBLE);
                    addBtn.setVisibility(View.VISIBLE);
                }


            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("kviewdestroy:" + lineType);
    }


    @Override
    public void getFastKSus(final List<KDto> kDtoList, final int fuquan) {
        // This callback issues a further request for the same stock, line type and mode before
        // storing its result; getSlowKSus stores its list without requesting again.
        ikPresenter.getKByCodeAndNumAndLineType(stockCode, stockNum, lineType, fuquan);
        // The field updates and setData are posted to the UI thread so they run in order with the
        // clicks and onVisible, which read the same fields.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(fuquan==0){
                    KFragment.this.kDtoListNo = kDtoList;
                }else{
                    KFragment.this.kDtoList = kDtoList;
                }

                // The result is stored under the mode it was requested for, but the shown list
                // follows the current global mode. If the user toggled while the request was
                // pending, this result is kept for later and the other list stays on screen.
                if(MyApplication.getInstance().fuquan==1){
                    kView.setData(KFragment.this.kDtoList);
                }else{
                    kView.setData(KFragment.this.kDtoListNo);
                }


            }
        });
    }

    /**
     * Failures are ignored: the chart keeps the list it last showed and the stored lists are
     * unchanged.
     */
    @Override
    public void getFastKFail(String error) {

    }

    @Override
    public void getSlowKSus(final List<KDto> kDtoList, final int fuquan) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {


                if(fuquan==0){
                    KFragment.this.kDtoListNo = kDtoList;
                }else{
                    KFragment.this.kDtoList = kDtoList;
                }

                if(MyApplication.getInstance().fuquan==1){
                    kView.setData(KFragment.this.kDtoList);
                }else{
                    kView.setData(KFragment.this.kDtoListNo);
                }
            }
        });
    }

    @Override
    public void getSlowKFail(String error) {

    }


    private void setBtnFunc(){
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap shifts the chart by one step; holding the button repeats the same call
                // from the long-click thread.
                kView.moveLeft(1);
            }
        });
        // Returns false so the click and long-click listeners still get the gesture. This listener
        // only watches for the finger lifting (or a parent taking the gesture).
        leftBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()){
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        leftBool=false;
                        break;
                }

                return false;
            }
        });
        leftBtn.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                leftBool=true;
                // The loop runs on its own thread so that sleeping between steps does not block
                // input. It stops when the ACTION_UP or ACTION_CANCEL handler clears leftBool. The
                // right, add and sub buttons repeat this pattern.
                new Thread(){
                    @Override
                    public void run(){
                        int speed=SPEEDBEGIN;
                        try{
                            while (leftBool){
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        kView.moveLeft(1);

                                    }
                                });


                                // Each move is posted before the sleep, so the first repeat fires
                                // as soon as the long press is detected and later ones follow the
                                // shrinking delay.
                                sleep(speed);
                                if(speed>=SPEEDEND)
                                    speed=speed-HighSpeedPerMove;
                            }
                        }catch (Exception e){
                            // Any exception ends the loop, such as an interrupted sleep or
                            // getActivity returning null after the fragment is detached.
                            e.printStackTrace();
                        }

                    }
                }.start();

                // Returning true consumes the long click, so releasing the button does not also
                // fire onClick and add one more move.
                return true;

            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kView.moveRight(1);
            }
        });
        rightBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()){
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        rightBool=false;
                        break;
                }
                return false;
            }
        });
        rightBtn.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                rightBool=true;
                new Thread(){
                    @Override
                    public void run(){
                        int speed=SPEEDBEGIN;
                        try{
                            while (rightBool){
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                       kView.moveRight(1);
                                    }
                                });
                                sleep(speed);
                                if(speed>=SPEEDEND)
                                    speed=speed-HighSpeedPerMove;
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                }.start();
                return true;
            }
        });
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Clicks and long-press repeats on add and sub pass 10, while left and right pass
               // 1.
               kView.moveAdd(10);
            }
        });
        addBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()){
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        upBool=false;
                        break;
                }

                return false;
            }
        });
        addBtn.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Each button has its own flag and thread, so releasing one button never stops
                // another button's loop.
                upBool=true;
                new Thread(){
                    @Override
                    public void run(){
                        int speed=SPEEDBEGIN;
                        try{
                            while (upBool){
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                       kView.moveAdd(10);
                                    }
                                });
                                sleep(speed);
                                if(speed>=SPEEDEND)
                                    speed=speed-HighSpeedPerMove;
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                }.start();

                return true;
            }
        });

        subBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               kView.moveSub(10);
            }
        });
        subBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()){
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        downBool=false;
                        break;
                }
                return false;
            }
        });
        subBtn.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                downBool=true;
                new Thread(){
                    @Override
                    public void run(){
                        int speed=SPEEDBEGIN;
                        try{
                            while (downBool){
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        kView.moveSub(10);
                                    }
                                });
                                // The delay falls by 10 ms per step from 300 to a floor of 90, so
                                // moveSub calls rise from about 3 to about 11 per second.
                                sleep(speed);
                                if(speed>=SPEEDEND)
                                    speed=speed-HighSpeedPerMove;
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                }.start();
                // As with the other buttons, consuming the long click keeps the release from
                // triggering one extra moveSub(10).
                return true;
            }
        });
    }
}
