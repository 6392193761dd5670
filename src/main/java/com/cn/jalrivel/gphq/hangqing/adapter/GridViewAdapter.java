/*
 * Shows up to six StockDetailDto entries in a grid. Each cell has a name, the current price, the
 * change and the change percent, formatted by MainUtils. The three numbers are coloured by the
 * sign of the change: red at zero or above, green below. Cells are recycled through a ViewHolder
 * kept in the view's tag.
 */
package com.cn.jalrivel.gphq.hangqing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.hangqing.pojo.StockDetailDto;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {

    private Context context;
    private List<StockDetailDto> stockDetailDtoList;
    private LayoutInflater inflater;
    /**
     * Kept as a field but reset on every getView call, so it only ever holds the holder of the
     * cell being bound.
     */
    ViewHolder viewHolder;
    int red, green;

    public GridViewAdapter(Context context, List<StockDetailDto> stockDetailDtoList) {
        this.context = context;
        this.stockDetailDtoList = stockDetailDtoList;
        this.inflater = LayoutInflater.from(context);
        red = context.getResources().getColor(R.color.colorPrimary);
        green = context.getResources().getColor(R.color.green);
    }

    @Override
    public int getCount() {
        // Caps the grid at six cells. A list of 9 shows items 0 to 5, and a list of 4 shows all
        // four.
        return stockDetailDtoList.size() <= 6 ? stockDetailDtoList.size() : 6;
    }

    @Override
    public Object getItem(int i) {
        return stockDetailDtoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        viewHolder = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            // With null as the parent, the layout attributes on the root of item_detail_gridview
            // are not applied.
            view = inflater.inflate(R.layout.item_detail_gridview, null);
            viewHolder.name = (TextView) view.findViewById(R.id.title);
            viewHolder.up = (TextView) view.findViewById(R.id.up);
            viewHolder.price = (TextView) view.findViewById(R.id.price);
            viewHolder.percent = (TextView) view.findViewById(R.id.percent);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.name.setText(stockDetailDtoList.get(i).getName());
        viewHolder.price.setText(MainUtils.changeNumTo(stockDetailDtoList.get(i).getNow()));
        viewHolder.up.setText(MainUtils.changeNumTo(stockDetailDtoList.get(i).getTickdiff()));
        viewHolder.percent.setText(MainUtils.changeNumToPercent(stockDetailDtoList.get(i).getZf()));
        // A change of exactly 0 counts as rising and shows in red. Both branches set all three
        // colours, so a recycled cell never keeps a stale colour.
        if (stockDetailDtoList.get(i).getTickdiff() >= 0) {
            viewHolder.price.setTextColor(red);
            viewHolder.up.setTextColor(red);
            viewHolder.percent.setTextColor(red);
        } else {
            viewHolder.price.setTextColor(green);
            viewHolder.up.setTextColor(green);
            viewHolder.percent.setTextColor(green);
        }
        return view;
    }

    public final class ViewHolder {
        TextView name, up, price, percent;

    }
}
