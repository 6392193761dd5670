/*
 * Fetches a list of VideoDto from a server address and reports the outcome through the IVideo
 * callbacks. Each request runs on a new thread. Both public entry points build the final address
 * and pass it to load. load does the GET through OkHttpUtil, parses the reply with the inherited
 * gson into a BaseResult, and chooses success or failure from returnCode and isException. The
 * callbacks run on that worker thread, so receivers must switch to the UI thread before touching
 * views.
 */
package com.cn.jalrivel.gphq.zhibo.presenter;

import android.content.Context;

import com.cn.jalrivel.gphq.base.pojo.BaseResult;
import com.cn.jalrivel.gphq.base.presenter.BasePresenterImpl;
import com.cn.jalrivel.gphq.base.utils.OkHttpUtil;
import com.cn.jalrivel.gphq.zhibo.pojo.VideoDto;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads video lists; results come back on the worker thread through IVideo.
 */
public class VideoPresenterImpl extends BasePresenterImpl implements IVideoPresenter {

    IVideo iVideo;

    public VideoPresenterImpl(Context context, IVideo iVideo) {
        super(context);
        this.iVideo = iVideo;
    }

    public interface IVideo {
        void getVideoListSus(List<VideoDto> videoDtoList);
        void getVideoListFail(String error);
    }

    @Override
    public void getVideoByUrl(final String url) {
        new Thread() {
            @Override
            public void run() {
                load(url);
            }
        }.start();
    }

    /**
     * 分页: the url ends with "?" or "&", the page parameters are appended.
     */
    @Override
    public void getVideoByPageUrl(final String url, final int currentPage, final int pageSize) {
        new Thread() {
            @Override
            public void run() {
                // Example: url "…/list?", currentPage 2 and pageSize 10 give the request
                // "…/list?currentPage=2&pageSize=10".
                load(url + "currentPage=" + currentPage + "&pageSize=" + pageSize);
            }
        }.start();
    }

    private void load(String url) {
        BaseResult<Object> baseResult = new BaseResult<Object>();
        try {
            String result = OkHttpUtil.getInstance().get(url);
            baseResult = gson.fromJson(result, new TypeToken<BaseResult<List<VideoDto>>>() {}.getType());
            // No callback is made at all while context is null.
            if (context != null) {
                // returnCode 1 means success; a null content is turned into an empty list, so the
                // success callback never receives null.
                if (baseResult.getReturnCode() == 1) {
                    if (baseResult.getContent() == null) {
                        iVideo.getVideoListSus(new ArrayList<VideoDto>());
                    } else {
                        iVideo.getVideoListSus((ArrayList<VideoDto>) baseResult.getContent());
                    }
                } else if (baseResult.getIsException() == 1) {
                    // When the server flags an exception, its content becomes the error text; a
                    // null content here would throw, end in the catch below and be reported as
                    // 获取失败.
                    iVideo.getVideoListFail(baseResult.getContent().toString());
                } else {
                    iVideo.getVideoListFail("获取失败");
                }
            }
        } catch (Exception e) {
            // Network errors and JSON parse failures end here and are reported with the same text
            // as other failures.
            e.printStackTrace();
            if (context != null) {
                iVideo.getVideoListFail("获取失败");
            }
        }
    }
}
