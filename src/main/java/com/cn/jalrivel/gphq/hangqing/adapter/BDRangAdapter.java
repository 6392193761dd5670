/*
 * Fills ListView rows from a list of BDStockDto entries. Each row shows name, code with an
 * exchange suffix, price and percent. The colouring depends on a type fixed at construction.
 * Colours and button backgrounds are loaded once in the constructor and reused for every row. Rows
 * are recycled through a ViewHolder stored in the view's tag. updateData copies new entries into
 * the list passed in, so the caller's list changes as well.
 */
package com.cn.jalrivel.gphq.hangqing.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.hangqing.pojo.BDStockDto;
import com.cn.jalrivel.gphq.system.Logger;

import java.util.List;

public class BDRangAdapter extends BaseAdapter {
    private Context mContext;
    private List<BDStockDto> datas;
    /**
     * Colour scheme for all rows: 1 is red, 2 is green, 3 and 4 are black. Any other value sets no
     * colour, leaving whatever the layout or an earlier row left.
     */
    private int type;

    int red, green, black;

    Drawable blackBtn;
    Drawable redBtn;
    Drawable greenBtn;

    public BDRangAdapter(List<BDStockDto> datas, Context context, int type) {
        this.datas = datas;
        this.mContext = context;
        this.type = type;
        red = context.getResources().getColor(R.color.colorPrimary);
        green = context.getResources().getColor(R.color.green);
        black = context.getResources().getColor(R.color.black);

        blackBtn = context.getResources().getDrawable(R.drawable.btn_black);
        redBtn = context.getResources().getDrawable(R.drawable.btn_red);
        greenBtn = context.getResources().getDrawable(R.drawable.btn_green);

    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public BDStockDto getItem(int i) {
        // A position at or past the end of the list gives null instead of throwing.
        return datas != null && i < datas.size() ? datas.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        BDStockDto bdStockDto = getItem(i);
        Logger.i("TAG", "name=" + bdStockDto.getName());
        // A row is inflated only when there is no view to recycle. The holder kept in the tag
        // saves repeated findViewById calls on reused rows.
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_list_gp, null);
            viewHolder = new ViewHolder();
            viewHolder.name = (TextView) view.findViewById(R.id.name);
            viewHolder.code = (TextView) view.findViewById(R.id.code);
            viewHolder.price = (TextView) view.findViewById(R.id.price);
            viewHolder.percent = (TextView) view.findViewById(R.id.percent);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.price.setText(bdStockDto.getPrice());
        viewHolder.percent.setText(bdStockDto.getPercent());
        viewHolder.name.setText(bdStockDto.getName());
        // num 1 gives the suffix ".SH" and any other value ".SZ". For example, code 600000 with
        // num 1 shows "600000.SH".
        viewHolder.code.setText(bdStockDto.getCode() + "." + (bdStockDto.getNum() == 1 ? "SH" : "SZ"));

        // Colours are set on every bind because a recycled view keeps the colours of the row it
        // showed before.
        switch (type) {
            case 1:
                viewHolder.price.setTextColor(red);
                viewHolder.percent.setBackground(redBtn);
                break;
            case 2:
                viewHolder.price.setTextColor(green);
                viewHolder.percent.setBackground(greenBtn);
                break;
            case 3:
            case 4:
                viewHolder.price.setTextColor(black);
                viewHolder.percent.setBackground(blackBtn);
                break;
        }

        return view;
    }

    class ViewHolder {
        TextView name, code, price, percent;
    }

    public void updateData(List<BDStockDto> datas) {
        // Clears and refills the list given in the constructor rather than replacing the
        // reference, so anyone holding that list sees the new entries.
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }
}
