/*
 * Binds capital-flow entries (MoneyWhereDto) to item_money_where rows, and updateData replaces the
 * whole set in place. The change, the main net inflow and the inflow ratio are each coloured by
 * their own sign, so one row can mix red and green. The price keeps its layout colour. Red and
 * green are resolved once in the constructor.
 */
package com.cn.jalrivel.gphq.hangqing.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.hangqing.pojo.MoneyWhereDto;

import java.util.List;

/**
 * Capital-flow rows: name and code, price, change, main net inflow and its share of the turnover.
 */
public class MoneyWhereRVAdapter extends RecyclerView.Adapter<MoneyWhereRVAdapter.ViewHolder> {
    private List<MoneyWhereDto> datas;
    private Context context;

    int red, green;

    public MoneyWhereRVAdapter(Context context, List<MoneyWhereDto> datas) {
        this.datas = datas;
        this.context = context;
        red = context.getResources().getColor(R.color.colorPrimary);
        green = context.getResources().getColor(R.color.green);
    }

    /**
     * Refills the held list in place, so a caller that shares it sees the new content. The
     * argument must be non-null and must be a different list, because the held one is cleared
     * first.
     */
    public void updateData(List<MoneyWhereDto> moneyWhereDtoList) {
        this.datas.clear();
        this.datas.addAll(moneyWhereDtoList);
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_money_where, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MoneyWhereDto dto = datas.get(position);
        holder.name.setText(dto.getName());
        holder.code.setText(dto.getCodehead());
        holder.price.setText(MainUtils.changeNumTo(dto.getPrice()));
        holder.percent.setText(MainUtils.changeNumToPercent(dto.getzDF()));
        // The formatter gets the absolute value and this code adds the sign afterwards. An inflow
        // of -12345 is formatted as 12345 and then shown with a leading "-", so the sign never
        // comes from changeCJLToNOShou.
        holder.inflow.setText(MainUtils.changeCJLToNOShou(Math.abs(dto.getzLJLR_day())));
        if (dto.getzLJLR_day() < 0) {
            holder.inflow.setText("-" + holder.inflow.getText());
        }
        holder.ratio.setText(MainUtils.changeNumToPercent(dto.getzLJZB_day()));
        // A value of exactly 0 counts as positive and shows red, for all three coloured fields.
        holder.percent.setTextColor(dto.getzDF() >= 0 ? red : green);
        holder.inflow.setTextColor(dto.getzLJLR_day() >= 0 ? red : green);
        holder.ratio.setTextColor(dto.getzLJZB_day() >= 0 ? red : green);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, code, price, percent, inflow, ratio;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            code = (TextView) itemView.findViewById(R.id.code);
            price = (TextView) itemView.findViewById(R.id.price);
            percent = (TextView) itemView.findViewById(R.id.percent);
            inflow = (TextView) itemView.findViewById(R.id.inflow);
            ratio = (TextView) itemView.findViewById(R.id.ratio);
        }
    }
}
