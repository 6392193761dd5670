/*
 * Loads gold-stock entries from a fixed HTTP endpoint, either the whole list or a single page,
 * each on a new thread, and parses the reply into BaseResult. Results go to the IGoldStock view
 * from that worker thread. Unlike the expert presenter, every callback is skipped when the
 * inherited isActivityNoActive() returns true, so that request then ends with no callback at all.
 * A return code of 1 is success; otherwise an isException of 1 turns the content's string form
 * into the message, and anything else gets a fixed text.
 */
package com.cn.jalrivel.gphq.room.presenter;

import android.content.Context;

import com.cn.jalrivel.gphq.base.pojo.BaseResult;
import com.cn.jalrivel.gphq.base.presenter.BasePresenterImpl;
import com.cn.jalrivel.gphq.base.utils.OkHttpUtil;
import com.cn.jalrivel.gphq.room.pojo.GoldStockDto;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GoldStockPresenterImpl extends BasePresenterImpl implements IGoldStockPresenter {
    IGoldStock iGoldStock;

    public GoldStockPresenterImpl(Context mContext,IGoldStock iGoldStock) {
        super(mContext);
        this.iGoldStock = iGoldStock;
    }

    @Override
    public void getGoldStock() {
        new Thread(){
            @Override
            public void run() {
                BaseResult<List<GoldStockDto>> baseResult = new BaseResult<>();
                String url =  "http://203.0.113.18:8080/danceWithCow/is/operateGoldNews/listAll?";
                try {
                    String result = OkHttpUtil.getInstance().get(url);
                    baseResult = gson.fromJson(result,new TypeToken<BaseResult<List<GoldStockDto>>>(){}.getType());
                    // The check runs after the network call returns, so a request started earlier
                    // is dropped if the check has turned true by then.
                    if (!isActivityNoActive()){
                        if (baseResult.getReturnCode()==1){
                            iGoldStock.getGoodSus(baseResult.getContent());
                        }else {
                            if (baseResult.getIsException()==1){
                                // A null content makes toString throw, and the catch below then
                                // sends the fixed message, subject to the same activity check.
                                iGoldStock.getGoodFail(baseResult.getContent().toString());
                            }else {
                                iGoldStock.getGoodFail("获取失败");
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse and network failures are also dropped silently when the check is true.
                    if (!isActivityNoActive()){
                        iGoldStock.getGoodFail("获取失败");
                    }
                }
            }
        }.start();
    }

    @Override
    public void getGoldStockPage(final int currentPage, final int pageSize) {
        new Thread(){
            @Override
            public void run() {
                BaseResult<List<GoldStockDto>> baseResult = new BaseResult<>();
                // The query starts with "?&", e.g. page 2 of size 20 gives
                // "?&currentPage=2&pageSize=20".
                String url =  "http://203.0.113.18:8080/danceWithCow/is/operateGoldNews/listAllPage?"
                        +"&"+"currentPage"+"="+currentPage+"&"+"pageSize"+"="+pageSize;
                try {
                    String result = OkHttpUtil.getInstance().get(url);
                    baseResult = gson.fromJson(result,new TypeToken<BaseResult<List<GoldStockDto>>>(){}.getType());
                    // This behaves like getGoldStock, differing only in the paged URL.
                    if (!isActivityNoActive()){
                        if (baseResult.getReturnCode()==1){
                            iGoldStock.getGoodSus(baseResult.getContent());
                        }else {
                            if (baseResult.getIsException()==1){
                                iGoldStock.getGoodFail(baseResult.getContent().toString());
                            }else {
                                iGoldStock.getGoodFail("获取失败");
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception thrown by getGoodSus itself is also caught here and reported
                    // through getGoodFail.
                    if (!isActivityNoActive()){
                        iGoldStock.getGoodFail("获取失败");
                    }
                }
            }
        }.start();
    }

    /**
     * Called on the presenter's worker thread, and only while isActivityNoActive() is false.
     */
    public interface IGoldStock{
        void getGoodSus(List<GoldStockDto> goldStockDtoList);
        void getGoodFail(String error);
    }
}
