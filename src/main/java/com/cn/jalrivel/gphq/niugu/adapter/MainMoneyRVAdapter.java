/*
 * Binds each MainMoneyDto to an item_niugu row. The net inflow is shown in units of 10,000 with
 * the suffix 万, and the net share is shown as a percent. Both are colored by the inflow's sign. A
 * tap passes the row's current layout position to the listener given through
 * setOnItemClickListener. That listener must be set before any row is tapped, because onClick
 * calls it without a check.
 */
package com.cn.jalrivel.gphq.niugu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.niugu.pojo.MainMoneyDto;

import java.util.List;

/**
 * Rows of the main-money list: name, code, the day's main net inflow and its share of the turnover.
 * The values come with the rows, so no quote is read. The caller's list is held by reference.
 */
public class MainMoneyRVAdapter extends RecyclerView.Adapter<MainMoneyRVAdapter.ViewHolder> {
    private Context context;
    private List<MainMoneyDto> datas;
    /**
     * Resolved once in the constructor, so each bind only reuses the two color ints.
     */
    int red;
    int green;

    public MainMoneyRVAdapter(Context context, List<MainMoneyDto> datas) {
        this.context = context;
        this.datas = datas;
        red = context.getResources().getColor(R.color.colorPrimary);
        green = context.getResources().getColor(R.color.green);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_niugu, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        MainMoneyDto mainMoneyDto = datas.get(position);
        holder.name.setText(mainMoneyDto.getName());
        holder.code.setText(mainMoneyDto.getCode());
        //主力净流入（元，以万显示）、主力净占比
        holder.inflow.setText(MainUtils.changeNumTo(mainMoneyDto.getzLJLR_day() / 10000) + "万");
        holder.ratio.setText(MainUtils.changeNumToPercent(mainMoneyDto.getzLJZB_day()));
        // Zero counts as inflow and takes the red color. The share is colored by the inflow's
        // sign, not its own.
        int color = mainMoneyDto.getzLJLR_day() >= 0 ? red : green;
        holder.inflow.setTextColor(color);
        holder.ratio.setTextColor(color);
        // A new listener on every bind; getLayoutPosition is read when the tap happens, so a
        // recycled or moved row reports where it is now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The caller's list is read directly, so the count follows its current size.
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, code, inflow, ratio;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            code = itemView.findViewById(R.id.code);
            // The inflow and share reuse the row_price and row_value views of the shared
            // item_niugu layout.
            inflow = itemView.findViewById(R.id.row_price);
            ratio = itemView.findViewById(R.id.row_value);
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
