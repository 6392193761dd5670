/*
 * Shows rows built from three parallel lists. Each row has a title, plus the price and count at
 * the same index if those lists reach that far. The lists are held by reference and refilled in
 * place by updateData, so their lengths can differ. The row count follows the titles alone. A
 * divider appears only under the fifth row, splitting the first five rows from the rest.
 */
package com.cn.jalrivel.gphq.hangqing.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.jalrivel.gphq.R;

import java.util.List;

public class FiveTimeRecycleViewAdapter extends RecyclerView.Adapter<FiveTimeRecycleViewAdapter.ViewHolder> {
    private List<String> titleList;
    private List<Float> priceList;
    private List<Integer> numList;

    public FiveTimeRecycleViewAdapter(List<String> titleList, List<Float> priceList, List<Integer> numList) {
        this.titleList = titleList;
        this.priceList = priceList;
        this.numList = numList;
    }

    public void updateData(List<String> titleList, List<Float> priceList, List<Integer> numList) {
        // Each list is cleared and refilled in place, so the lists the caller passed to the
        // constructor change too.
        this.titleList.clear();
        this.titleList.addAll(titleList);
        this.priceList.clear();
        this.priceList.addAll(priceList);
        this.numList.clear();
        this.numList.addAll(numList);
        notifyDataSetChanged();
    }

    @Override
    public FiveTimeRecycleViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false lets the RecyclerView add the row itself while still applying layout
        // params from the parent.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_five_time, parent, false);
        return new FiveTimeRecycleViewAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FiveTimeRecycleViewAdapter.ViewHolder holder, int position) {
        // A title exists for every row, since getItemCount counts titles.
        holder.sell.setText(titleList.get(position));
        // Rows beyond the price or num list are left blank, so a recycled holder shows no earlier
        // row's value. With 10 titles and 5 prices, rows 5–9 show no price.
        if ((priceList.size() - 1) >= position)
            holder.price.setText(priceList.get(position) + "");
        else
            holder.price.setText("");
        // Counts follow the same rule as prices. An Integer 300 prints as "300" through the string
        // concatenation.
        if ((numList.size() - 1) >= position)
            holder.num.setText(numList.get(position) + "");
        else
            holder.num.setText("");
        // Divider after the fifth row
        if (position == 4) {
            holder.line.setVisibility(View.VISIBLE);
        } else {
            holder.line.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Only the titles decide the row count. Extra entries in a longer price or num list are
        // never shown.
        return titleList.size();
    }

    /**
     * Looks up the row's views once. line is the divider that onBindViewHolder shows or hides.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView sell, price, num;
        View line;

        public ViewHolder(View itemView) {
            super(itemView);
            sell = (TextView) itemView.findViewById(R.id.sell);
            price = (TextView) itemView.findViewById(R.id.price);
            num = (TextView) itemView.findViewById(R.id.done_num);
            line = itemView.findViewById(R.id.line);
        }
    }

}
