/*
 * Requests detail quotes for several stocks in one call and delivers the list to an
 * IStockArrayDetail listener. The caller passes a JSON string that getArrayStock appends to the
 * query as the one request parameter. A new thread then fetches the URL through the shared
 * OkHttpUtil and parses the reply into BaseResult<List<StockDetailDto>> with Gson. Unlike the
 * other presenters, it takes no Context and has no base class. Its callbacks run on the worker
 * thread.
 */
package com.cn.jalrivel.gphq.hangqing.presenter;

import com.cn.jalrivel.gphq.base.pojo.BaseResult;
import com.cn.jalrivel.gphq.base.utils.OkHttpUtil;
import com.cn.jalrivel.gphq.hangqing.pojo.StockDetailDto;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class StockArrayDetailPresenterImpl implements IStockArrayDetailPresenter {
    /**
     * This listener receives the outcome of each getArrayStock call and is set only in the
     * constructor.
     */
    IStockArrayDetail iStockArrayDetail;
    public StockArrayDetailPresenterImpl(IStockArrayDetail iStockArrayDetail) {
        this.iStockArrayDetail = iStockArrayDetail;
    }

    @Override
    public void getArrayStock(final String jsonString) {
        // Each call gets its own thread, so concurrent calls produce independent callbacks in no
        // fixed order.
        new Thread(){
            @Override
            public void run() {
                BaseResult<List<StockDetailDto>> rs = new BaseResult<List<StockDetailDto>>();
                OkHttpUtil okHttpUtil = OkHttpUtil.getInstance();
                try {
                    // jsonString is concatenated into the query as it is, with no encoding applied
                    // in this method.
                    String url = "http://203.0.113.10:8080/danceWithCow/is/sharesQuote/listShareDetial?sharesCodeVosJson="+jsonString;
                    String result = okHttpUtil.get(url);
                    Gson gson = new Gson();
                    // The TypeToken preserves the List<StockDetailDto> type so Gson creates typed
                    // elements.
                    rs = gson.fromJson(result, new TypeToken<BaseResult<List<StockDetailDto>>>() {}.getType());
                    // Code 1 means success, and a null content is turned into an empty list before
                    // the success callback.
                    if(rs.getReturnCode() == 1){
                        if(rs.getContent() == null){
                            iStockArrayDetail.getArrayDetailSus(new ArrayList<StockDetailDto>());
                        }else{
                            iStockArrayDetail.getArrayDetailSus(rs.getContent());
                        }
                    }else{
                        // When the exception flag is 1, the server's content is converted to text
                        // and passed on as the failure message.
                        if(rs.getIsException() == 1){
                            iStockArrayDetail.getArrayDetailFail(rs.getContent().toString());
                        }else{
                            iStockArrayDetail.getArrayDetailFail("获取失败");
                        }
                    }

                } catch (Exception e) {
                    // Errors from the network, from parsing or from a callback all end here with
                    // the fixed failure text.
                    e.printStackTrace();
                    iStockArrayDetail.getArrayDetailFail("获取失败");
                }
            }
        }.start();
    }
    /**
     * The success method gets the list of detail records and the fail method gets a message.
     */
    public interface IStockArrayDetail{
        void getArrayDetailSus(List<StockDetailDto> list);
        void getArrayDetailFail(String msg);
    }
}
