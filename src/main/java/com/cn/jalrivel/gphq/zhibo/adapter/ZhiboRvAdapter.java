/*
 * Lists live rooms in a RecyclerView. Each row shows the room's status label, the start time when
 * it has not started, the title, viewer count and speaker, and a background image that Glide loads
 * from a server address built from the room's image id. updateData clears and refills the list
 * passed to the constructor, and a row tap goes to the listener with the row's layout position.
 * The constructor's Context is used only for the Glide request.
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
import com.cn.jalrivel.gphq.zhibo.pojo.ZhiboDto;

import java.util.List;

public class ZhiboRvAdapter extends RecyclerView.Adapter<ZhiboRvAdapter.ViewHolder> {
    private List<ZhiboDto> datas;
    private Context context;

    public ZhiboRvAdapter(Context context, List<ZhiboDto> data) {
        this.context = context;
        datas = data;
    }

    public void updateData(List<ZhiboDto> data) {
        datas.clear();
        datas.addAll(data);
        notifyDataSetChanged();
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_zhibo, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ZhiboDto zhiboDto = datas.get(position);
        // Status 0 shows the not-started label plus the next start time, 1 the live label and 2
        // the ended label, and both 1 and 2 clear the time. Any other value sets neither text, so
        // a recycled holder keeps what it showed before.
        switch (zhiboDto.getStatus()) {
            case 0:
                holder.zhiboBtn.setText("未开播");
                holder.time.setText("开播时间:" + zhiboDto.getNextStartTime());
                break;
            case 1:
                holder.zhiboBtn.setText("直播中");
                holder.time.setText("");
                break;
            case 2:
                holder.zhiboBtn.setText("已结束");
                holder.time.setText("");
                break;
        }
        holder.title.setText(zhiboDto.getRoomName());
        holder.seeNum.setText("观看人数：" + zhiboDto.getSeeNum());
        holder.name.setText("主讲人：" + zhiboDto.getName());
        // The id from getBackImage is appended unencoded as the picId query value.
        Glide.with(context).load("http://203.0.113.10:8080/danceWithCow/file/getPic?picId=" + zhiboDto.getBackImage()).into(holder.imageBack);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position is read at click time, and setOnItemClickListener must have been called
                // before the first tap.
                int pos = holder.getLayoutPosition();
                onItemClickListener.onItemClick(holder.itemView, pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageBack;
        TextView zhiboBtn;
        TextView title;
        TextView time;
        TextView seeNum;
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            imageBack = itemView.findViewById(R.id.zhibo_image);
            zhiboBtn = itemView.findViewById(R.id.zhibo_btn);
            title = itemView.findViewById(R.id.zhibo_title);
            time = itemView.findViewById(R.id.zhibo_time);
            seeNum = itemView.findViewById(R.id.zhibo_see);
            name = itemView.findViewById(R.id.zhibo_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
