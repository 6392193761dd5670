/*
 * Shows up to fifty money-flow entries in a RecyclerView and lets the user sort them by either of
 * two columns. Each time the fragment becomes visible it asks the presenter for data. The
 * presenter's success callback refills the shared datas list on the UI thread and notifies the
 * adapter that was built around that list. The price and percent headers reorder datas in place
 * with ValComparator, switch the arrow icons, and reset the other column's sort state.
 */
package com.cn.jalrivel.gphq.niugu.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.fragment.BaseFragment;
import com.cn.jalrivel.gphq.hangqing.activity.DetailActivity;
import com.cn.jalrivel.gphq.niugu.adapter.MainMoneyRVAdapter;
import com.cn.jalrivel.gphq.niugu.pojo.MainMoneyDto;
import com.cn.jalrivel.gphq.niugu.presenter.IMainMoneyPresenter;
import com.cn.jalrivel.gphq.niugu.presenter.MainMoneyPresenterImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MainMoneyFragment extends BaseFragment implements MainMoneyPresenterImpl.IMainMoney {

    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.image_price)
    ImageView imagePrice;
    @Bind(R.id.image_percent)
    ImageView imagePercent;

    /**
     * Created in init; getData calls it without a null check, so init must run before the first
     * onVisible.
     */
    IMainMoneyPresenter iMainMoneyPresenter;

    /**
     * Cleared and refilled rather than replaced, so the list the adapter was given is the one that
     * changes.
     */
    private List<MainMoneyDto> datas;

    MainMoneyRVAdapter mainMoneyRVAdapter;

    /**
     * noDraw marks an unsorted column, upDraw an ascending one and downDraw a descending one.
     */
    Drawable noDraw, upDraw, downDraw;

    //1升序，2降序。0恢复初始
    int priceType = 0;
    /**
     * A column's state returns to 0 only when the other column is clicked, and the current order
     * is kept at that point.
     */
    int percentType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_money;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        init();
    }

    /**
     * Requests fresh data every time the fragment becomes visible; the refill keeps the
     * presenter's order rather than any earlier sort.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        getData();
    }

    @Override
    protected void onHidden() {
        super.onHidden();
    }

    /**
     * Cycles priceType 0 to 1 (ascending), 1 to 2 (descending), and 2 back to 1, so after the
     * first click each tap flips the direction.
     */
    @OnClick(R.id.price)
    public void priceClick() {
        percentType = 0;
        imagePercent.setBackground(noDraw);

        if (priceType == 0) {
            priceType = 1;
            imagePrice.setBackground(upDraw);
            Collections.sort(datas, new ValComparator(1));
        } else if (priceType == 1) {
            priceType = 2;
            imagePrice.setBackground(downDraw);
            Collections.sort(datas, new ValComparator(-1));
        } else {
            priceType = 1;
            imagePrice.setBackground(upDraw);
            Collections.sort(datas, new ValComparator(1));
        }
        mainMoneyRVAdapter.notifyDataSetChanged();
    }

    /**
     * Same cycle as priceClick, but it sorts on getzLJZB_day and resets the price column instead.
     */
    @OnClick(R.id.percent)
    public void percentClick() {
        priceType = 0;
        imagePrice.setBackground(noDraw);

        if (percentType == 0) {
            percentType = 1;
            imagePercent.setBackground(upDraw);
            Collections.sort(datas, new ValComparator(2));
        } else if (percentType == 1) {
            percentType = 2;
            imagePercent.setBackground(downDraw);
            Collections.sort(datas, new ValComparator(-2));
        } else {
            percentType = 1;
            imagePercent.setBackground(upDraw);
            Collections.sort(datas, new ValComparator(2));
        }
        mainMoneyRVAdapter.notifyDataSetChanged();
    }

    private void getData() {
        iMainMoneyPresenter.getMainMoney();
    }

    /**
     * Setup order matters: datas must exist before the adapter is built, and the icons must be
     * loaded before the first header click uses them.
     */
    private void init() {
        iMainMoneyPresenter = new MainMoneyPresenterImpl(getActivity(), this);

        datas = new ArrayList<>();
        mainMoneyRVAdapter = new MainMoneyRVAdapter(getActivity(), datas);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(mainMoneyRVAdapter);

        mainMoneyRVAdapter.setOnItemClickListener(new MainMoneyRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), DetailActivity.class);
                intent.putExtra("stockName", datas.get(position).getName());
                intent.putExtra("stockCode", datas.get(position).getCode());
                intent.putExtra("stockNum", datas.get(position).getSetcode());
                startActivity(intent);
            }
        });

        noDraw = getResources().getDrawable(R.drawable.weixuanzhong);
        upDraw = getResources().getDrawable(R.drawable.youdidaogao);
        downDraw = getResources().getDrawable(R.drawable.yougaodaodi);
    }

    /**
     * Posted to the UI thread so that datas and the adapter are changed on the main thread.
     */
    @Override
    public void getMainMoneySus(final List<MainMoneyDto> mainMoneyDtoList) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                datas.clear();
                // Copies at most the first fifty entries: 120 results keep indices 0 to 49, while
                // 30 results are copied in full.
                for (int i = 0; i < (mainMoneyDtoList.size() >= 50 ? 50 : mainMoneyDtoList.size()); i++) {
                    datas.add(mainMoneyDtoList.get(i));
                }
                mainMoneyRVAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Failures are ignored, so the list keeps whatever it last showed.
     */
    @Override
    public void getMainMoneyFail(String msg) {

    }

    /**
     * The sign of type chooses the direction and its magnitude chooses the field: 1 and -1 use
     * getzLJLR_day, 2 and -2 use getzLJZB_day, and any other value treats all rows as equal.
     */
    public class ValComparator implements Comparator<MainMoneyDto> {

        int type;

        public ValComparator(int type) {
            this.type = type;
        }

        /**
         * Float.compare gives a consistent total order, placing NaN after all numbers. For
         * example, values 3.5 and -1.0 sort to -1.0 first under type 1, while type -1 swaps the
         * arguments and puts 3.5 first.
         */
        @Override
        public int compare(MainMoneyDto lhs, MainMoneyDto rhs) {
            switch (type) {
                case 1:
                    return Float.compare(lhs.getzLJLR_day(), rhs.getzLJLR_day());
                case -1:
                    return Float.compare(rhs.getzLJLR_day(), lhs.getzLJLR_day());
                case 2:
                    return Float.compare(lhs.getzLJZB_day(), rhs.getzLJZB_day());
                case -2:
                    return Float.compare(rhs.getzLJZB_day(), lhs.getzLJZB_day());
                default:
                    return 0;
            }
        }
    }
}
