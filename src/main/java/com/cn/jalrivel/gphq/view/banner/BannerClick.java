package com.cn.jalrivel.gphq.view.banner;

import android.view.View;

import com.cn.jalrivel.gphq.model.BannerData;

/**
 * Click on one banner page: hands the page index to the banner's listener.
 */
public class BannerClick implements View.OnClickListener {
    private int index;
    private BannerLayout.BannerClickListener listener;

    public BannerClick(BannerData data, int index, BannerLayout.BannerClickListener listener) {
        this.index = index;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick(v, index);
        }
    }
}
