package com.cn.jalrivel.gphq.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;
import java.util.Map;

/**
 * Pager adapter base: subclasses cache their pages in mFragmentMap and title them from mTitles.
 */
public abstract class BaseFragmentAdapter extends FragmentPagerAdapter {
    protected Map<Integer, Fragment> mFragmentMap;
    protected List<String> mTitles;

    public BaseFragmentAdapter(FragmentManager fm) {
        super(fm);
    }
}
