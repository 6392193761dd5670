/*
 * Lists search results, at most twenty. Each row has a name, a code and a button that adds the
 * stock to, or removes it from, the user's saved stocks through MyStockManager. The button's icon
 * and its click both build a MyStockDto from the row's num, codeone and codehead, then ask
 * MyStockManager whether it exists, so the icon and the action agree. Row taps go to the listener
 * given to setOnItemClickListener, which has to be set before any row is tapped.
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
import com.cn.jalrivel.gphq.base.database.MyStockManager;
import com.cn.jalrivel.gphq.base.xutils.exception.DbException;
import com.cn.jalrivel.gphq.hangqing.pojo.MyStockDto;
import com.cn.jalrivel.gphq.hangqing.pojo.StockSearchDto;

import java.util.List;

public class SearchRVAdapter extends RecyclerView.Adapter<SearchRVAdapter.ViewHolder> {
    private List<StockSearchDto> datas;
    private Context context;

    /**
     * add is shown for stocks not yet saved, sub for stocks already saved.
     */
    Drawable add, sub;

    public SearchRVAdapter(Context context, List<StockSearchDto> stockSearchDtoList) {
        this.datas = stockSearchDtoList;
        this.context = context;
        add = context.getResources().getDrawable(R.drawable.drawable_add_my);
        sub = context.getResources().getDrawable(R.drawable.drawable_sub_my);
    }

    public void updateData(List<StockSearchDto> stockSearchDtoList) {
        // Refilled in place, so the activity's list stays the same object and its indexes match
        // the adapter's rows.
        this.datas.clear();
        this.datas.addAll(stockSearchDtoList);
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(
                R.layout.item_list_search, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.name.setText(datas.get(position).getCodeone());
        holder.code.setText(datas.get(position).getCodehead());

        StockSearchDto stockSearchDto = datas.get(position);

        // num is stored as text, so num 1 becomes "1".
        MyStockDto myStockDto = new MyStockDto();
        myStockDto.setStockNum("" + stockSearchDto.getNum());
        myStockDto.setStockName(stockSearchDto.getCodeone());
        myStockDto.setStockCode(stockSearchDto.getCodehead());

        // isExist is queried on every bind, so the icon follows the saved state each time the row
        // is drawn.
        if (MyStockManager.isExist(myStockDto)) {
            holder.btn.setBackground(sub);
        } else {
            holder.btn.setBackground(add);
        }

        // Toggle the stock in the user's own list
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row is read again at click time, using the position captured when the row
                // was bound.
                StockSearchDto stockSearchDto = datas.get(position);

                MyStockDto myStockDto = new MyStockDto();
                myStockDto.setStockNum("" + stockSearchDto.getNum());
                myStockDto.setStockName(stockSearchDto.getCodeone());
                myStockDto.setStockCode(stockSearchDto.getCodehead());
                try {

                    // A DbException is printed and goes no further. The refresh below still runs.
                    if (MyStockManager.isExist(myStockDto)) {
                        MyStockManager.delete(myStockDto);
                    } else {
                        MyStockManager.insert(myStockDto);
                    }

                } catch (DbException e) {
                    e.printStackTrace();
                }
                // Rebinds every visible row so the clicked row's icon shows the new saved state.
                notifyDataSetChanged();
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The layout position is read at click time rather than the position captured at
                // bind.
                int pos = holder.getLayoutPosition();
                onItemClickListener.onItemClick(holder.itemView, pos);
            }
        });
    }


    @Override
    public int getItemCount() {
        // Caps the list at 20 rows. With 35 results, only the first 20 are shown.
        return datas.size() <= 20 ? datas.size() : 20;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView code;
        TextView btn;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            code = (TextView) itemView.findViewById(R.id.code);
            btn = (TextView) itemView.findViewById(R.id.btn_do);
        }
    }

    /**
     * SearchActivity sets this in its setListener.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
