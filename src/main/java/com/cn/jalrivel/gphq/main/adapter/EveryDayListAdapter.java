/*
 * Shows a list of daily entries, each holding a date and three stocks with name, symbol, price and
 * percent change. The constructor loads the colours and backgrounds once. onBindViewHolder fills a
 * row from the EveryDayDto at its position and marks the row as today when its date matches the
 * adapter's creation date. It also colours each stock by the sign of its percent and opens
 * DetailActivity when a stock block is tapped. updateData replaces the list contents in place and
 * redraws every row.
 */
package com.cn.jalrivel.gphq.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.hangqing.activity.DetailActivity;
import com.cn.jalrivel.gphq.main.pojo.EveryDayDto;

import java.util.Date;
import java.util.List;

public class EveryDayListAdapter extends RecyclerView.Adapter<EveryDayListAdapter.ViewHolder> {

    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Set once in the constructor, so the today label compares against the day the adapter was
     * created, not the current day at bind time.
     */
    Date date;
    /**
     * Held by reference rather than copied, so updateData clearing and refilling it also changes
     * the caller's list.
     */
    private List<EveryDayDto> everyDayDtoList;
    int red;
    int green;
    Drawable redBack;
    Drawable greenBack;

    public EveryDayListAdapter(Context context, List<EveryDayDto> everyDayDtoList) {
        this.context = context;
        this.everyDayDtoList = everyDayDtoList;
        date = new Date();

        // Colours and drawables are loaded once here and reused for every row. Red marks a zero or
        // positive change and green a negative one.
        red = context.getResources().getColor(R.color.colorPrimary);
        green = context.getResources().getColor(R.color.green);
        redBack = context.getResources().getDrawable(R.drawable.day_stock_background_red);
        greenBack = context.getResources().getDrawable(R.drawable.day_stock_background_green);
    }

    /**
     * datas must be a different list instance from the adapter's own, since clear runs before
     * addAll copies from it. After the refill, every row is rebound.
     */
    public void updateData(List<EveryDayDto> datas) {
        everyDayDtoList.clear();
        everyDayDtoList.addAll(datas);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Looks up the seventeen child views once per inflated row, so binding only sets text,
     * colours, backgrounds and listeners.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView time;
        TextView isToday;
        TextView name1;
        TextView name2;
        TextView name3;
        TextView symbol1;
        TextView symbol2;
        TextView symbol3;
        TextView price1;
        TextView price2;
        TextView price3;
        TextView percent1;
        TextView percent2;
        TextView percent3;
        LinearLayout dayView1;
        LinearLayout dayView2;
        LinearLayout dayView3;

        public ViewHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.time);
            isToday = (TextView) itemView.findViewById(R.id.is_today);
            name1 = (TextView) itemView.findViewById(R.id.day_stock_name_1);
            name2 = (TextView) itemView.findViewById(R.id.day_stock_name_2);
            name3 = (TextView) itemView.findViewById(R.id.day_stock_name_3);
            symbol1 = (TextView) itemView.findViewById(R.id.day_stock_symbol_1);
            symbol2 = (TextView) itemView.findViewById(R.id.day_stock_symbol_2);
            symbol3 = (TextView) itemView.findViewById(R.id.day_stock_symbol_3);
            price1 = (TextView) itemView.findViewById(R.id.day_stock_price_1);
            price2 = (TextView) itemView.findViewById(R.id.day_stock_price_2);
            price3 = (TextView) itemView.findViewById(R.id.day_stock_price_3);
            percent1 = (TextView) itemView.findViewById(R.id.day_stock_up_1);
            percent2 = (TextView) itemView.findViewById(R.id.day_stock_up_2);
            percent3 = (TextView) itemView.findViewById(R.id.day_stock_up_3);
            dayView1 = (LinearLayout) itemView.findViewById(R.id.day_stock_1);
            dayView2 = (LinearLayout) itemView.findViewById(R.id.day_stock_2);
            dayView3 = (LinearLayout) itemView.findViewById(R.id.day_stock_3);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. The parent is still
        // passed so the row's layout params are resolved against it.
        View v = LayoutInflater.from(context).inflate(R.layout.item_every_day_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.time.setText(everyDayDtoList.get(position).getTime());
        // The today label shows only when the entry's time string equals the creation date
        // formatted by changeTimeToYMD, so both must use the same format.
        if (MainUtils.changeTimeToYMD(date.getTime()).equals(everyDayDtoList.get(position).getTime())) {
            viewHolder.isToday.setVisibility(View.VISIBLE);
        } else {
            viewHolder.isToday.setVisibility(View.GONE);
        }
        viewHolder.name1.setText(everyDayDtoList.get(position).getName1());
        viewHolder.name2.setText(everyDayDtoList.get(position).getName2());
        viewHolder.name3.setText(everyDayDtoList.get(position).getName3());
        viewHolder.symbol1.setText(everyDayDtoList.get(position).getSymbol1());
        viewHolder.symbol2.setText(everyDayDtoList.get(position).getSymbol2());
        viewHolder.symbol3.setText(everyDayDtoList.get(position).getSymbol3());
        viewHolder.price1.setText(everyDayDtoList.get(position).getPrice1());
        viewHolder.price2.setText(everyDayDtoList.get(position).getPrice2());
        viewHolder.price3.setText(everyDayDtoList.get(position).getPrice3());
        // Percent values are numeric and become display text through changeNumToPercent. The same
        // raw numbers decide the colours further down.
        viewHolder.percent1.setText(MainUtils.changeNumToPercent(everyDayDtoList.get(position).getPercent1()));
        viewHolder.percent2.setText(MainUtils.changeNumToPercent(everyDayDtoList.get(position).getPercent2()));
        viewHolder.percent3.setText(MainUtils.changeNumToPercent(everyDayDtoList.get(position).getPercent3()));
        // Listeners are replaced on each bind, so a recycled row opens the stock for the position
        // it now shows.
        viewHolder.dayView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DetailActivity.class);
                intent.putExtra("stockName", everyDayDtoList.get(position).getName1());
                // The share code is split on underscore: the part before it becomes stockCode and
                // the part after it must parse as an int for stockNum. For example, "ABC_2" gives
                // "ABC" and 2. A code without an underscore has no [1] element.
                intent.putExtra("stockCode", everyDayDtoList.get(position).getShareCode1().split("_")[0]);
                intent.putExtra("stockNum", Integer.parseInt(everyDayDtoList.get(position).getShareCode1().split("_")[1]));
                context.startActivity(intent);
            }
        });
        viewHolder.dayView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DetailActivity.class);
                intent.putExtra("stockName", everyDayDtoList.get(position).getName2());
                intent.putExtra("stockCode", everyDayDtoList.get(position).getShareCode2().split("_")[0]);
                intent.putExtra("stockNum", Integer.parseInt(everyDayDtoList.get(position).getShareCode2().split("_")[1]));
                context.startActivity(intent);
            }
        });
        viewHolder.dayView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DetailActivity.class);
                intent.putExtra("stockName", everyDayDtoList.get(position).getName3());
                intent.putExtra("stockCode", everyDayDtoList.get(position).getShareCode3().split("_")[0]);
                intent.putExtra("stockNum", Integer.parseInt(everyDayDtoList.get(position).getShareCode3().split("_")[1]));
                context.startActivity(intent);
            }
        });
        // Zero counts as a rise: a percent of 0 gets red text, while -0.5 gets green.
        if (everyDayDtoList.get(position).getPercent1() >= 0) {
            viewHolder.percent1.setTextColor(red);
        } else {
            viewHolder.percent1.setTextColor(green);
        }
        if (everyDayDtoList.get(position).getPercent2() >= 0) {
            viewHolder.percent2.setTextColor(red);
        } else {
            viewHolder.percent2.setTextColor(green);
        }
        if (everyDayDtoList.get(position).getPercent3() >= 0) {
            viewHolder.percent3.setTextColor(red);
        } else {
            viewHolder.percent3.setTextColor(green);
        }
        // Backgrounds follow the same sign rule as the text colours, using the shared red and
        // green drawables.
        if (everyDayDtoList.get(position).getPercent1() >= 0) {
            viewHolder.dayView1.setBackground(redBack);
        } else {
            viewHolder.dayView1.setBackground(greenBack);
        }
        if (everyDayDtoList.get(position).getPercent2() >= 0) {
            viewHolder.dayView2.setBackground(redBack);
        } else {
            viewHolder.dayView2.setBackground(greenBack);
        }
        if (everyDayDtoList.get(position).getPercent3() >= 0) {
            viewHolder.dayView3.setBackground(redBack);
        } else {
            viewHolder.dayView3.setBackground(greenBack);
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports no rows, so the RecyclerView never calls onBindViewHolder.
        return everyDayDtoList == null ? 0 : everyDayDtoList.size();
    }
}
