/*
 * Shows a lecturer's past videos as tiles, each with a title and a cover loaded by Glide from
 * GlobStr.getImageUrl plus the image path. The list is shared with the caller and refilled in
 * place by updateData. Each tile reports both a tap and a long press to one listener, passing the
 * tile's layout position at the moment of the gesture.
 */
package com.cn.jalrivel.gphq.zhibo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.pojo.GlobStr;
import com.cn.jalrivel.gphq.zhibo.pojo.VideoDto;

import java.util.List;

/**
 * A lecturer's past videos as grid tiles: cover and title. updateData refills the caller's list.
 */
public class OldVideoRecycleViewAdapter extends RecyclerView.Adapter<OldVideoRecycleViewAdapter.ViewHolder> {
    private List<VideoDto> datas;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public OldVideoRecycleViewAdapter(Context context, List<VideoDto> data) {
        this.context = context;
        datas = data;
    }

    public void updateData(List<VideoDto> data) {
        // Clears the shared list before copying, so the argument must be a different list or the
        // result is empty.
        datas.clear();
        datas.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_old_video, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.title.setText(datas.get(position).getTitle());
        // Glide runs a new load on every bind into the recycled ImageView, so the cover follows
        // the row now bound.
        Glide.with(context).load(GlobStr.getImageUrl + datas.get(position).getBackImage()).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A listener must be set before any tile is tapped, because both handlers call it
                // directly.
                onItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                onItemClickListener.onItemLongClick(holder.itemView, holder.getLayoutPosition());
                // Returning true consumes the long press, so the tap handler does not also fire.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero tiles.
        return datas == null ? 0 : datas.size();
    }

    /**
     * One listener receives both gestures, so an implementation must also supply a long-press
     * handler.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.video_image);
            title = itemView.findViewById(R.id.video_title);
        }
    }
}
