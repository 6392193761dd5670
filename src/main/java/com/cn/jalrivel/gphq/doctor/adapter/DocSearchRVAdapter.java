/*
 * Shows stock search results as item_doc_search rows and reports taps by position through
 * OnItemClickListener. The name view is filled from getCodeone and the code view from getCodehead.
 * The adapter and its caller share one list: updateData empties and refills that same object, so a
 * position passed to the listener indexes the caller's list directly.
 */
package com.cn.jalrivel.gphq.doctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.hangqing.pojo.StockSearchDto;

import java.util.List;

/**
 * Search result rows for the stock doctor: name and code. updateData refills the caller's list,
 * which the activity indexes on a row tap.
 */
public class DocSearchRVAdapter extends RecyclerView.Adapter<DocSearchRVAdapter.ViewHolder> {
    private List<StockSearchDto> datas;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public DocSearchRVAdapter(Context context, List<StockSearchDto> stockSearchDtoList) {
        this.datas = stockSearchDtoList;
        this.context = context;
    }

    /**
     * The held list is cleared before copying, so the argument must be non-null and must be a
     * different list from the held one. An empty argument leaves no rows.
     */
    public void updateData(List<StockSearchDto> stockSearchDtoList) {
        this.datas.clear();
        this.datas.addAll(stockSearchDtoList);
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_doc_search, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.name.setText(datas.get(position).getCodeone());
        holder.code.setText(datas.get(position).getCodehead());
        // The position is read at tap time through getLayoutPosition. A listener must be set
        // before rows can be tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty here, but updateData still needs a non-null held list to
        // refill.
        return datas == null ? 0 : datas.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView code;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            code = (TextView) itemView.findViewById(R.id.code);
        }
    }
}
