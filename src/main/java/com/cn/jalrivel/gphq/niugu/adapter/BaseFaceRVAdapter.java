package com.cn.jalrivel.gphq.niugu.adapter;

import android.content.Context;
import android.widget.TextView;

import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.hangqing.pojo.StockDetailDto;
import com.cn.jalrivel.gphq.niugu.pojo.NiuguDto;

import java.util.List;

/**
 * Rows of the P/E list: the pick list's rows, with the live P/E (市盈率) read from DataThread in the
 * last column instead of the change.
 */
public class BaseFaceRVAdapter extends NiuguRVAdapter {

    public BaseFaceRVAdapter(Context context, List<NiuguDto> datas) {
        super(context, datas);
    }

    @Override
    protected void showValue(TextView value, StockDetailDto stockDetailDto) {
        value.setText(stockDetailDto != null ? MainUtils.changeNumTo(stockDetailDto.getSyl()) : "-.--");
    }
}
