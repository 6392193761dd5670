/*
 * Binds a list of picked stocks to item_niugu rows. Each row shows the stock's name and code
 * together with the quote DataThread holds for that stock. Quote fields are read only at bind
 * time, so prices change on screen only after the caller notifies the adapter again. A missing
 * quote puts placeholder text in both the price and change columns. Taps go to the listener given
 * to setOnItemClickListener, which must be set before the first tap because the click handler
 * calls it directly.
 */
package com.cn.jalrivel.gphq.niugu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.utils.DataThread;
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.hangqing.pojo.StockDetailDto;
import com.cn.jalrivel.gphq.niugu.pojo.NiuguDto;

import java.util.List;

/**
 * Rows of one pick list: name, code, and the live price and change read from DataThread. The
 * caller's list is held by reference, so its in-place sorts show after a notify.
 */
public class NiuguRVAdapter extends RecyclerView.Adapter<NiuguRVAdapter.ViewHolder> {
    private Context context;
    private List<NiuguDto> datas;
    /**
     * Text colours are resolved once in the constructor. red holds colorPrimary and green holds
     * R.color.green, and both the price and the change use them: red when tickdiff is zero or
     * above, green below zero.
     */
    int red;
    int green;

    public NiuguRVAdapter(Context context, List<NiuguDto> datas) {
        this.context = context;
        this.datas = datas;
        red = context.getResources().getColor(R.color.colorPrimary);
        green = context.getResources().getColor(R.color.green);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_niugu, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        NiuguDto niuguDto = datas.get(position);
        holder.name.setText(niuguDto.getCodeone());
        holder.code.setText(niuguDto.getCodehead());
        //最新价、涨跌幅（BaseFaceRVAdapter: 市盈率）
        StockDetailDto stockDetailDto = DataThread.getShareDataThread().getDataBy(niuguDto.getCodehead() + "_" + niuguDto.getNum());
        // The quote key is the code, an underscore, then the market number, so code 600000 in
        // market 1 looks up "600000_1". A null result takes the placeholder branch.
        if (stockDetailDto != null) {
            holder.price.setText(MainUtils.changeNumTo(stockDetailDto.getNow()));
            // A tickdiff of exactly 0 counts as rising and gets the red colour.
            holder.price.setTextColor(stockDetailDto.getTickdiff() >= 0 ? red : green);
        } else {
            holder.price.setText("-.--");
        }
        // The last column is filled through an overridable method, so a subclass can show another
        // figure there. Here it shows the change percentage.
        showValue(holder.value, stockDetailDto);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the row is tapped, not when it was bound, so it
                // matches the row as currently laid out.
                onItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
            }
        });
    }

    /** The last column: the change, in the price's colour. */
    protected void showValue(TextView value, StockDetailDto stockDetailDto) {
        // Same null rule as the price: with no quote the text becomes "-.--%" and the text colour
        // is left as it was.
        if (stockDetailDto != null) {
            value.setText(MainUtils.changeNumToPercent(stockDetailDto.getZf()));
            value.setTextColor(stockDetailDto.getTickdiff() >= 0 ? red : green);
        } else {
            value.setText("-.--%");
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, code, price, value;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            code = itemView.findViewById(R.id.code);
            price = itemView.findViewById(R.id.row_price);
            value = itemView.findViewById(R.id.row_value);
        }
    }

    /**
     * Null until setOnItemClickListener is called. Every row's click handler calls it without a
     * check.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
