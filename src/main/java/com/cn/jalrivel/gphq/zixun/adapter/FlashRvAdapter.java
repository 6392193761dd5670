package com.cn.jalrivel.gphq.zixun.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.zixun.pojo.FlashNewsDto;

import java.util.List;

/**
 * One row per flash news item, newest first. The first item of each day also shows the day, so
 * the list reads as groups by day.
 */
public class FlashRvAdapter extends RecyclerView.Adapter<FlashRvAdapter.ViewHolder> {

    private Context context;
    private List<FlashNewsDto> datas;

    public FlashRvAdapter(Context context, List<FlashNewsDto> datas) {
        this.context = context;
        this.datas = datas;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView date;
        TextView time;
        TextView title;
        TextView content;

        ViewHolder(View itemView) {
            super(itemView);
            date = (TextView) itemView.findViewById(R.id.date);
            time = (TextView) itemView.findViewById(R.id.time);
            title = (TextView) itemView.findViewById(R.id.title);
            content = (TextView) itemView.findViewById(R.id.content);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_flash, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FlashNewsDto dto = datas.get(position);
        String day = MainUtils.changeTimeToYMD(dto.getPublishTime());
        // A day header opens each group: the first row, and every row whose day differs from the
        // row above.
        if (position == 0 || !day.equals(MainUtils.changeTimeToYMD(datas.get(position - 1).getPublishTime()))) {
            holder.date.setVisibility(View.VISIBLE);
            holder.date.setText(day + " " + MainUtils.dateToWeek(day));
        } else {
            holder.date.setVisibility(View.GONE);
        }
        holder.time.setText(MainUtils.changeLongToDate(dto.getPublishTime(), "HH:mm"));
        holder.title.setText(dto.getTitle());
        holder.content.setText(dto.getContent());
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }
}
