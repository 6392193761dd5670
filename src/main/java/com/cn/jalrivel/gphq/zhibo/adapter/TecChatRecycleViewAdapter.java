/*
 * Shows a list of chat entries in a RecyclerView, each row filled with the entry's time, question
 * and reply texts. The adapter keeps the list it was constructed with, and updateData refills that
 * same list in place, so any caller holding it sees the new contents. A tap on a row goes to the
 * registered OnItemClickListener with the row's current layout position.
 */
package com.cn.jalrivel.gphq.zhibo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.zhibo.pojo.TecChatDto;

import java.util.List;

public class TecChatRecycleViewAdapter extends RecyclerView.Adapter<TecChatRecycleViewAdapter.ViewHolder> {
    private List<TecChatDto> tecChatDtoList;

    public TecChatRecycleViewAdapter(List<TecChatDto> data) {
        tecChatDtoList = data;
    }

    /**
     * Replaces the contents rather than the reference, then redraws every row, so the
     * constructor's list must be non-null and mutable.
     */
    public void updateData(List<TecChatDto> data) {
        tecChatDtoList.clear();
        tecChatDtoList.addAll(data);
        notifyDataSetChanged();
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_teacher_chat_rv, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.time.setText(tecChatDtoList.get(position).getTime());
        holder.ask.setText(tecChatDtoList.get(position).getAsk());
        holder.reply.setText(tecChatDtoList.get(position).getReply());

        // A new listener is attached on each bind. It reads getLayoutPosition at click time, so a
        // row that has moved since binding reports where it is now. setOnItemClickListener must
        // have been called before any tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = holder.getLayoutPosition();
                onItemClickListener.onItemClick(holder.itemView, pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return tecChatDtoList == null ? 0 : tecChatDtoList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView time;
        TextView ask;
        TextView reply;

        public ViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.time);
            ask = itemView.findViewById(R.id.ask);
            reply = itemView.findViewById(R.id.reply);
        }
    }
}
