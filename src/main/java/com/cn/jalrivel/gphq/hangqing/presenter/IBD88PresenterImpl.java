/*
 * Fetches a list of StockDetailDto for getBD88 from a fixed remote endpoint on a new thread, with
 * no parameters, and reports through IBD88. On success the listener gets a list that is never
 * null; on failure it gets either the server's content text or a fixed message.
 */
package com.cn.jalrivel.gphq.hangqing.presenter;

import android.content.Context;

import com.cn.jalrivel.gphq.base.pojo.BaseResult;
import com.cn.jalrivel.gphq.base.presenter.BasePresenterImpl;
import com.cn.jalrivel.gphq.base.utils.OkHttpUtil;
import com.cn.jalrivel.gphq.hangqing.pojo.StockDetailDto;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class IBD88PresenterImpl extends BasePresenterImpl implements IBD88Presenter {

    IBD88 ibd88;

    public IBD88PresenterImpl(Context context, IBD88 ibd88) {
        super(context);
        this.ibd88 = ibd88;
    }

    @Override
    public void getBD88() {
        new Thread(){
            @Override
            public void run() {
                BaseResult baseResult = new BaseResult();
                try {
                    String result = OkHttpUtil.getInstance().get("http://203.0.113.18:8080/danceWithCow/is/sharesQuote/listShare88Bangdan");
                    baseResult = new Gson().fromJson(result, new TypeToken<BaseResult<List<StockDetailDto>>>() {}.getType());
                    // Only returnCode 1 counts as success, and null content is replaced by an
                    // empty list.
                    if(baseResult.getReturnCode()==1){
                        if(baseResult.getContent()==null){
                            ibd88.getBD88Sus(new ArrayList<StockDetailDto>());
                        }else{
                            ibd88.getBD88Sus((ArrayList<StockDetailDto>)baseResult.getContent());
                        }
                    }else{
                        // isException 1 means the content carries the message text; otherwise, and
                        // on any exception, the fixed message is sent.
                        if(baseResult.getIsException()==1){
                            ibd88.getBD88Fail(baseResult.getContent().toString());
                        }else{
                            ibd88.getBD88Fail("获取失败");
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    ibd88.getBD88Fail("获取失败");
                }
            }
        }.start();
    }


    /**
     * Both callbacks run on the worker thread, and an exception thrown in getBD88Sus is caught and
     * also reported to getBD88Fail.
     */
    public interface IBD88{
        void getBD88Sus(List<StockDetailDto> stockDetailDtoList);
        void getBD88Fail(String e);
    }

}
