/*
 * Serves a caller-owned list of fragments to a pager: the page count is the list size and page n
 * is element n.
 */
package com.cn.jalrivel.gphq.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages are the given fragments, in list order.
 */
public class ViewPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> list;

    /**
     * The list is kept by reference, not copied.
     */
    public ViewPageAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside the list throws IndexOutOfBoundsException.
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
