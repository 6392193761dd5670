/*
 * Binds trade records (DealDetailDto) to item_deal_detail rows. Time is shown as given, price goes
 * through MainUtils.changeNumTo, and volume is shown as a plain number. Rows have no click
 * handling; the adapter only displays the caller's list, which it reads at bind time.
 */
package com.cn.jalrivel.gphq.hangqing.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.hangqing.pojo.DealDetailDto;

import java.util.List;

/**
 * 成交明细: time, price and volume of each trade, red for a buy and green for a sell.
 */
public class DealDetailRecycleViewAdapter extends RecyclerView.Adapter<DealDetailRecycleViewAdapter.ViewHolder> {
    private List<DealDetailDto> datas;

    public DealDetailRecycleViewAdapter(List<DealDetailDto> datas) {
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deal_detail, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DealDetailDto dto = datas.get(position);
        // flag 0 gives colorPrimary and every other flag value gives green. The colour is looked
        // up on each bind from the row's own resources, because this adapter holds no Context.
        int color = holder.itemView.getResources().getColor(dto.getFlag() == 0 ? R.color.colorPrimary : R.color.green);
        holder.time.setText(dto.getTime());
        holder.price.setText(MainUtils.changeNumTo(dto.getPrice()));
        holder.volume.setText(String.valueOf(dto.getVolume()));
        holder.price.setTextColor(color);
        // The time keeps its layout colour; only price and volume take the trade's colour.
        holder.volume.setTextColor(color);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView time, price, volume;

        public ViewHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.time);
            price = (TextView) itemView.findViewById(R.id.price);
            volume = (TextView) itemView.findViewById(R.id.volume);
        }
    }
}
