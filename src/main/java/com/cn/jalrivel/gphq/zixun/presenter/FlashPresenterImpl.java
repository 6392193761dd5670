/*
 * Fetches one page of flash news on a new thread for each call and reports to the IFlash given at
 * construction. The page number and page size go into the query string. The reply is parsed with
 * the inherited gson as a BaseResult holding a list, and a return code of 1 counts as success.
 * Callbacks run on that worker thread, so the receiver has to move to the UI thread itself.
 */
package com.cn.jalrivel.gphq.zixun.presenter;

import android.content.Context;

import com.cn.jalrivel.gphq.base.pojo.BaseResult;
import com.cn.jalrivel.gphq.base.pojo.GlobStr;
import com.cn.jalrivel.gphq.base.presenter.BasePresenterImpl;
import com.cn.jalrivel.gphq.base.utils.OkHttpUtil;
import com.cn.jalrivel.gphq.zixun.pojo.FlashNewsDto;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the flash news one page at a time, newest first, and reports to the IFlash listener on
 * the worker thread.
 */
public class FlashPresenterImpl extends BasePresenterImpl implements IFlashPresenter {

    IFlash iFlash;

    public FlashPresenterImpl(Context context, IFlash iFlash) {
        super(context);
        this.iFlash = iFlash;
    }

    public interface IFlash {
        void getFlashSus(List<FlashNewsDto> flashNewsDtos);

        void getFlashFail(String error);
    }

    @Override
    public void getFlashByPage(final int currentPage, final int pageSize) {
        new Thread() {
            @Override
            public void run() {
                BaseResult<List<FlashNewsDto>> baseResult = new BaseResult<>();
                try {
                    String ret = OkHttpUtil.getInstance().get(GlobStr.FlashPageUrl + "currentPage=" + currentPage + "&pageSize=" + pageSize);
                    baseResult = gson.fromJson(ret, new TypeToken<BaseResult<List<FlashNewsDto>>>() {
                    }.getType());
                    if (baseResult.getReturnCode() == 1) {
                        // A success with no content is still reported as a success, with an empty
                        // list. The caller's loading state therefore ends the same way.
                        if (baseResult.getContent() == null) {
                            iFlash.getFlashSus(new ArrayList<FlashNewsDto>());
                        } else {
                            iFlash.getFlashSus(baseResult.getContent());
                        }
                    } else {
                        iFlash.getFlashFail("获取失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    iFlash.getFlashFail("获取失败");
                }
            }
        }.start();
    }
}
