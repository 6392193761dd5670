/*
 * Lists the lecturers the user follows, one item_focus row each. A row shows a picture loaded by
 * Glide from GlobStr.getImageUrl plus the image path, the title and position joined by "|", the
 * tags, and the last live time when it is known. The adapter shares the caller's list, and
 * updateData clears it and copies new entries in before redrawing. Rows get no click handling
 * here.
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
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.zhibo.pojo.MyLecturerDto;

import java.util.List;

/**
 * Followed lecturers as stored locally: picture, title and position, tags, last live time.
 * updateData refills the caller's list.
 */
public class FocusRvAdapter extends RecyclerView.Adapter<FocusRvAdapter.ViewHolder> {
    private List<MyLecturerDto> datas;
    private Context context;

    public FocusRvAdapter(Context context, List<MyLecturerDto> data) {
        this.context = context;
        datas = data;
    }

    public void updateData(List<MyLecturerDto> data) {
        // The argument must not be the held list itself, because clear would empty it before
        // addAll copies anything.
        datas.clear();
        datas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_focus, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyLecturerDto myLecturerDto = datas.get(position);
        // Title "Analyst" with position "Chief" shows as "Analyst|Chief". A null part appears as
        // the text "null".
        holder.title.setText(myLecturerDto.getTitle() + "|" + myLecturerDto.getPosition());
        holder.tags.setText(myLecturerDto.getTags());
        // A lecturer with no last live time gets empty text. Text is set on both branches so a
        // recycled row does not keep another lecturer's time.
        if (myLecturerDto.getLastLiveTime() == null) {
            holder.time.setText("");
        } else {
            holder.time.setText("上次直播:" + MainUtils.changeLongToDate(myLecturerDto.getLastLiveTime(), ""));
        }
        // The image base and the path are joined with nothing added between them, so the path must
        // fit directly after the base.
        Glide.with(context).load(GlobStr.getImageUrl + myLecturerDto.getBackImage()).into(holder.image);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, though updateData needs a non-null list.
        return datas == null ? 0 : datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        TextView tags;
        TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.focus_image);
            title = itemView.findViewById(R.id.focus_title);
            tags = itemView.findViewById(R.id.focus_tags);
            time = itemView.findViewById(R.id.focus_time);
        }
    }
}
