/*
 * Fetches batch match results on a new thread for each call. jsonStr goes into a GET query with
 * wantNum fixed at 1, and the inherited gson parses the body into BaseResult<List<SimilarKBDDto>>.
 * The outcome goes to the ISimilarKBD callback, which runs on that background thread, so listeners
 * must switch to the UI thread before touching views.
 */
package com.cn.jalrivel.gphq.similark.presenter;

import android.content.Context;

import com.cn.jalrivel.gphq.base.pojo.BaseResult;
import com.cn.jalrivel.gphq.base.presenter.BasePresenterImpl;
import com.cn.jalrivel.gphq.base.utils.OkHttpUtil;
import com.cn.jalrivel.gphq.similark.pojo.SimilarKBDDto;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SimilarKBDPresenterImpl extends BasePresenterImpl implements ISimilarKBDPresenter {
    ISimilarKBD iSimilarKBD;

    public SimilarKBDPresenterImpl(Context context, ISimilarKBD iSimilarKBD) {
        super(context);
        this.iSimilarKBD = iSimilarKBD;
    }

    @Override
    public void getSimilarKBD(final String jsonStr) {
        new Thread(){
            @Override
            public void run() {
                BaseResult<List<SimilarKBDDto>> baseResult = new BaseResult<>();
                String result = null;
                try {
                    result = OkHttpUtil.getInstance().get("http://203.0.113.1:8080/danceWithCow/is/shareSimilarKLineData/listTopNum?sharesCodeVosJson=" + jsonStr + "&wantNum=1");
                    baseResult = gson.fromJson(result, new TypeToken<BaseResult<List<SimilarKBDDto>>>(){}.getType());
                    // returnCode 1 means success, and null content becomes an empty list, so
                    // getSimilarKBDSus never receives null. isException 1 sends content's toString
                    // as the message; any other code sends the generic text.
                    if (baseResult.getReturnCode() == 1) {
                        if (baseResult.getContent() == null){
                            iSimilarKBD.getSimilarKBDSus(new ArrayList<SimilarKBDDto>());
                        }else {
                            iSimilarKBD.getSimilarKBDSus(baseResult.getContent());
                        }
                    } else if (baseResult.getIsException() == 1) {
                        iSimilarKBD.getSimilarKBDFail(baseResult.getContent().toString());
                    }else {
                        iSimilarKBD.getSimilarKBDFail("获取失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    iSimilarKBD.getSimilarKBDFail("获取失败");
                }
            }
        }.start();
    }

    public interface ISimilarKBD {
        void getSimilarKBDSus(List<SimilarKBDDto> data);

        void getSimilarKBDFail(String message);
    }
}
