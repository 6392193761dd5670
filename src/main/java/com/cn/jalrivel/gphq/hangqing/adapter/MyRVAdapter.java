/*
 * Binds the user's saved stocks (MyStockDto) to item_list_gp rows, pairing each one with a live
 * quote looked up in the shared DataThread by code and num. The quote is read only during binding,
 * so new prices appear only after the caller notifies the adapter. Colours and drawables are
 * resolved once in the constructor. Taps go to an optional OnItemClickListener.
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
import com.cn.jalrivel.gphq.base.utils.DataThread;
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.hangqing.pojo.MyStockDto;
import com.cn.jalrivel.gphq.hangqing.pojo.StockDetailDto;

import java.util.List;

/**
 * My stocks: name and code from the database, price and change from DataThread's latest quote
 * (key code_num). "--" until the first quote arrives.
 */
public class MyRVAdapter extends RecyclerView.Adapter<MyRVAdapter.ViewHolder> {
    private List<MyStockDto> datas;
    private Context context;

    /**
     * black and blackBtn mark a row with no quote yet; red and green follow the quote's tickdiff.
     */
    int red, green, black;
    Drawable redBtn, greenBtn, blackBtn;

    public MyRVAdapter(Context context, List<MyStockDto> datas) {
        this.datas = datas;
        this.context = context;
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
        MyStockDto myStockDto = datas.get(position);
        holder.name.setText(myStockDto.getStockName());
        holder.code.setText(myStockDto.getStockCode());
        // The key joins code and num with an underscore: code 600000 with num 1 looks up
        // "600000_1". A stock whose num does not match any stored key finds no quote and stays at
        // "--".
        StockDetailDto dto = DataThread.getShareDataThread().getDataBy(myStockDto.getStockCode() + "_" + myStockDto.getStockNum());
        // Both branches set the text, colour and background, because a recycled holder may still
        // show another stock's quote.
        if (dto == null) {
            holder.price.setText("--");
            holder.percent.setText("--");
            holder.price.setTextColor(black);
            holder.percent.setBackground(blackBtn);
        } else {
            // A tickdiff of 0 counts as up and shows red.
            boolean up = dto.getTickdiff() >= 0;
            holder.price.setText(MainUtils.changeNumTo(dto.getNow()));
            holder.percent.setText(MainUtils.changeNumToPercent(dto.getZf()));
            holder.price.setTextColor(up ? red : green);
            holder.percent.setBackground(up ? redBtn : greenBtn);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional, and the position is read at tap time through
                // getLayoutPosition.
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

    /**
     * This is null until setOnItemClickListener is called, and it is checked on every tap.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
