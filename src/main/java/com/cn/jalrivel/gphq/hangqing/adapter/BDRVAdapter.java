/*
 * Binds ranking entries (BDStockDto) to item_list_gp rows. The colours come from the type given at
 * construction, not from each row's values, so the whole list uses one scheme. Price and percent
 * arrive as text and are shown unformatted, while the code gets a market suffix chosen by num.
 * Colours and drawables are resolved once in the constructor. Taps go to an optional
 * OnItemClickListener with the row's current layout position.
 */
package com.cn.jalrivel.gphq.hangqing.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.hangqing.pojo.BDStockDto;

import java.util.List;

/**
 * Ranking rows (name, code with market, price, percent). type 1 (涨幅) is red, 2 (跌幅) green,
 * 3 and 4 (振幅, 换手率) black, like BDRangAdapter.
 */
public class BDRVAdapter extends RecyclerView.Adapter<BDRVAdapter.ViewHolder> {
    private List<BDStockDto> datas;
    private Context context;
    private int type;

    /**
     * There are three colour/background pairs, and onBindViewHolder picks one by type for every
     * row.
     */
    int red, green, black;
    Drawable redBtn, greenBtn, blackBtn;

    public BDRVAdapter(Context context, List<BDStockDto> datas, int type) {
        // Shares the caller's list, which the caller refills and then notifies.
        this.datas = datas;
        this.context = context;
        this.type = type;
        red = context.getResources().getColor(R.color.colorPrimary);
        green = context.getResources().getColor(R.color.green);
        black = context.getResources().getColor(R.color.black);
        redBtn = context.getResources().getDrawable(R.drawable.btn_red);
        greenBtn = context.getResources().getDrawable(R.drawable.btn_green);
        blackBtn = context.getResources().getDrawable(R.drawable.btn_black);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_list_gp, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        BDStockDto bdStockDto = datas.get(position);
        holder.name.setText(bdStockDto.getName());
        // num 1 means Shanghai and any other value means Shenzhen. Code 600000 with num 1 shows
        // "600000.SH"; with num 2 it shows "600000.SZ".
        holder.code.setText(bdStockDto.getCode() + "." + (bdStockDto.getNum() == 1 ? "SH" : "SZ"));
        holder.price.setText(bdStockDto.getPrice());
        holder.percent.setText(bdStockDto.getPercent());
        // type is the same for every row, so all rows in one list share a colour. Any type other
        // than 1 or 2, including 3, 4 and unknown values, falls to black. Each branch sets both
        // the text colour and the background, so a recycled row is fully overwritten.
        switch (type) {
            case 1:
                holder.price.setTextColor(red);
                holder.percent.setBackground(redBtn);
                break;
            case 2:
                holder.price.setTextColor(green);
                holder.percent.setBackground(greenBtn);
                break;
            default:
                holder.price.setTextColor(black);
                holder.percent.setBackground(blackBtn);
                break;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional; without one, a tap does nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null.
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, code, price, percent;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            code = (TextView) itemView.findViewById(R.id.code);
            price = (TextView) itemView.findViewById(R.id.price);
            percent = (TextView) itemView.findViewById(R.id.percent);
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
