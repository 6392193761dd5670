/*
 * Binds sector quotes (StockDetailDto) to item_list_gp rows and reports both taps and long presses
 * through one OnItemClickListener. Price and change go through MainUtils.changeNumTo and
 * changeNumToPercent. The colour resources are resolved once in the constructor, and each bind
 * picks one pair of them from the sign of tickdiff. The list is the caller's object and is read
 * only at bind time.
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
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.hangqing.pojo.StockDetailDto;

import java.util.List;

/**
 * Sector rows: name, code, latest point and change, red when tickdiff is 0 or more, else green.
 */
public class BD88RVAdapter extends RecyclerView.Adapter<BD88RVAdapter.ViewHolder> {
    private List<StockDetailDto> datas;
    private Context context;

    /**
     * These are resolved once in the constructor, so onBindViewHolder only chooses between them.
     */
    int red, green;
    Drawable redBtn, greenBtn;

    public BD88RVAdapter(Context context, List<StockDetailDto> datas) {
        this.datas = datas;
        this.context = context;
        red = context.getResources().getColor(R.color.colorPrimary);
        green = context.getResources().getColor(R.color.green);
        redBtn = context.getResources().getDrawable(R.drawable.btn_red);
        greenBtn = context.getResources().getDrawable(R.drawable.btn_green);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_list_gp, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        StockDetailDto dto = datas.get(position);
        holder.name.setText(dto.getName());
        holder.code.setText(dto.getCode());
        holder.price.setText(MainUtils.changeNumTo(dto.getNow()));
        holder.percent.setText(MainUtils.changeNumToPercent(dto.getZf()));
        // A tickdiff of exactly 0 counts as up, so 0 gives red text and redBtn. Both the text
        // colour and the background are set on every bind, so a recycled row never keeps the
        // previous stock's colours.
        boolean up = dto.getTickdiff() >= 0;
        holder.price.setTextColor(up ? red : green);
        holder.percent.setBackground(up ? redBtn : greenBtn);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            }
        });
        // Returning true consumes the long press, so lifting the finger does not also fire the
        // click listener above. The press is consumed even when no listener is set.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemLongClick(holder.itemView, holder.getLayoutPosition());
                }
                return true;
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
     * This stays null until it is set. Both the tap and long-press paths check it, so rows can be
     * touched before a listener is attached.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
