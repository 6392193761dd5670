/*
 * Fetches live rooms as ZhiboDto from an address the caller gives and reports through IZhibo, on a
 * new thread per call. The steps match the video presenter: GET through OkHttpUtil, parse with the
 * inherited gson into BaseResult, then returnCode 1 gives success, with an empty list in place of
 * a null content. isException 1 passes the server's content on as the error text, and any other
 * reply gives a fixed message. Callbacks run on the worker thread and only while context is
 * non-null.
 */
package com.cn.jalrivel.gphq.zhibo.presenter;

import android.content.Context;

import com.cn.jalrivel.gphq.base.pojo.BaseResult;
import com.cn.jalrivel.gphq.base.presenter.BasePresenterImpl;
import com.cn.jalrivel.gphq.base.utils.OkHttpUtil;
import com.cn.jalrivel.gphq.zhibo.pojo.ZhiboDto;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads live rooms; results come back on the worker thread through IZhibo.
 */
public class ZhiboPresenterImpl extends BasePresenterImpl {

    IZhibo iZhibo;

    public ZhiboPresenterImpl(Context context, IZhibo iZhibo) {
        super(context);
        this.iZhibo = iZhibo;
    }

    public interface IZhibo {
        void getZhiboSus(List<ZhiboDto> zhiboDtoList);
        void getZhiboFail(String error);
    }

    /**
     * The url is requested exactly as given; no paging parameters are appended.
     */
    public void getZhiboBy(final String url) {
        new Thread() {
            @Override
            public void run() {
                BaseResult<Object> baseResult = new BaseResult<Object>();
                try {
                    String result = OkHttpUtil.getInstance().get(url);
                    baseResult = gson.fromJson(result, new TypeToken<BaseResult<List<ZhiboDto>>>() {}.getType());
                    if (context != null) {
                        if (baseResult.getReturnCode() == 1) {
                            if (baseResult.getContent() == null) {
                                iZhibo.getZhiboSus(new ArrayList<ZhiboDto>());
                            } else {
                                iZhibo.getZhiboSus((ArrayList<ZhiboDto>) baseResult.getContent());
                            }
                        } else if (baseResult.getIsException() == 1) {
                            iZhibo.getZhiboFail(baseResult.getContent().toString());
                        } else {
                            iZhibo.getZhiboFail("获取失败");
                        }
                    }
                } catch (Exception e) {
                    // Any I/O or parse failure is reported as 获取失败.
                    e.printStackTrace();
                    if (context != null) {
                        iZhibo.getZhiboFail("获取失败");
                    }
                }
            }
        }.start();
    }
}
