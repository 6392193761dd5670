/*
 * Serves the two-page title pager. Each position gets one FragmentChooseType, created on first
 * request and cached in the inherited mFragmentMap. The page count and page titles both come from
 * the titles list given to the constructor.
 */
package com.cn.jalrivel.gphq.main.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.cn.jalrivel.gphq.base.adapter.BaseFragmentAdapter;
import com.cn.jalrivel.gphq.base.fragment.FragmentChooseType;

import java.util.HashMap;
import java.util.List;

public class ChooseTypeAdapter extends BaseFragmentAdapter {

    public ChooseTypeAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        mFragmentMap = new HashMap<>();
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Cached per position, so repeated requests for the same page return the same instance
        // instead of a new fragment.
        FragmentChooseType fragment = (FragmentChooseType) mFragmentMap.get(position);
        if (fragment == null) {
            fragment = new FragmentChooseType();
            mFragmentMap.put(position, fragment);
        }

        Bundle bundle = null;
        // Only positions 0 and 1 get an "index" argument, equal to the position. Any other
        // position returns its fragment without arguments being set here.
        switch (position) {
            case 0:
                bundle = new Bundle();
                bundle.putInt("index", 0);
                break;
            case 1:
                bundle = new Bundle();
                bundle.putInt("index", 1);
                break;
        }

        if (bundle != null) {
            fragment.setArguments(bundle);
        }

        return fragment;
    }

    @Override
    public int getCount() {
        // A null titles list gives zero pages instead of failing.
        return mTitles == null ? 0 : mTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
