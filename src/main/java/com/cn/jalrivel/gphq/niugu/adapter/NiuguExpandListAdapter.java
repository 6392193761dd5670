/*
 * Feeds an ExpandableListView from three parallel structures: groupList holds the group titles,
 * childTitleList[g] the child titles and childImageList[g] the drawable ids. The child count comes
 * only from the titles, so each childImageList[g] must be at least as long, or getChildView throws
 * ArrayIndexOutOfBoundsException. childTitleList needs an entry for every group. Ids are plain
 * positions reported as stable, so the structures must not change while the adapter is in use.
 */
package com.cn.jalrivel.gphq.niugu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.jalrivel.gphq.R;

import java.util.List;

/**
 * Two-level stock-picking menu. Group g has the titles childTitleList[g] with the icons
 * childImageList[g] at the same index. A tap on a child row is handed to OnItemClickListener.
 */
public class NiuguExpandListAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<String[]> childTitleList;
    private List<Integer[]> childImageList;
    private String[] groupList;

    /**
     * Must be set before a child row is tapped, because onClick calls it without a null check.
     */
    private OnItemClickListener onItemClickListener;

    public NiuguExpandListAdapter(Context context, List<String[]> childTitleList, List<Integer[]> childImageList, String[] groupList) {
        this.context = context;
        this.childTitleList = childTitleList;
        this.childImageList = childImageList;
        this.groupList = groupList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getGroupCount() {
        return groupList.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Example: if group 0's titles are {"A", "B", "C"}, the group shows 3 children whatever
        // the icon array holds.
        return childTitleList.get(groupPosition).length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childTitleList.get(groupPosition)[childPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The group is not part of the id, so children at the same index in different groups share
        // one id.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Recycles convertView and inflates only when there is none; the title is still set every
        // time, so a reused view never keeps an old group's text.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_niugu_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.title)).setText(groupList[groupPosition]);
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_niugu_child, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.title)).setText(childTitleList.get(groupPosition)[childPosition]);
        ((ImageView) convertView.findViewById(R.id.image)).setImageResource(childImageList.get(groupPosition)[childPosition]);
        // Replaced on every bind, so a recycled view reports the group and child it now shows
        // rather than the ones it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(view, groupPosition, childPosition);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is selectable; taps are also handled by the view's own click listener set
        // above.
        return true;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int groupPosition, int childPosition);
    }
}
