/*
 * Connects MyFragment's annotated view fields and click handlers to its inflated layout. bind
 * looks up each required view by id in source through the ButterKnife finder, casts it to the
 * field's type and assigns it. It then wires the price and percent headers to priceClick and
 * percentClick through debouncing click listeners. unbind clears the five view fields so the
 * fragment stops holding the views; the listeners stay attached to the views themselves.
 */
package com.cn.jalrivel.gphq.hangqing.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalrivel.gphq.R;

public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent from the
        // layout being bound, so every id used here must exist in that layout.
        view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
        target.rv = (RecyclerView) finder.castView(view, R.id.rv, "field 'rv'");
        view = finder.findRequiredView(source, R.id.add_my, "field 'addBtn'");
        target.addBtn = (ImageView) finder.castView(view, R.id.add_my, "field 'addBtn'");
        view = finder.findRequiredView(source, R.id.add_text, "field 'mAddText'");
        target.mAddText = (TextView) finder.castView(view, R.id.add_text, "field 'mAddText'");
        view = finder.findRequiredView(source, R.id.image_price, "field 'imagePrice'");
        target.imagePrice = (ImageView) finder.castView(view, R.id.image_price, "field 'imagePrice'");
        view = finder.findRequiredView(source, R.id.image_percent, "field 'imagePercent'");
        target.imagePercent = (ImageView) finder.castView(view, R.id.image_percent, "field 'imagePercent'");
        // The price and percent views only receive listeners and are never stored in fields, so
        // the fragment reaches them solely through these callbacks.
        view = finder.findRequiredView(source, R.id.price, "method 'priceClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.priceClick();
            }
        });
        view = finder.findRequiredView(source, R.id.percent, "method 'percentClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.percentClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.rv = null;
        target.addBtn = null;
        target.mAddText = null;
        target.imagePrice = null;
        target.imagePercent = null;
    }
}
