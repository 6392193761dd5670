/*
 * Loads a list of new-stock entries from a fixed endpoint without blocking the caller, and reports
 * the result to an INewStock listener. getNewStock spawns a thread that GETs through the shared
 * OkHttpUtil and parses the JSON into BaseResult<List<NewStockDto>> with Gson. It then routes the
 * outcome by return code and exception flag to one of the listener's two methods. Those callbacks
 * run on the spawned thread.
 */
package com.cn.jalrivel.gphq.hangqing.presenter;

import android.content.Context;

import com.cn.jalrivel.gphq.base.pojo.BaseResult;
import com.cn.jalrivel.gphq.base.presenter.BasePresenterImpl;
import com.cn.jalrivel.gphq.base.utils.OkHttpUtil;
import com.cn.jalrivel.gphq.hangqing.pojo.NewStockDto;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class NewStockPresenterImpl extends BasePresenterImpl implements INewStockPresenter{
    /**
     * This listener is fixed at construction and shared by every request this presenter starts.
     */
    INewStock iNewStock;
    public NewStockPresenterImpl(Context mContext,INewStock iNewStock) {
        super(mContext);
        this.iNewStock = iNewStock;
    }

    @Override
    public void getNewStock() {
        // A new thread per call, with no guard against repeated calls, so two calls give two
        // independent requests and two sets of callbacks.
        new Thread(){
            @Override
            public void run() {
                BaseResult<List<NewStockDto>> rs = new BaseResult<List<NewStockDto>>();
                OkHttpUtil okHttpUtil = OkHttpUtil.getInstance();
                try {
                    String url = "http://203.0.113.10:8080/danceWithCow/is/sharesCalendar/listAll?";
                    String result = okHttpUtil.get(url);
                    Gson gson = new Gson();
                    // The TypeToken subclass carries the full generic type, so each list element
                    // is built as a NewStockDto.
                    rs = gson.fromJson(result, new TypeToken<BaseResult<List<NewStockDto>>>() {}.getType());
                    // With return code 1 a missing list becomes an empty ArrayList, so the
                    // listener sees "no entries" rather than null.
                    if(rs.getReturnCode() == 1){
                        if(rs.getContent() == null){
                            iNewStock.getNewStockSus(new ArrayList<NewStockDto>());
                        }else{
                            iNewStock.getNewStockSus(rs.getContent());
                        }
                    }else{
                        // An exception flag of 1 forwards the server's content, via toString, as
                        // the message; any other value sends the fixed failure text.
                        if(rs.getIsException() == 1){
                            iNewStock.getNewStockFail(rs.getContent().toString());
                        }else{
                            iNewStock.getNewStockFail("获取失败");
                        }
                    }

                } catch (Exception e) {
                    // This catches network, parse and callback errors alike; each one results in
                    // the same fixed failure text.
                    e.printStackTrace();
                    iNewStock.getNewStockFail("获取失败");
                }
            }
        }.start();
    }

    /**
     * The success method receives the list and the fail method receives a message.
     */
    public interface INewStock{
        void getNewStockSus(List<NewStockDto> list);
        void getNewStockFail(String msg);
    }
}
