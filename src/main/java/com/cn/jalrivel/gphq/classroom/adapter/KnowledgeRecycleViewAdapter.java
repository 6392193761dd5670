/*
 * Binds each article in the held list to an item_knowledge row and forwards row taps to an
 * OnItemClickListener set by the caller. The title is shown as is, and the modify time goes
 * through MainUtils.changeLongToDate with the pattern "yyyy-MM-dd". The list is read only when a
 * row is bound, so changes the caller makes to it appear after the caller notifies the adapter.
 */
package com.cn.jalrivel.gphq.classroom.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.article.pojo.ArticleDetailDto;
import com.cn.jalrivel.gphq.base.utils.MainUtils;

import java.util.List;

/**
 * 股民学堂 article rows: title and modify date. Keeps the caller's list by reference.
 */
public class KnowledgeRecycleViewAdapter extends RecyclerView.Adapter<KnowledgeRecycleViewAdapter.ViewHolder> {
    private List<ArticleDetailDto> datas;
    private OnItemClickListener onItemClickListener;

    public KnowledgeRecycleViewAdapter(List<ArticleDetailDto> data) {
        datas = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_knowledge, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.title.setText(datas.get(position).getTitle());
        holder.date.setText(MainUtils.changeLongToDate(datas.get(position).getModifyTime(), "yyyy-MM-dd"));
        // The tap handler reads the position when the tap happens, through getLayoutPosition,
        // instead of capturing position, so a row that moved since binding reports where it sits
        // now. setOnItemClickListener must have been called before any row can be tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any articles arrive.
        return datas == null ? 0 : datas.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView date;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            date = (TextView) itemView.findViewById(R.id.date);
        }
    }
}
