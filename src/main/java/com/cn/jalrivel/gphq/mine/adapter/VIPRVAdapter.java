/*
 * Shows a list of VIP services in a RecyclerView, one row per VipDto, and takes each row's service
 * name from a parallel string array at the same position. The row's status code sets its label,
 * its checkbox and its text colour. Tapping a row whose status is not 2 asks the presenter to
 * register the logged-in user's mobile number for that row's service id. The adapter passes itself
 * to the presenter as the IVip callback.
 */
package com.cn.jalrivel.gphq.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.application.MyApplication;
import com.cn.jalrivel.gphq.mine.pojo.VipDto;
import com.cn.jalrivel.gphq.mine.presenter.IVipPresenter;
import com.cn.jalrivel.gphq.mine.presenter.VipPresenterImpl;

import java.util.List;

public class VIPRVAdapter extends RecyclerView.Adapter<VIPRVAdapter.ViewHolder> implements VipPresenterImpl.IVip {
    private Context context;
    /**
     * datas and titleArray are read at the same index. titleArray needs at least as many entries
     * as datas, or binding throws ArrayIndexOutOfBoundsException.
     */
    private List<VipDto> datas;
    private String[] titleArray;//服务名称
    int red;
    int black;

    IVipPresenter iVipPresenter;

    public VIPRVAdapter(Context context, List<VipDto> datas, String[] titleArray) {
        this.datas = datas;
        this.context = context;
        this.titleArray = titleArray;
        // The colours are resolved once here rather than on every bind. black colours the text of
        // each row whose status is not 2.
        red = context.getResources().getColor(R.color.colorPrimary);
        black = context.getResources().getColor(R.color.black);
        iVipPresenter = new VipPresenterImpl(context, this);
    }

    /**
     * Replaces the contents in place, so the list given to the constructor changes too if the
     * caller still holds it. Passing that same list here would clear it before copying and leave
     * it empty. notifyDataSetChanged then redraws every row.
     */
    public void updateData(List<VipDto> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        CheckBox check;
        TextView state;
        LinearLayout func;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            check = itemView.findViewById(R.id.check);
            state = itemView.findViewById(R.id.state);
            func = itemView.findViewById(R.id.func);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_list_vip, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.name.setText(titleArray[position]);


        // Status 0 and any unknown value show the apply label, 1 shows the applied label, and 2
        // shows the activated label. For example, status 5 falls to default and reads like 0.
        switch (datas.get(position).getStatus()) {
            case 0:
                holder.state.setText("申请开通");
                break;
            case 1:
                holder.state.setText("已申请");
                break;
            case 2:
                holder.state.setText("已开通");
                break;
            default:
                holder.state.setText("申请开通");
                break;
        }

        // Both branches set the checkbox and both colours, because a recycled holder keeps
        // whatever the row it showed before had set.
        if (datas.get(position).getStatus() == 2) {
            holder.check.setChecked(true);
            holder.name.setTextColor(Color.RED);
            holder.state.setTextColor(Color.RED);
        } else {
            holder.check.setChecked(false);
            holder.name.setTextColor(black);
            holder.state.setTextColor(black);
        }

        holder.func.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only activated rows (status 2) ignore taps, so status 0 and 1 both send a
                // request. getUserDto is dereferenced here, so a logged-in user is needed.
                if (datas.get(position).getStatus() != 2) {
                    iVipPresenter.registerVip(MyApplication.getInstance().getUserDto().getMobile(), datas.get(position).getServiceId());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void getVipListSus(List<VipDto> vipDtoList) {
    }

    @Override
    public void getVipListFail(String error) {
    }

    @Override
    public void registerVipSus() {
    }

    @Override
    public void registerVipFail(String error) {
    }
}
