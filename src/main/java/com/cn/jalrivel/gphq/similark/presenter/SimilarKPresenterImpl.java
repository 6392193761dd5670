/*
 * Fetches the match list for one code on a new thread for each call. code and num go into a GET
 * query, and the inherited gson parses the body into BaseResult<List<SimilarKDto>>. The ISimilarK
 * callback then gets either the list or a message. Callbacks fire on the background thread, so
 * listeners must post to the UI thread before touching views.
 */
package com.cn.jalrivel.gphq.similark.presenter;

import android.content.Context;

import com.cn.jalrivel.gphq.base.pojo.BaseResult;
import com.cn.jalrivel.gphq.base.presenter.BasePresenterImpl;
import com.cn.jalrivel.gphq.base.utils.OkHttpUtil;
import com.cn.jalrivel.gphq.similark.pojo.SimilarKDto;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SimilarKPresenterImpl extends BasePresenterImpl implements ISimilarKPresenter {
    ISimilarK iSimilarK;

    public SimilarKPresenterImpl(Context context, ISimilarK iSimilarK) {
        super(context);
        this.iSimilarK = iSimilarK;
    }

    @Override
    public void getSimilarKBy(final String code, final int num) {
        new Thread(){
            @Override
            public void run() {
                BaseResult<List<SimilarKDto>> baseResult = new BaseResult<>();
                String result = null;
                try {
                    result = OkHttpUtil.getInstance().get("http://203.0.113.1:8080/danceWithCow/is/shareSimilarKLineData/getTop10?codehead=" + code + "&num=" + num);
                    baseResult = gson.fromJson(result, new TypeToken<BaseResult<List<SimilarKDto>>>(){}.getType());
                    // returnCode 1 succeeds and null content becomes an empty list. isException 1
                    // passes content's toString as the message; any other code sends the generic
                    // message.
                    if (baseResult.getReturnCode() == 1) {
                        if (baseResult.getContent() == null){
                            iSimilarK.getSimilarKSus(new ArrayList<SimilarKDto>());
                        }else {
                            iSimilarK.getSimilarKSus(baseResult.getContent());
                        }
                    } else if (baseResult.getIsException() == 1) {
                        iSimilarK.getSimilarKFail(baseResult.getContent().toString());
                    }else {
                        iSimilarK.getSimilarKFail("获取失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    iSimilarK.getSimilarKFail("获取失败");
                }
            }
        }.start();
    }

    public interface ISimilarK {
        void getSimilarKSus(List<SimilarKDto> data);

        void getSimilarKFail(String message);
    }
}
