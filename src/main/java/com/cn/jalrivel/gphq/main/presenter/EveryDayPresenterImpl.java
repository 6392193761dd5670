/*
 * Fetches the list of daily stock entries from a remote endpoint and hands the outcome to the
 * IEveryDay listener given at construction, either as one list or one page at a time. Each request
 * runs on its own new thread. The reply is parsed with the inherited gson into a BaseResult that
 * wraps a list of EveryDayStockDto. A return code of 1 delivers that list, and every other
 * outcome, including any exception, goes to the failure callback.
 */
package com.cn.jalrivel.gphq.main.presenter;

import android.content.Context;

import com.cn.jalrivel.gphq.base.pojo.BaseResult;
import com.cn.jalrivel.gphq.base.presenter.BasePresenterImpl;
import com.cn.jalrivel.gphq.base.utils.OkHttpUtil;
import com.cn.jalrivel.gphq.hangqing.pojo.EveryDayStockDto;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class EveryDayPresenterImpl extends BasePresenterImpl implements IEveryDayPresenter{

    /**
     * Listener for both outcomes. Its callbacks run on the worker thread that made the request,
     * not on the thread that called the presenter.
     */
    IEveryDay iEveryDay;

    public EveryDayPresenterImpl(Context context,IEveryDay iEveryDay) {
        super(context);
        this.iEveryDay = iEveryDay;
    }

    /**
     * The success callback gets the parsed content with no null check, so it can receive null when
     * the reply carries no content. The failure callback gets a message string.
     */
    public interface IEveryDay{
        void getEveryDaySus(List<EveryDayStockDto> dto);
        void getEveryDayFail(String fail);
    }

    @Override
    public void getEveryDayStock() {
        new Thread(){
            @Override
            public void run() {
                // Placeholder that the parsed result replaces. Its initial value is never read,
                // because the catch block does not look at it.
                BaseResult<List<EveryDayStockDto>> baseResult = new BaseResult<>();
                try {
                    String ret = OkHttpUtil.getInstance().get("http://203.0.113.10:8080/danceWithCow/is/homeGoldShare/listAll?");
                    baseResult = gson.fromJson(ret, new TypeToken<BaseResult<List<EveryDayStockDto>>>() {
                    }.getType());
                    if (baseResult.getReturnCode() == 1) {
                        iEveryDay.getEveryDaySus(baseResult.getContent());
                    } else if (baseResult.getIsException() == 1) {
                        // The server flagged an exception, so its content is passed on as text via
                        // toString. If the content is null, this throws, and the catch below sends
                        // the fixed message instead.
                        iEveryDay.getEveryDayFail(baseResult.getContent().toString());
                    } else {
                        iEveryDay.getEveryDayFail("获取失败");
                    }
                }catch (Exception e){
                    // Network, parsing and null-access errors all end here. The listener gets only
                    // the fixed message, and the detail goes to the stack trace.
                    e.printStackTrace();
                    iEveryDay.getEveryDayFail("获取失败");
                }
            }
        }.start();
    }

    @Override
    public void getEveryDayStockByPage(final int currentPage,final int pageSize) {
        new Thread(){
            @Override
            public void run() {
                BaseResult<List<EveryDayStockDto>> baseResult = new BaseResult<>();
                try {
                    // Both values are appended to the query as plain numbers. For example,
                    // currentPage 2 and pageSize 20 give "?currentPage=2&pageSize=20".
                    String ret = OkHttpUtil.getInstance().get("http://203.0.113.10:8080/danceWithCow/is/homeGoldShare/listAllPage?currentPage="+currentPage+"&pageSize="+pageSize);
                    baseResult = gson.fromJson(ret, new TypeToken<BaseResult<List<EveryDayStockDto>>>() {
                    }.getType());
                    if (baseResult.getReturnCode() == 1) {
                        iEveryDay.getEveryDaySus(baseResult.getContent());
                    } else if (baseResult.getIsException() == 1) {
                        iEveryDay.getEveryDayFail(baseResult.getContent().toString());
                    } else {
                        iEveryDay.getEveryDayFail("获取失败");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    iEveryDay.getEveryDayFail("获取失败");
                }
            }
        }.start();
    }
}
