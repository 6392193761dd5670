/*
 * Combines the intraday chart, a header row and a tabbed side panel for one stock. Each setter
 * stores incoming data in a field first (fenshiDtoList, stockDetailDto, showSide) and pushes it to
 * the views only if they exist; initData replays what was stored. initData uses views found in
 * initView, so initView must run first. FenshiView reports back through IFenshiView: changeHeader
 * gives the minute under the crosshair, and setVisible shows or hides that header.
 */
package com.cn.jalrivel.gphq.hangqing.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.fragment.BaseFragment;
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.hangqing.pojo.FenshiDto;
import com.cn.jalrivel.gphq.hangqing.pojo.StockDetailDto;
import com.cn.jalrivel.gphq.hangqing.view.FenshiView;
import com.cn.jalrivel.gphq.hangqing.view.IFenshiView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分时 page: the intraday chart, a header row for the minute under the crosshair and, in portrait,
 * a side panel with 五档 / 明细 / 大单. Data may arrive before the views exist; it is kept and
 * shown once they do.
 */
public class FenshiFragment extends BaseFragment implements IFenshiView {

    private FenshiView fenshiView;
    private LinearLayout header;
    private TextView headerTime, headerPrice, headerAverage, headerVolume;
    private View sidePanel;
    /**
     * The tabs are in the same order as the fragments in showTab: index 0 for FiveTimeFragment, 1
     * for DealDetailFragment and 2 for BigDanFragment.
     */
    private TextView[] tabs;

    private FiveTimeFragment fiveTimeFragment;
    private DealDetailFragment dealDetailFragment;
    private BigDanFragment bigDanFragment;

    /**
     * This starts as an empty list, so initData can hand the chart a non-null list before any
     * minutes arrive.
     */
    private List<FenshiDto> fenshiDtoList = new ArrayList<>();
    private StockDetailDto stockDetailDto;
    /** true in portrait: the side panel is shown */
    private boolean showSide = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fenshi;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        fenshiView = (FenshiView) view.findViewById(R.id.fenshi_view);
        header = (LinearLayout) view.findViewById(R.id.fenshi_header);
        headerTime = (TextView) view.findViewById(R.id.fenshi_time);
        headerPrice = (TextView) view.findViewById(R.id.fenshi_price);
        headerAverage = (TextView) view.findViewById(R.id.fenshi_average);
        headerVolume = (TextView) view.findViewById(R.id.fenshi_volume);
        sidePanel = view.findViewById(R.id.fenshi_side);
        tabs = new TextView[]{(TextView) view.findViewById(R.id.tab_five), (TextView) view.findViewById(R.id.tab_deal),
                (TextView) view.findViewById(R.id.tab_big)};
        // FenshiView calls back on every draw, so it is set before any data
        fenshiView.setiFenshiView(this);
    }

    @Override
    protected void initData() {
        fiveTimeFragment = new FiveTimeFragment();
        dealDetailFragment = new DealDetailFragment();
        bigDanFragment = new BigDanFragment();
        // All three children are added once to the same container. Switching tabs only shows and
        // hides them, so each keeps its state instead of being recreated.
        getChildFragmentManager().beginTransaction()
                .add(R.id.fenshi_side_container, fiveTimeFragment)
                .add(R.id.fenshi_side_container, dealDetailFragment)
                .add(R.id.fenshi_side_container, bigDanFragment)
                .commit();
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
        showTab(0);
        // Replays what was set before the views existed: the stored minutes, the stored showSide
        // and, if present, the stored quote.
        fenshiView.setData(fenshiDtoList);
        sidePanel.setVisibility(showSide ? View.VISIBLE : View.GONE);
        if (stockDetailDto != null) {
            fiveTimeFragment.setStockData(stockDetailDto);
        }
    }

    private void showTab(int index) {
        // The array is built on each call because the fragments exist only after initData. The tab
        // at index i is selected exactly when fragments[i] is shown. For index 1,
        // DealDetailFragment is shown, the other two are hidden, and only the second tab is
        // selected.
        Fragment[] fragments = {fiveTimeFragment, dealDetailFragment, bigDanFragment};
        android.support.v4.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            tabs[i].setSelected(i == index);
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
    }

    /**
     * The latest quote: fills the five-level order book. showSide is true in portrait and false in
     * landscape, where the chart takes the whole width.
     */
    public void setStockData(StockDetailDto stockDetailDto, boolean showSide) {
        this.stockDetailDto = stockDetailDto;
        this.showSide = showSide;
        // sidePanel is null until initView runs, and fiveTimeFragment until initData runs; in
        // those cases initData applies the stored values instead.
        if (sidePanel != null) {
            sidePanel.setVisibility(showSide ? View.VISIBLE : View.GONE);
        }
        if (fiveTimeFragment != null) {
            fiveTimeFragment.setStockData(stockDetailDto);
        }
    }

    /**
     * Today's minutes, oldest first.
     */
    public void setFenshiData(List<FenshiDto> fenshiDtoList) {
        // The list is kept by reference, and the chart receives the same object.
        this.fenshiDtoList = fenshiDtoList;
        if (fenshiView != null) {
            fenshiView.setData(fenshiDtoList);
        }
    }

    @Override
    public void changeHeader(FenshiDto fenshiDto) {
        // This check also guards the four header text views, which initView finds together with
        // header.
        if (header == null) {
            return;
        }
        // The minute is an hhmm integer: 935 gives "09:35" and 1430 gives "14:30".
        int time = fenshiDto.getMiniute();
        headerTime.setText(String.format("%02d:%02d", time / 100, time % 100));
        headerPrice.setText("价格 " + MainUtils.changeNumTo(fenshiDto.getNow()));
        headerAverage.setText("均价 " + MainUtils.changeNumTo(fenshiDto.getAverage()));
        headerVolume.setText("成交量 " + fenshiDto.getNowvol() + "手");
        // A minute priced at or above getClose shows red; below it shows green.
        int color = getResources().getColor(fenshiDto.getNow() >= fenshiDto.getClose() ? R.color.colorPrimary : R.color.green);
        headerPrice.setTextColor(color);
    }

    @Override
    public void setVisible(boolean visible) {
        if (header != null) {
            // Unlike GONE, INVISIBLE keeps the header's space in the layout while it is hidden.
            header.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
