/*
 * Shows a ten-row order book in a RecyclerView: five sell levels, then five buy levels. initData
 * fills the row titles and hands the title, price and volume lists to the adapter. setStockData
 * later refills the price and volume lists from a StockDetailDto and refreshes the adapter.
 */
package com.cn.jalrivel.gphq.hangqing.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.fragment.BaseFragment;
import com.cn.jalrivel.gphq.hangqing.adapter.FiveTimeRecycleViewAdapter;
import com.cn.jalrivel.gphq.hangqing.pojo.StockDetailDto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FiveTimeFragment extends BaseFragment {
    /**
     * Row labels: sell 5 down to sell 1, then buy 1 up to buy 5.
     */
    private final String[] titleArray = { "卖5", "卖4", "卖3", "卖2", "卖1", "买1", "买2", "买3", "买4", "买5" };

    @Bind(R.id.five_time_recycle)RecyclerView fiveTimeRv;

    private List<String> titleList = new ArrayList<>();
    private List<Float> priceList = new ArrayList<Float>();
    private List<Integer> numList = new ArrayList<Integer>();

    FiveTimeRecycleViewAdapter fiveTimeRecycleViewAdapter;//盘口五档的适配器

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_five_time;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }



    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    protected void initData() {
        titleList.addAll(Arrays.asList(titleArray));

        // The adapter holds these same list instances, so the clear and add calls in setStockData
        // change its rows without creating a new adapter.
        fiveTimeRecycleViewAdapter = new FiveTimeRecycleViewAdapter(titleList,priceList,numList);
        fiveTimeRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        fiveTimeRv.setAdapter(fiveTimeRecycleViewAdapter);
    }

    public void setStockData(StockDetailDto stockDetailDto){
        float[] sellp = stockDetailDto.getSellp();
        float[] buyp = stockDetailDto.getBuyp();
        int[] sellv = stockDetailDto.getSellv();
        int[] buyv = stockDetailDto.getBuyv();

        priceList.clear();
        numList.clear();

        // A null array is replaced by five zeros. A non-null array adds as many entries as it
        // holds, whatever its length.
        if(sellp == null){
            for(int i=0;i<5;i++){
                priceList.add(0F);
            }
        }else{
            // Sell arrays are read from last index to first, so sellp {10.1, 10.2, 10.3, 10.4,
            // 10.5} adds 10.5, 10.4, 10.3, 10.2, 10.1, and the last element lands on the sell 5
            // row.
            for(int i=sellp.length-1 ;i>=0;i--){
                priceList.add(sellp[i]);
            }
        }
        if(buyp == null){
            for(int i=0;i<5;i++){
                priceList.add(0F);
            }
        }else{
            for(int i=0;i<buyp.length;i++){
                priceList.add(buyp[i]);
            }
        }

        if(sellv == null){
            for(int i=0;i<5;i++){
                numList.add(0);
            }
        }else{
            for(int i=sellv.length-1;i>=0;i--){
                numList.add(sellv[i]);
            }
        }
        if(buyv == null){
            for(int i=0;i<5;i++){
                numList.add(0);
            }
        }else{
            for(int i=0;i<buyv.length;i++){
                numList.add(buyv[i]);
            }
        }
        // titleList is filled in initData just before the adapter is created, so a non-empty
        // titleList means the adapter exists. If this runs earlier, the lists are filled but no
        // notify happens.
        if(titleList.size()!=0){
            fiveTimeRecycleViewAdapter.notifyDataSetChanged();
        }
    }
}
