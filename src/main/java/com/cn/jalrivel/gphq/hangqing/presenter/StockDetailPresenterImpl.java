/*
 * Fetches the detail record for a single stock, identified by a code and a number, and reports it
 * to an IStockDetail listener. getStockByCodeAndNum builds the query from both arguments and
 * starts a thread that GETs it through the shared OkHttpUtil. Gson then parses the reply into
 * BaseResult<StockDetailDto>, a single object rather than a list. The outcome goes to the success
 * or failure callback on that worker thread.
 */
package com.cn.jalrivel.gphq.hangqing.presenter;

import android.content.Context;

import com.cn.jalrivel.gphq.base.pojo.BaseResult;
import com.cn.jalrivel.gphq.base.presenter.BasePresenterImpl;
import com.cn.jalrivel.gphq.base.utils.OkHttpUtil;
import com.cn.jalrivel.gphq.hangqing.pojo.StockDetailDto;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class StockDetailPresenterImpl extends BasePresenterImpl implements IStockDetailPresenter {
    /**
     * This listener receives every detail result and is assigned once in the constructor.
     */
    IStockDetail iStockDetail;
    public StockDetailPresenterImpl(Context mContext,IStockDetail iStockDetail) {
        super(mContext);
        this.iStockDetail = iStockDetail;
    }

    @Override
    public void getStockByCodeAndNum(final String code, final int num) {
        // A fresh thread per call, so repeated calls overlap and may report back in any order.
        new Thread(){
            @Override
            public void run() {
                BaseResult<StockDetailDto> rs = new BaseResult<StockDetailDto>();
                OkHttpUtil okHttpUtil = OkHttpUtil.getInstance();
                try {
                    // Both values are appended directly, with no encoding: code "ab" and num 12
                    // give the query "codehead=ab&num=12".
                    String url = "http://203.0.113.10:8080/danceWithCow/is/sharesQuote/getShareDetial?codehead="+code+"&num="+num;
                    String result = okHttpUtil.get(url);
                    Gson gson = new Gson();
                    rs = gson.fromJson(result, new TypeToken<BaseResult<StockDetailDto>>() {}.getType());
                    // On return code 1 a null content is replaced by a new, empty StockDetailDto,
                    // so the success callback never receives null.
                    if(rs.getReturnCode() == 1){
                        if(rs.getContent() == null){
                            iStockDetail.getStockDetailSus(new StockDetailDto());
                        }else{
                            iStockDetail.getStockDetailSus(rs.getContent());
                        }
                    }else{
                        // A server-flagged exception forwards its content text as the message;
                        // otherwise the fixed failure text is sent.
                        if(rs.getIsException() == 1){
                            iStockDetail.getStockDetailFail(rs.getContent().toString());
                        }else{
                            iStockDetail.getStockDetailFail("获取失败");
                        }
                    }

                } catch (Exception e) {
                    // Any exception inside the try, including a null parse result, reaches here
                    // and is reported as the fixed failure text.
                    e.printStackTrace();
                    iStockDetail.getStockDetailFail("获取失败");
                }
            }
        }.start();
    }

    /**
     * The success method gets one detail object and the fail method gets a message.
     */
    public interface IStockDetail{
        void getStockDetailSus(StockDetailDto dto);
        void getStockDetailFail(String msg);
    }
}
