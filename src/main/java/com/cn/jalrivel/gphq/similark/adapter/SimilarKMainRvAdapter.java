/*
 * Binds SimilarKBDDto records to item_similark_main rows. Each row shows a 1-based rank, the
 * record's codeone, and the name and stars of topResults entry 0. It also shows two SimilarKView
 * charts, drawn from topResults entries 1 and 0. A see-more tap starts SimilarKRvActivity with the
 * record's codeone, codehead and num. updateData replaces the list contents in place and redraws.
 */
package com.cn.jalrivel.gphq.similark.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.similark.activity.SimilarKRvActivity;
import com.cn.jalrivel.gphq.similark.pojo.SimilarKBDDto;
import com.cn.jalrivel.gphq.similark.pojo.SimilarKDto;
import com.cn.jalrivel.gphq.similark.view.SimilarKView;

import java.util.List;

public class SimilarKMainRvAdapter extends RecyclerView.Adapter<SimilarKMainRvAdapter.ViewHolder> {

    private Context context;
    private List<SimilarKBDDto> datas;
    int red;
    int green;
    int black;

    Drawable blackBtn;
    Drawable redBtn;
    Drawable greenBtn;

    public SimilarKMainRvAdapter(Context context, List<SimilarKBDDto> datas) {
        this.context = context;
        this.datas = datas;
        red = context.getResources().getColor(R.color.colorPrimary);
        green = context.getResources().getColor(R.color.green);
        black = context.getResources().getColor(R.color.black);
        blackBtn = context.getResources().getDrawable(R.drawable.btn_black);
        redBtn = context.getResources().getDrawable(R.drawable.btn_red);
        greenBtn = context.getResources().getDrawable(R.drawable.btn_green);
    }

    /**
     * Clears the held list, refills it and redraws every row. The argument must be a different
     * list object: if the held list itself were passed, clear() would empty it before addAll()
     * reads it, leaving zero rows.
     */
    public void updateData(List<SimilarKBDDto> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_similark_main, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Adds 1 before the string concatenation, so position 0 shows "1".
        holder.position.setText(position + 1 + "");
        holder.nameSelf.setText(datas.get(position).getCodeone());
        // Each record needs at least two topResults. Index 0 feeds the B name, the stars and chart
        // B, and index 1 feeds the self chart and its label. A shorter list throws
        // IndexOutOfBoundsException here.
        holder.nameB.setText(datas.get(position).getTopResults().get(0).getName());
        // getStar() returns a Float that is unboxed for ==, so a null star throws. Only exactly 5
        // or 4 give that many stars; any other value, such as 4.5, shows three.
        if (datas.get(position).getTopResults().get(0).getStar() == 5){
            holder.star.setText("★★★★★");
        }else if (datas.get(position).getTopResults().get(0).getStar() == 4){
            holder.star.setText("★★★★");
        }else {
            holder.star.setText("★★★");
        }
        holder.similarKViewSelf.setData(datas.get(position).getTopResults().get(1).getkLineVoList());
        holder.similarKViewB.setData(datas.get(position).getTopResults().get(0).getkLineVoList());
        holder.similarKViewSelf.setShowName(datas.get(position).getTopResults().get(1).getName());
        holder.similarKViewB.setShowName(datas.get(position).getTopResults().get(0).getName());
        // Each bind sets a new listener, replacing the row's previous one. It captures the
        // bind-time position and reads datas only when tapped.
        holder.seeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SimilarKRvActivity.class);
                // SimilarKRvActivity must read these same keys: shareName carries codeone,
                // shareCode carries codehead and shareNum carries num.
                intent.putExtra("shareName", datas.get(position).getCodeone());
                intent.putExtra("shareCode", datas.get(position).getCodehead());
                intent.putExtra("shareNum", datas.get(position).getNum());
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameSelf, nameB, position, star, seeMore;
        SimilarKView similarKViewSelf, similarKViewB;

        public ViewHolder(View itemView) {
            super(itemView);
            position = (TextView) itemView.findViewById(R.id.position);
            nameSelf = (TextView) itemView.findViewById(R.id.name_self);
            nameB = (TextView) itemView.findViewById(R.id.name_bi);
            star = (TextView) itemView.findViewById(R.id.star);
            seeMore = (TextView) itemView.findViewById(R.id.see_more);
            similarKViewSelf = (SimilarKView) itemView.findViewById(R.id.similar_k_self);
            similarKViewB = (SimilarKView) itemView.findViewById(R.id.similar_k_bi);
        }
    }

}
