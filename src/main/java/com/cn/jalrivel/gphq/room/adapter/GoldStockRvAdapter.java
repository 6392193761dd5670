/*
 * Shows a grouped list in which each header is a date string and each child row is a stock entry
 * with its name, code, reason and latest price. The constructor keeps the caller's two lists as
 * they are, so the caller changes rows by changing those lists and then notifying the adapter.
 * Group i is headed by groupDates.get(i), and its children come from goodStockList.get(i). Each
 * price is looked up from the shared DataThread cache every time a row is bound, and the two
 * rise/fall colours are read once, at construction.
 */
package com.cn.jalrivel.gphq.room.adapter;

import android.content.Context;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.utils.DataThread;
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.hangqing.pojo.StockDetailDto;
import com.cn.jalrivel.gphq.room.pojo.GoldStockDto;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GoldStockRvAdapter extends GroupedRecyclerViewAdapter {
    List<String> groupDates;
    /**
     * Must stay the same size as groupDates, since getChildrenCount and onBindChildViewHolder
     * index it by group position; a null inner list would throw there.
     */
    List<List<GoldStockDto>> goodStockList;
    SimpleDateFormat sf;
    int red;
    int green;
    public GoldStockRvAdapter(Context context, List<String> groupList, List<List<GoldStockDto>> childList) {
        super(context);
        groupDates = groupList;
        goodStockList = childList;
        sf = new SimpleDateFormat("HH:mm");
        // red marks a non-negative tick change and green a negative one.
        red = context.getResources().getColor(R.color.colorPrimary);
        green = context.getResources().getColor(R.color.green);
    }

    @Override
    public int getGroupCount() {
        return groupDates.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return goodStockList.get(groupPosition).size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int groupPosition) {
        return R.layout.adatper_good_stock_expandlistview_group;
    }

    @Override
    public int getFooterLayout(int groupPosition) {
        return 0;
    }

    @Override
    public int getChildLayout(int groupPosition) {
        return R.layout.adatper_good_stock_expandlistview_child;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        //某天行情时间
        holder.setText(R.id.date,groupDates.get(groupPosition));
        // The "today" badge shows only when the header string exactly matches today formatted by
        // MainUtils.changeTimeToYMD, so group keys must be built with that same formatter.
        if (MainUtils.changeTimeToYMD(new Date().getTime()).equals(groupDates.get(groupPosition))){
            holder.setVisible(R.id.is_today,true);
        }else {
            // Both branches set visibility because bound holders are recycled; without this else,
            // a reused header could keep a stale badge.
            holder.setVisible(R.id.is_today,false);
        }
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        GoldStockDto goldStockDto = goodStockList.get(groupPosition).get(childPosition);
        holder.setText(R.id.name,goldStockDto.getShareName());
        holder.setText(R.id.symbol,goldStockDto.getShareCode());
        holder.setText(R.id.desc,goldStockDto.getReason());
        //最新价
        StockDetailDto stockDetailDto = DataThread.getShareDataThread().getDataBy(goldStockDto.getShareCode()+"_"+goldStockDto.getNum());
        // The cache key joins share code and num with an underscore, e.g. code C with num 3 gives
        // "C_3"; when nothing is cached for it yet, the row shows placeholder text instead of a
        // price.
        if (stockDetailDto!=null){
            holder.setText(R.id.price, MainUtils.changeNumTo(stockDetailDto.getNow()));
            //涨跌百分比
            holder.setText(R.id.percent,MainUtils.changeNumToPercent(stockDetailDto.getZf()));
            // The colour follows the sign of tickdiff, not of the zf value shown as the
            // percentage; a change of exactly 0 counts as red.
            if (stockDetailDto.getTickdiff() >= 0){
                holder.setTextColor(R.id.percent,red);
            }else {
                holder.setTextColor(R.id.percent,green);
            }
        }else {
            holder.setText(R.id.price, "-.--");
            holder.setText(R.id.percent,"-.--%");
        }

    }


}
