/*
 * Feeds GroupedRecyclerViewAdapter a two-level list of expert news in which every group has a date
 * header, child rows and no footer. groupList and childList run in parallel, so childList must
 * hold one inner list for each entry of groupList, or getChildrenCount fails on get. Headers
 * compare their date string with today's date as formatted by MainUtils.changeTimeToYMD to decide
 * whether the today marker shows. Child rows show the title, the expert, the HH:mm time of
 * modifyTime and the content.
 */
package com.cn.jalrivel.gphq.room.adapter;

import android.content.Context;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.room.pojo.ExpertNewsDto;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.Date;
import java.util.List;

/**
 * Expert news grouped by day: group i shows groupList[i] as its header and childList[i] as its
 * rows. Both lists are held by reference, so the caller's changes show after a notify.
 */
public class ExpertRvAdapter extends GroupedRecyclerViewAdapter {
    List<String> groupList;
    List<List<ExpertNewsDto>> childList;

    public ExpertRvAdapter(Context context, List<String> groupList, List<List<ExpertNewsDto>> childList) {
        super(context);
        this.groupList = groupList;
        this.childList = childList;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childList.get(groupPosition).size();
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
        // Returned only to satisfy the abstract method, since hasFooter is false for every group.
        return 0;
    }

    @Override
    public int getChildLayout(int groupPosition) {
        return R.layout.item_expert_child;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        holder.setText(R.id.date, groupList.get(groupPosition));
        // The header string must use exactly the format changeTimeToYMD produces, or the equality
        // never holds and the marker stays hidden. Today's date is taken at each bind, so a header
        // bound before midnight keeps its marker until it is rebound.
        holder.setVisible(R.id.is_today, MainUtils.changeTimeToYMD(new Date().getTime()).equals(groupList.get(groupPosition)));
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        // childPosition indexes the inner list of this group: group 1, child 2 reads
        // childList.get(1).get(2).
        ExpertNewsDto expertNewsDto = childList.get(groupPosition).get(childPosition);
        holder.setText(R.id.title, expertNewsDto.getTitle());
        holder.setText(R.id.name, expertNewsDto.getExpertName());
        //发布时间
        holder.setText(R.id.time, MainUtils.changeLongToDate(expertNewsDto.getModifyTime(), "HH:mm"));
        holder.setText(R.id.content, expertNewsDto.getContent());
    }
}
