/*
 * Binds SimilarKDto results to item_similark rows: a chart of the daily K list, the name, a code
 * formatted by MainUtils.changeCode, a percent change and a star string. The percent compares
 * closes at list indices 59 and 74. It is coloured red when the change is zero or positive and
 * green when negative.
 */
package com.cn.jalrivel.gphq.similark.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.hangqing.pojo.KDto;
import com.cn.jalrivel.gphq.similark.pojo.SimilarKDto;
import com.cn.jalrivel.gphq.similark.view.SimilarKView;

import java.util.List;

public class SimilarKRVAdapter extends RecyclerView.Adapter<SimilarKRVAdapter.ViewHolder> {


    private Context context;
    private List<SimilarKDto> datas;

    int red;
    int green;
    int black;

    public SimilarKRVAdapter(Context context, List<SimilarKDto> datas) {
        this.context = context;
        this.datas = datas;
        red = context.getResources().getColor(R.color.colorPrimary);
        green = context.getResources().getColor(R.color.green);
        black = context.getResources().getColor(R.color.black);
    }

    /**
     * Refills the held list in place and redraws. Pass a different list object, since clearing
     * first would empty the held list if it were the argument.
     */
    public void updateData(List<SimilarKDto> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_similark, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.similarKView.setData(datas.get(position).getkLineVoList());
        holder.name.setText(datas.get(position).getName());
        holder.code.setText(MainUtils.changeCode(datas.get(position).getCodeKey()));
        // The change is (close[74] - close[59]) / close[59], so the list must hold at least 75
        // entries. For example, closes of 10.0 and 11.0 give 0.1, which is handed to
        // MainUtils.changeNumToPercent.
        holder.percent.setText(MainUtils.changeNumToPercent((datas.get(position).getkLineVoList().get(74).getClose() - datas.get(position).getkLineVoList().get(59).getClose()) / datas.get(position).getkLineVoList().get(59).getClose()));
        // Only the sign of the difference picks the colour, so an unchanged close counts as a rise
        // and shows red.
        if (datas.get(position).getkLineVoList().get(74).getClose() - datas.get(position).getkLineVoList().get(59).getClose() >= 0) {
            holder.percent.setTextColor(red);
        } else {
            holder.percent.setTextColor(green);
        }
        // Exactly 5 or 4 picks that many stars and any other value shows three. A null Float
        // throws on unboxing.
        if (datas.get(position).getStar() == 5) {
            holder.star.setText("★★★★★");
        } else if (datas.get(position).getStar() == 4) {
            holder.star.setText("★★★★");
        } else {
            holder.star.setText("★★★");
        }
    }

    @Override
    public int getItemCount() {
        // Reports one row fewer than the list holds, so the last element is never bound; for
        // example, 11 results show 10 rows. The empty check keeps the count at 0 rather than -1.
        return datas.size() == 0 ? 0 : datas.size() - 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, code, percent, star;
        SimilarKView similarKView;

        public ViewHolder(View itemView) {
            super(itemView);
            similarKView = (SimilarKView) itemView.findViewById(R.id.similar_k);
            name = (TextView) itemView.findViewById(R.id.name);
            code = (TextView) itemView.findViewById(R.id.code);
            percent = (TextView) itemView.findViewById(R.id.percent);
            star = (TextView) itemView.findViewById(R.id.star);
        }
    }
}
