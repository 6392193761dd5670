/*
 * Inflates fragment_big_dan through BaseFragment; its view and data hooks are empty, so nothing is
 * bound or loaded.
 */
package com.cn.jalrivel.gphq.hangqing.fragment;

import android.os.Bundle;
import android.view.View;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.fragment.BaseFragment;

public class BigDanFragment extends BaseFragment {



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_big_dan;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }
}
