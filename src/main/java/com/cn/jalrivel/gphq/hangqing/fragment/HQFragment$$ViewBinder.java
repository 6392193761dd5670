/*
 * Binds the fragment's view fields to views in its layout, and later releases them. `bind` takes
 * the fields in a fixed order. For each one it looks up the view by resource id in `source`, then
 * casts it to the type of the target field. `unbind` sets the same set of fields back to null.
 * Each field assigned in `bind` has a matching line in `unbind`, so a field added to one must also
 * be added to the other.
 */
package com.cn.jalrivel.gphq.hangqing.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.hangqing.view.ZFFBView;

public class HQFragment$$ViewBinder<T extends HQFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses `findRequiredView`. If the id is not present in `source`, ButterKnife fails
     * at that point with an error that quotes the description string, for example "field
     * 'price1'", so the missing field can be found. The same description is passed to `castView`
     * so that a type mismatch is reported the same way.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. It only carries a view from `findRequiredView` to
        // the following `castView` call.
        View view;
        view = finder.findRequiredView(source, R.id.hq_stock_price_1, "field 'price1'");
        // `castView` is generic, and its return type is inferred from the field being assigned.
        // Here that is `TextView`, so a layout view of some other class fails here rather than
        // later when the field is used.
        target.price1 = finder.castView(view, R.id.hq_stock_price_1, "field 'price1'");
        view = finder.findRequiredView(source, R.id.hq_stock_price_2, "field 'price2'");
        target.price2 = finder.castView(view, R.id.hq_stock_price_2, "field 'price2'");
        view = finder.findRequiredView(source, R.id.hq_stock_price_3, "field 'price3'");
        target.price3 = finder.castView(view, R.id.hq_stock_price_3, "field 'price3'");
        view = finder.findRequiredView(source, R.id.hq_stock_up_1, "field 'up1'");
        target.up1 = finder.castView(view, R.id.hq_stock_up_1, "field 'up1'");
        view = finder.findRequiredView(source, R.id.hq_stock_up_2, "field 'up2'");
        target.up2 = finder.castView(view, R.id.hq_stock_up_2, "field 'up2'");
        view = finder.findRequiredView(source, R.id.hq_stock_up_3, "field 'up3'");
        target.up3 = finder.castView(view, R.id.hq_stock_up_3, "field 'up3'");
        view = finder.findRequiredView(source, R.id.hq_stock_up_percent_1, "field 'percent1'");
        target.percent1 = finder.castView(view, R.id.hq_stock_up_percent_1, "field 'percent1'");
        view = finder.findRequiredView(source, R.id.hq_stock_up_percent_2, "field 'percent2'");
        target.percent2 = finder.castView(view, R.id.hq_stock_up_percent_2, "field 'percent2'");
        view = finder.findRequiredView(source, R.id.hq_stock_up_percent_3, "field 'percent3'");
        target.percent3 = finder.castView(view, R.id.hq_stock_up_percent_3, "field 'percent3'");
        view = finder.findRequiredView(source, R.id.hq_stock_1, "field 'stock1'");
        target.stock1 = finder.castView(view, R.id.hq_stock_1, "field 'stock1'");
        view = finder.findRequiredView(source, R.id.hq_stock_2, "field 'stock2'");
        target.stock2 = finder.castView(view, R.id.hq_stock_2, "field 'stock2'");
        view = finder.findRequiredView(source, R.id.hq_stock_3, "field 'stock3'");
        target.stock3 = finder.castView(view, R.id.hq_stock_3, "field 'stock3'");
        // The same inference casts to `GridView` here, and below to `TabLayout`, `ViewPager`,
        // `LinearLayout`, `ImageView` and the custom `ZFFBView`. Each cast must match the type
        // declared on the fragment field.
        view = finder.findRequiredView(source, R.id.bk_grid, "field 'bkGv'");
        target.bkGv = finder.castView(view, R.id.bk_grid, "field 'bkGv'");
        view = finder.findRequiredView(source, R.id.tab_bd, "field 'tabBD'");
        target.tabBD = finder.castView(view, R.id.tab_bd, "field 'tabBD'");
        view = finder.findRequiredView(source, R.id.vp_bd, "field 'vpBD'");
        target.vpBD = finder.castView(view, R.id.vp_bd, "field 'vpBD'");
        view = finder.findRequiredView(source, R.id.money_where, "field 'moneyWhere'");
        target.moneyWhere = finder.castView(view, R.id.money_where, "field 'moneyWhere'");
        view = finder.findRequiredView(source, R.id.to_dragon, "field 'dragon'");
        target.dragon = finder.castView(view, R.id.to_dragon, "field 'dragon'");
        view = finder.findRequiredView(source, R.id.to_new_stock, "field 'newStock'");
        target.newStock = finder.castView(view, R.id.to_new_stock, "field 'newStock'");
        view = finder.findRequiredView(source, R.id.to_hotpart, "field 'toHotPart'");
        target.toHotPart = finder.castView(view, R.id.to_hotpart, "field 'toHotPart'");
        view = finder.findRequiredView(source, R.id.more, "field 'moreBtn'");
        target.moreBtn = finder.castView(view, R.id.more, "field 'moreBtn'");
        view = finder.findRequiredView(source, R.id.zffb_view, "field 'zffbView'");
        target.zffbView = finder.castView(view, R.id.zffb_view, "field 'zffbView'");
    }

    /**
     * Sets each field that `bind` assigned back to null, so the target no longer refers to those
     * views. Code that runs after this call must not use these fields without binding again.
     */
    @Override
    public void unbind(T target) {
        target.price1 = null;
        target.price2 = null;
        target.price3 = null;
        target.up1 = null;
        target.up2 = null;
        target.up3 = null;
        target.percent1 = null;
        target.percent2 = null;
        target.percent3 = null;
        target.stock1 = null;
        target.stock2 = null;
        target.stock3 = null;
        target.bkGv = null;
        target.tabBD = null;
        target.vpBD = null;
        target.moneyWhere = null;
        target.dragon = null;
        target.newStock = null;
        target.toHotPart = null;
        target.moreBtn = null;
        target.zffbView = null;
    }
}
