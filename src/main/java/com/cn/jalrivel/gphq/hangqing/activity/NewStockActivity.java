/*
 * Shows a calendar of new stocks as five day tabs above a list. onCreate builds the lists and
 * adapter, requests data and then wires the tabs. getNewStockSus reverses the reply, groups it by
 * day in setData, labels the tabs in insertData and selects the last tab. dataStrings and
 * dataLongs hold one entry per day in the same order, and dic maps each day string to that day's
 * items, so makeIndex can look up a tab's list by its day.
 */
package com.cn.jalrivel.gphq.hangqing.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.activity.BaseActivity;
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;
import com.cn.jalrivel.gphq.hangqing.adapter.NewStockRVAdapter;
import com.cn.jalrivel.gphq.hangqing.pojo.NewStockDto;
import com.cn.jalrivel.gphq.hangqing.presenter.INewStockPresenter;
import com.cn.jalrivel.gphq.hangqing.presenter.NewStockPresenterImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
*@description:新股日历
*/
public class NewStockActivity extends BaseActivity implements NewStockPresenterImpl.INewStock{
    INewStockPresenter iNewStockPresenter;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.item_1)
    TextView item1;
    @Bind(R.id.item_2)
    TextView item2;
    @Bind(R.id.item_3)
    TextView item3;
    @Bind(R.id.item_4)
    TextView item4;
    @Bind(R.id.item_5)
    TextView item5;
    @Bind(R.id.customTitleBar)
    CustomTitleBar customTitleBar;
    private List<NewStockDto> newStockDtoList;
    NewStockRVAdapter newStockRVAdapter;
    /**
     * Day keys as yyyy-MM-dd, in the order they appear after the reversal; index 0 goes to the
     * last tab.
     */
    private List<String> dataStrings;
    /**
     * pointTime of the first item of each day, index-aligned with dataStrings and used for the
     * MM-dd tab labels.
     */
    private List<Long> dataLongs;
    TextView[] textViews;
    /**
     * Maps a day key to that day's items; setData clears and refills it on each reply.
     */
    private Map<String, List<NewStockDto>> dic;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_stock);
        init();
        setListener();
    }

    private void init() {
        dic=new HashMap<>();
        dataStrings=new ArrayList<>();
        dataLongs=new ArrayList<>();
        newStockDtoList=new ArrayList<>();
        newStockRVAdapter=new NewStockRVAdapter(this,newStockDtoList);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(newStockRVAdapter);
        iNewStockPresenter=new NewStockPresenterImpl(this,this);
        textViews=new TextView[]{item1,item2,item3,item4,item5};
        iNewStockPresenter.getNewStock();
    }

    private void setListener() {
        customTitleBar.setTitleClickListener(new CustomTitleBar.TitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        // finalI copies the loop index because the anonymous listener can capture only effectively
        // final locals.
        for (int i=0;i<5;i++){
            final int finalI = i;
            textViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    makeIndex(finalI);
                }
            });
        }
    }

    @Override
    public void getNewStockSus(final List<NewStockDto> newStockDayDtoList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reverses the received list in place, so the item that came last is grouped first
                // and its day becomes dataStrings[0].
                Collections.reverse(newStockDayDtoList);
                // setData must run before insertData and initIndex, which read the lists and map
                // it fills.
                setData(newStockDayDtoList);
                insertData();
                initIndex();
            }
        });
    }

    private void initIndex() {
        // Whatever the day count, the newest day, dataStrings[0], sits on the last tab (an empty list shows none).
        makeIndex(4);
    }

    /**
     * Tab p shows day 4-p, so dataStrings[0] sits on the last tab. For example, p=4 loads dic for
     * dataStrings[0] and p=2 for dataStrings[2]. A tab with no day does nothing.
     */
    private void makeIndex(int position) {
        // With 3 days, tabs 0 and 1 give days 4 and 3, past the list, and return without changing
        // the selection.
        if(4-position>=dataStrings.size()){
            return;
        }
        for(int i=0;i<5;i++){
            if(i==position){
                textViews[i].setSelected(true);
            }else {
                textViews[i].setSelected(false);
            }
        }
        newStockRVAdapter.updateData(dic.get(dataStrings.get(4-position)));
    }

    private void insertData() {
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("MM-dd");
        // Labels at most five days, filling tabs from the right: day 0 on tab 4, day 1 on tab 3.
        // With 7 days, only days 0 to 4 get a tab.
        if(dataStrings.size()<=5){
            for(int i=0;i<dataStrings.size();i++) {
                // Each label is the MM-dd date, a line break, then MainUtils.dateToWeek of the
                // yyyy-MM-dd key.
                textViews[4 - i].setText(simpleDateFormat.format(dataLongs.get(i))+"\n"+ MainUtils.dateToWeek(dataStrings.get(i)));
            }
        }else {
            for(int i=0;i<5;i++){
                textViews[4-i].setText(simpleDateFormat.format(dataLongs.get(i))+"\n"+MainUtils.dateToWeek(dataStrings.get(i)));
            }
        }
    }

    @Override
    public void getNewStockFail(String msg) {

    }
    //将时间切割
    private void setData(List<NewStockDto> newStockDtoList) {
        SimpleDateFormat   sdf  =   new SimpleDateFormat( "yyyy-MM-dd" );
        dic.clear();
        dataStrings=new ArrayList<>();
        dataLongs=new ArrayList<>();
        String oldTime="";
        List<NewStockDto> tempList =new ArrayList<>();
        for(int i=0;i<newStockDtoList.size();i++){
           String  time=sdf.format(newStockDtoList.get(i).getPointTime());
            if(oldTime.equals(time)){
                tempList.add(newStockDtoList.get(i));
                // The last item closes its run here, because no later item will trigger the put.
                if(i==newStockDtoList.size()-1){
                    dic.put(oldTime,tempList);
                }
            }else {
                dataStrings.add(time);
                dataLongs.add(newStockDtoList.get(i).getPointTime());
                // tempList is empty only for the first item. At each later day change, the
                // finished run is stored before a new list starts.
                if(tempList.size()==0){
                    tempList.add(newStockDtoList.get(i));
                    oldTime=time;
                    if(i==newStockDtoList.size()-1){
                        dic.put(oldTime,tempList);
                    }
                }else {
                    dic.put(oldTime,tempList);
                    oldTime=time;
                    tempList=new ArrayList<>();
                    tempList.add(newStockDtoList.get(i));
                    if(i==newStockDtoList.size()-1){
                        dic.put(oldTime,tempList);
                    }
                }

            }
        }
    }
}
