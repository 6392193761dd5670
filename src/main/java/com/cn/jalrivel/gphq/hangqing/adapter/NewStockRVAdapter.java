/*
 * Binds the IPOs of a single day (NewStockDto) to item_new_stock rows. The caller switches days by
 * passing that day's list to updateData, which refills the held list in place and redraws. Issue
 * price and limit go through MainUtils.changeNumTo and the winning rate through
 * changeNumToPercent. Rows have no click handling.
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
import com.cn.jalrivel.gphq.hangqing.pojo.NewStockDto;

import java.util.List;

/**
 * The IPOs of one day: name, subscription code, issue price, subscription limit and winning rate.
 */
public class NewStockRVAdapter extends RecyclerView.Adapter<NewStockRVAdapter.ViewHolder> {
    private List<NewStockDto> datas;
    private Context context;

    public NewStockRVAdapter(Context context, List<NewStockDto> datas) {
        this.datas = datas;
        this.context = context;
    }

    /**
     * A day without a group arrives as null and empties the list.
     */
    public void updateData(List<NewStockDto> newStockDtoList) {
        // The list is cleared first, so the previous day's rows never remain, even when the new
        // day has none. An argument that is the held list itself would be emptied too.
        this.datas.clear();
        if (newStockDtoList != null) {
            this.datas.addAll(newStockDtoList);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_new_stock, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NewStockDto dto = datas.get(position);
        holder.name.setText(dto.getShareName());
        holder.code.setText(dto.getShareCode());
        holder.price.setText(MainUtils.changeNumTo(dto.getIssuePrice()));
        // The limit is counted in 万股 (ten thousand shares), and the unit is added here after
        // formatting.
        holder.limit.setText(MainUtils.changeNumTo(dto.getApplyLimit()) + "万股");
        holder.rate.setText(MainUtils.changeNumToPercent(dto.getWinRate()));
    }

    @Override
    public int getItemCount() {
        // The held list must not be null; updateData never sets it to null.
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, code, price, limit, rate;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            code = (TextView) itemView.findViewById(R.id.code);
            price = (TextView) itemView.findViewById(R.id.price);
            limit = (TextView) itemView.findViewById(R.id.limit);
            rate = (TextView) itemView.findViewById(R.id.rate);
        }
    }
}
