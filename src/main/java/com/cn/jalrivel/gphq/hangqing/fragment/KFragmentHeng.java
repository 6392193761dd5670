/*
 * Shows a stock's K-line chart in landscape, lets the user switch between fuquan 1 and fuquan 0
 * data, and lets the user step or repeat chart moves with buttons. newInstance packs stock name,
 * code, count and line type into the arguments, and initView reads them back. initData creates two
 * empty lists, the presenter and all listeners, then requests data using the fuquan flag shared on
 * MyApplication. The presenter's success callbacks store each list in the slot for its fuquan
 * value and give kView whichever list the shared flag selects. The arrow and zoom buttons move
 * once per click; on long press they start a thread that repeats the move with a shrinking delay
 * until a touch release clears a flag.
 */
package com.cn.jalrivel.gphq.hangqing.fragment;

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
import com.cn.jalrivel.gphq.hangqing.pojo.KDto;
import com.cn.jalrivel.gphq.hangqing.presenter.IKPresenter;
import com.cn.jalrivel.gphq.hangqing.presenter.KPresenterImpl;
import com.cn.jalrivel.gphq.hangqing.view.KViewHeng;

import java.util.ArrayList;
import java.util.List;

/**
 * K线横屏的页面
 *
 */

public class KFragmentHeng extends BaseFragment implements KPresenterImpl.IK{
    /**
     * These fields are filled by KFragmentHeng$$ViewBinder. They are null before binding and again
     * after unbind, which is why viewRefresh checks kView.
     */
    @Bind(R.id.k_view)
    KViewHeng kView;
    @Bind(R.id.open_close)
    ImageView openOrCloseBtn;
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
     * Copied from the arguments in initView and passed unchanged to every presenter request.
     */
    String stockName;
    String stockCode;
    int stockNum;
    int lineType;
    /**
     * kDtoList caches fuquan 1 data and kDtoListNo caches fuquan 0 data. An empty list is what
     * makes the fqBtn listener fetch from the presenter instead of reusing the cache.
     */
    List<KDto> kDtoList;
    List<KDto> kDtoListNo;

    /**
     * Backgrounds for openOrCloseBtn: open is shown while the four controls are hidden, and close
     * while they are visible.
     */
    Drawable open;
    Drawable close;

    IKPresenter ikPresenter;

    /**
     * postInvalidate may be called from any thread. The null check covers calls made before
     * binding or after unbind.
     */
    public void viewRefresh(){
        if(kView!=null){
            kView.postInvalidate();
        }

    }

    /**
     * The values go into the arguments Bundle, which Android keeps when it re-creates the
     * fragment. initView reads them back by the same four keys.
     */
    public static KFragmentHeng newInstance(String stockName,String stockCode,int stockNum,int lineType) {
        KFragmentHeng newsListFragment = new KFragmentHeng();
        Bundle bundle = new Bundle();
        bundle.putString("stockName",stockName);
        bundle.putString("stockCode",stockCode);
        bundle.putInt("stockNum",stockNum);
        bundle.putInt("lineType",lineType);
        newsListFragment.setArguments(bundle);
        return newsListFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_k_heng;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Without arguments these fields stay null and 0, and initData would request data with
        // those values.
        if (getArguments() != null) {
            stockName=getArguments().getString("stockName");
            stockCode=getArguments().getString("stockCode");
            stockNum=getArguments().getInt("stockNum");
            lineType=getArguments().getInt("lineType");
        }

    }

    @Override
    protected void initData() {
        // The lists start empty rather than null so the size checks in the fqBtn listener do not
        // throw before any data arrives.
        kDtoList =new ArrayList<KDto>();
        kDtoListNo=new ArrayList<>();
        open=getResources().getDrawable(R.drawable.draw_k_open);
        close=getResources().getDrawable(R.drawable.draw_k_close);

        // The presenter is created before the listeners that call it. The first request uses the
        // current shared fuquan flag.
        ikPresenter=new KPresenterImpl(getActivity(),this);
        setLisenter();
        setBtnFunc();
        ikPresenter.getKPageBy(stockCode,stockNum,lineType,MyApplication.getInstance().fuquan);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The flag lives on MyApplication rather than in this fragment, so every time the page
        // becomes visible the label and the chosen list are re-read from it.
        if(MyApplication.getInstance().fuquan==1){
            fqBtn.setText("复权");
            kView.setData(kDtoList);
        }else{
            fqBtn.setText("不复权");
            kView.setData(kDtoListNo);
        }

    }

    private void setLisenter(){
        fqBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared flag and the label are flipped first. Then the matching cache is
                // shown if it holds data; otherwise that variant is requested, and the chart keeps
                // the previous list until a success callback arrives. Example: with flag 1 and
                // kDtoListNo empty, the flag becomes 0, the label changes, and getKPageBy is
                // called with 0.
                if(MyApplication.getInstance().fuquan==1){
                    MyApplication.getInstance().fuquan=0;
                    fqBtn.setText("不复权");
                    if(kDtoListNo.size()==0){
                        ikPresenter.getKPageBy(stockCode,stockNum,lineType,0);
                    }else{
                        kView.setData(kDtoListNo);
                    }

                }else {
                    MyApplication.getInstance().fuquan=1;
                    fqBtn.setText("复权");
                    if(kDtoList.size()==0){
                        ikPresenter.getKPageBy(stockCode,stockNum,lineType,1);
                    }else{
                        kView.setData(kDtoList);
                    }
                }
            }
        });
        openOrCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // leftBtn's visibility stands for the state of all four controls, so they are
                // shown or hidden together.
                if(leftBtn.getVisibility()==View.VISIBLE){
                    openOrCloseBtn.setBackground(open);
                    leftBtn.setVisibility(View.GONE);
                    rightBtn.setVisibility(View.GONE);
                    subBtn.setVisibility(View.GONE);
                    addBtn.setVisibility(View.GONE);
                }else{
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
        System.out.println("kviewdestroy:"+lineType);
    }

    /**
     * Before updating the chart, this starts getKByCodeAndNumAndLineType with the same parameters
     * and fuquan value. The list is stored in the slot named by its own fuquan value, but kView
     * gets whatever the shared flag selects at that moment. So a result for the variant the user
     * has since switched away from is cached without being shown.
     */
    @Override
    public void getFastKSus(final List<KDto> kDtoList,final int fuquan) {
        ikPresenter.getKByCodeAndNumAndLineType(stockCode, stockNum, lineType, fuquan);
        // runOnUiThread lets the callback arrive from a worker thread while kView and the list
        // fields are changed only on the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(fuquan==0){
                    KFragmentHeng.this.kDtoListNo=kDtoList;
                }else{
                    KFragmentHeng.this.kDtoList=kDtoList;
                }
                if(MyApplication.getInstance().fuquan==1){
                    kView.setData(KFragmentHeng.this.kDtoList);
                }else{
                    kView.setData(KFragmentHeng.this.kDtoListNo);
                }

            }
        });

    }

    @Override
    public void getFastKFail(String msg) {

    }

    @Override
    public void getSlowKSus(final List<KDto> kDtoList,final int fuquan) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(fuquan==0){
                    KFragmentHeng.this.kDtoListNo=kDtoList;
                }else{
                    KFragmentHeng.this.kDtoList=kDtoList;
                }
                if(MyApplication.getInstance().fuquan==1){
                    kView.setData(KFragmentHeng.this.kDtoList);
                }else{
                    kView.setData(KFragmentHeng.this.kDtoListNo);
                }
            }
        });
    }

    @Override
    public void getSlowKFail(String msg) {

    }
    /**
     * Each button has its own flag. A long press sets it to true, and a release or cancel sets it
     * to false; the repeat thread loops while it is true.
     */
    private boolean leftBool=false;
    private boolean rightBool=false;
    private boolean upBool=false;
    private boolean downBool=false;
    /**
     * Delays in ms for the repeat loops. The delay starts at SPEEDBEGIN and drops by
     * HighSpeedPerMove while it is at least SPEEDEND, so it runs 300, 290, …, 100, 90 and then
     * stays at 90. HighSpeedPerMove is also the step passed to moveAdd and moveSub.
     */
    private final int SPEEDBEGIN=300;
    private final int SPEEDEND=100;
    private final int HighSpeedPerMove=10;

    /**
     * A click gives a single move, and a long press gives an accelerating repeat. The move amounts
     * are 1 for left and right and 10 for add and sub.
     */
    private void setBtnFunc() {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                kView.moveLeft(1);
            }
        });

        // Returning false leaves the event unconsumed, so click and long-click detection still
        // run. ACTION_UP, or ACTION_CANCEL when a parent takes the gesture, clears the flag, which
        // ends the repeat loop.
        leftBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()){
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
            public boolean onLongClick(View view) {
                // The flag is set before the thread starts so the loop's first check passes.
                // Returning true marks the long click handled, so lifting the finger does not also
                // fire the click listener and add one more step.
                leftBool = true;
                new Thread() {
                    @Override
                    public void run() {
                        int speed = SPEEDBEGIN;
                        try {
                            while (leftBool) {
                                // Only the move is posted to the UI thread. The sleep stays on
                                // this worker thread so the UI is not blocked between steps.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        kView.moveLeft(1);
                                    }
                                });
                                sleep(speed);
                                if(speed>=SPEEDEND){
                                    speed-=HighSpeedPerMove;
                                }
                            }
                        } catch (Exception e) {
                            // sleep can throw InterruptedException. Any exception here ends the
                            // loop after printing the stack trace.
                            e.printStackTrace();
                        }
                    }
                }.start();
                return true;
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                kView.moveRight(1);
            }
        });
        // Same release handling as leftBtn, here clearing rightBool.
        rightBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()){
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
            public boolean onLongClick(View view) {
                // Mirrors the left repeat loop, calling moveRight(1) with the same accelerating
                // delay.
                rightBool = true;
                new Thread() {
                    @Override
                    public void run() {
                        int speed = SPEEDBEGIN;
                        try {
                            while (rightBool) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        kView.moveRight(1);
                                    }
                                });
                                sleep(speed);
                                if(speed>=SPEEDEND){
                                    speed-=HighSpeedPerMove;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
                return true;
            }
        });
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click passes the literal 10, the same amount as HighSpeedPerMove used by the
                // long-press loop.
                kView.moveAdd(10);
            }
        });
        // Clears upBool, which keeps addBtn's repeat loop running.
        addBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()){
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
            public boolean onLongClick(View view) {
                // Repeats moveAdd(HighSpeedPerMove) with the shared delay schedule until upBool is
                // cleared.
                upBool = true;
                new Thread() {
                    @Override
                    public void run() {
                        int speed = SPEEDBEGIN;
                        try {
                            while (upBool) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        kView.moveAdd(HighSpeedPerMove);
                                    }
                                });
                                sleep(speed);
                                if(speed>=SPEEDEND){
                                    speed-=HighSpeedPerMove;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
                return true;
            }
        });
        subBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                kView.moveSub(HighSpeedPerMove);
            }
        });
        // Clears downBool, which keeps subBtn's repeat loop running.
        subBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()){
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
            public boolean onLongClick(View view) {
                // Repeats moveSub with the same step as a click and the shared delay schedule. The
                // repeat ends through the touch listener above.
                downBool = true;
                new Thread() {
                    @Override
                    public void run() {
                        int speed = SPEEDBEGIN;
                        try {
                            while (downBool) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        kView.moveSub(HighSpeedPerMove);
                                    }
                                });
                                sleep(speed);
                                if(speed>=SPEEDEND){
                                    speed-=HighSpeedPerMove;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
                return true;

            }
        });

    }

}
