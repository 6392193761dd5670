/*
 * Shows the user's watch-list of stocks in a RecyclerView and keeps the rows fresh from a shared
 * quote cache. Each time the fragment becomes visible, findData reloads the list from
 * MyStockManager and registers one code_num key per stock with DataThread. A Timer then redraws
 * the list every second while it is not scrolling, and hiding the fragment unregisters all keys
 * and stops the timer. Tapping the price or percent header sorts the list in place through
 * ValComparator, which reads each stock's latest quote from the same cache. initData must run
 * before any of this, since it creates the list, the adapter and the arrow drawables.
 */
package com.cn.jalrivel.gphq.hangqing.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.database.MyStockManager;
import com.cn.jalrivel.gphq.base.fragment.BaseFragment;
import com.cn.jalrivel.gphq.base.utils.DataThread;
import com.cn.jalrivel.gphq.base.xutils.exception.DbException;
import com.cn.jalrivel.gphq.hangqing.activity.DetailActivity;
import com.cn.jalrivel.gphq.hangqing.activity.SearchActivity;
import com.cn.jalrivel.gphq.hangqing.adapter.MyRVAdapter;
import com.cn.jalrivel.gphq.hangqing.pojo.MyStockDto;
import com.cn.jalrivel.gphq.hangqing.pojo.StockDetailDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MyFragment extends BaseFragment {
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.add_my)
    ImageView addBtn;
    @Bind(R.id.add_text)
    TextView mAddText;
    @Bind(R.id.image_price)
    ImageView imagePrice;
    @Bind(R.id.image_percent)
    ImageView imagePercent;
    /**
     * Backing list passed to the adapter in initData; findData replaces its contents and the
     * header clicks reorder it in place.
     */
    private List<MyStockDto> datas;
    MyRVAdapter myRVAdapter;
    List<String> arrayData=new ArrayList<>();
    private Timer timer;
    private MyTimerTask myTimerTask;
    Drawable noDraw,upDraw,downDraw;

    int priceType=0; //0无 1升  2降
    int percentType=0;// 0无 1升  2降
    /**
     * Cycles the price sort. The first click, and any click after a descending sort, gives
     * ascending order (type 1); a click while ascending gives descending order (type -1). The
     * percent sort is reset to none so only one header shows an arrow.
     */
    @OnClick(R.id.price)
    public void priceClick() {
        percentType=0;
        imagePercent.setBackground(noDraw);
        if(priceType==0){
            priceType=1;
            imagePrice.setBackground(upDraw);
            Collections.sort(datas,new ValComparator(1));
        }else if(priceType==1){
            priceType=2;
            imagePrice.setBackground(downDraw);
            Collections.sort(datas,new ValComparator(-1));
        }else {
            priceType=1;
            imagePrice.setBackground(upDraw);
            Collections.sort(datas,new ValComparator(1));
        }

        // The order is a snapshot of the quotes at click time; later timer ticks only redraw the
        // rows and do not re-sort them.
        myRVAdapter.notifyDataSetChanged();

    }

    /**
     * Same cycle as priceClick, but it sorts on getZf with comparator types 2 and -2 and resets
     * the price header instead.
     */
    @OnClick(R.id.percent)
    public void percentClick() {
        priceType=0;
        imagePrice.setBackground(noDraw);
        if(percentType==0){
            percentType=1;
            imagePercent.setBackground(upDraw);
            Collections.sort(datas,new ValComparator(2));
        }else if(percentType==1){
            percentType=2;
            imagePercent.setBackground(downDraw);
            Collections.sort(datas,new ValComparator(-2));
        }else {
            percentType=1;
            imagePercent.setBackground(upDraw);
            Collections.sort(datas,new ValComparator(2));
        }

        myRVAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }
    @Override
    protected void onVisible() {
        super.onVisible();
        findData();
        timer=new Timer();
        myTimerTask = new MyTimerTask();
        // Runs at once and then repeats every 1000 ms. A new Timer is created on each call because
        // a cancelled Timer cannot be scheduled again.
        timer.schedule(myTimerTask,0,1000);
    }

    @Override
    protected void onHidden() {
        super.onHidden();
        // Drops every registered quote key and stops the refresh; this relies on onVisible having
        // already created timer and myTimerTask.
        DataThread.getShareDataThread().removeAll();
        timer.cancel();
        myTimerTask.cancel();
    }

    @Override
    protected void initData() {
        datas = new ArrayList<>();
        myRVAdapter=new MyRVAdapter(getActivity(),datas);
        //默认垂直
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(myRVAdapter);

        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });
        myRVAdapter.setOnItemClickListener(new MyRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent=new Intent(getActivity(),DetailActivity.class);
                intent.putExtra("stockName",datas.get(position).getStockName());
                intent.putExtra("stockCode",datas.get(position).getStockCode());
                // Integer.parseInt throws NumberFormatException when the stored stockNum is not a
                // decimal integer.
                intent.putExtra("stockNum",Integer.parseInt(datas.get(position).getStockNum()));
                startActivity(intent);
            }
        });

        noDraw=getResources().getDrawable(R.drawable.weixuanzhong);
        upDraw=getResources().getDrawable(R.drawable.youdidaogao);
        downDraw=getResources().getDrawable(R.drawable.yougaodaodi);
    }
    private void findData(){
        try {
            List<MyStockDto> myStockDtoList =MyStockManager.findAllByMobile();
            // The keys are cleared only after the database read succeeds, so a DbException leaves
            // the previous keys and rows untouched.
            arrayData.clear();
            for(int i=0;i<myStockDtoList.size();i++){
                // For example, code 600000 with num 1 gives the key 600000_1, which is the same
                // form ValComparator builds for its lookups.
                String shareCode=myStockDtoList.get(i).getStockCode()+"_"+myStockDtoList.get(i).getStockNum();
                arrayData.add(shareCode);
            }
            DataThread.getShareDataThread().insertNeed(arrayData);
            datas.clear();
            datas.addAll(myStockDtoList);
            myRVAdapter.notifyDataSetChanged();
            // An empty watch-list shows the add button and its hint text; any saved stock hides
            // both.
            if(myStockDtoList.size()==0){
                addBtn.setVisibility(View.VISIBLE);
                mAddText.setVisibility(View.VISIBLE);
            }else {
                addBtn.setVisibility(View.GONE);
                mAddText.setVisibility(View.GONE);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    /**
     * Runs on the Timer's background thread, so it posts the redraw to the UI thread. Skipping the
     * redraw while the list scrolls keeps the rows from refreshing mid-fling.
     */
    class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            // 列表静止时每秒刷新一次
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    if(rv.getScrollState()==RecyclerView.SCROLL_STATE_IDLE){
                        myRVAdapter.notifyDataSetChanged();
                    }
                }
            });

        }
    }

    /**
     * Orders stocks by their cached quote. Types 1 and -1 compare getNow in ascending and
     * descending order, types 2 and -2 do the same for getZf, and 0 or any other value treats
     * every pair as equal.
     */
    public class ValComparator implements Comparator<MyStockDto> {
        int type;
        public ValComparator(int type){
            this.type=type;
        }
        public int compare(MyStockDto o1, MyStockDto o2) {
            int flag=0;
            String shareCode0=o1.getStockCode()+"_"+o1.getStockNum();
            String shareCode1=o2.getStockCode()+"_"+o2.getStockNum();
            StockDetailDto stockDetailDto0=DataThread.getShareDataThread().getDataBy(shareCode0);
            StockDetailDto stockDetailDto1=DataThread.getShareDataThread().getDataBy(shareCode1);
            // A stock with no cached quote yet is compared through a blank StockDetailDto, so the
            // sort does not fail on null.
            if(stockDetailDto0==null){
                stockDetailDto0=new StockDetailDto();
            }
            if(stockDetailDto1==null){
                stockDetailDto1=new StockDetailDto();
            }
            switch (type){
                case 0://不排序
                    flag=0;
                    break;
                case 1://价格低到高
                    flag=Double.compare(stockDetailDto0.getNow(),stockDetailDto1.getNow());
                    break;
                case -1://价格高到低
                    flag=Double.compare(stockDetailDto1.getNow(),stockDetailDto0.getNow());
                    break;
                case 2://涨跌低到高
                    flag=Double.compare(stockDetailDto0.getZf(),stockDetailDto1.getZf());
                    break;
                case -2://涨跌高到低
                    flag=Double.compare(stockDetailDto1.getZf(),stockDetailDto0.getZf());
                    break;
            }
            return flag;
        }
    }
}
