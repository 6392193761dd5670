/*
 * Stand-in for GroupedRecyclerViewAdapter (com.donkingliang.groupedadapter), which no registry
 * here serves. A RecyclerView adapter over groups: each group shows an optional header, its
 * children, and an optional footer, in that order.
 */
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub has no click listeners and no group-level notify methods, unlike the library's
 * adapter, which offers both.
 */
public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_CHILD = 1;
    public static final int TYPE_FOOTER = 2;

    protected Context mContext;
    /** View type i stands for {kind, layout id} at index i. */
    private List<int[]> viewTypes = new ArrayList<>();

    public GroupedRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int groupPosition);

    public abstract int getFooterLayout(int groupPosition);

    public abstract int getChildLayout(int groupPosition);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    private int countGroupItem(int groupPosition) {
        return (hasHeader(groupPosition) ? 1 : 0) + getChildrenCount(groupPosition)
                + (hasFooter(groupPosition) ? 1 : 0);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            count += countGroupItem(i);
        }
        return count;
    }

    /** {kind, groupPosition, childPosition} of an adapter position. */
    private int[] locate(int position) {
        int groupCount = getGroupCount();
        for (int group = 0; group < groupCount; group++) {
            int size = countGroupItem(group);
            if (position < size) {
                if (hasHeader(group)) {
                    if (position == 0) {
                        return new int[]{TYPE_HEADER, group, -1};
                    }
                    position--;
                }
                if (position < getChildrenCount(group)) {
                    return new int[]{TYPE_CHILD, group, position};
                }
                return new int[]{TYPE_FOOTER, group, -1};
            }
            position -= size;
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public int getItemViewType(int position) {
        int[] place = locate(position);
        int layout;
        if (place[0] == TYPE_HEADER) {
            layout = getHeaderLayout(place[1]);
        } else if (place[0] == TYPE_FOOTER) {
            layout = getFooterLayout(place[1]);
        } else {
            layout = getChildLayout(place[1]);
        }
        for (int i = 0; i < viewTypes.size(); i++) {
            if (viewTypes.get(i)[0] == place[0] && viewTypes.get(i)[1] == layout) {
                return i;
            }
        }
        viewTypes.add(new int[]{place[0], layout});
        return viewTypes.size() - 1;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewTypes.get(viewType)[1];
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int[] place = locate(position);
        if (place[0] == TYPE_HEADER) {
            onBindHeaderViewHolder(holder, place[1]);
        } else if (place[0] == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, place[1]);
        } else {
            onBindChildViewHolder(holder, place[1], place[2]);
        }
    }
}
