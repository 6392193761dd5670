/*
 * Loads the home notice list from a remote endpoint on a fresh thread and reports it to the
 * IHomeNotice listener given at construction. The JSON reply is parsed with the inherited gson
 * into a BaseResult of HomeNotice items. A successful reply with no content becomes an empty list,
 * so the success callback is never handed null.
 */
package com.cn.jalrivel.gphq.main.presenter;

import android.content.Context;

import com.cn.jalrivel.gphq.base.pojo.BaseResult;
import com.cn.jalrivel.gphq.base.presenter.BasePresenterImpl;
import com.cn.jalrivel.gphq.base.utils.OkHttpUtil;
import com.cn.jalrivel.gphq.main.pojo.HomeNotice;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class HomeNoticePresenterImpl extends BasePresenterImpl implements IHomeNoticePresenter{

    /**
     * Listener for both outcomes. It is called from the worker thread, not from the caller's
     * thread.
     */
    IHomeNotice iHomeNotice;

    public HomeNoticePresenterImpl(Context context,IHomeNotice iHomeNotice) {
        super(context);
        this.iHomeNotice = iHomeNotice;
    }

    public interface IHomeNotice {
        void getHomeNoticeSus(List<HomeNotice> dto);

        void getHomeNoticeFail(String info);
    }

    /**
     * Each call starts a separate thread, so repeated calls can finish, and call back, in any
     * order.
     */
    public void getHomeNotice(){
        new Thread(){
            @Override
            public void run() {
                BaseResult<List<HomeNotice>> baseResult = new BaseResult<>();
                try {
                    String ret = OkHttpUtil.getInstance().get("http://203.0.113.10:8080/danceWithCow/is/homeNotice/listAll");
                    baseResult = gson.fromJson(ret, new TypeToken<BaseResult<List<HomeNotice>>>() {
                    }.getType());
                    if (baseResult.getReturnCode() == 1) {
                        // A return code of 1 with null content still counts as success, and an
                        // empty list is sent in its place.
                        if(baseResult.getContent() == null){
                            iHomeNotice.getHomeNoticeSus(new ArrayList<HomeNotice>());
                        }else {
                            iHomeNotice.getHomeNoticeSus(baseResult.getContent());
                        }
                    } else if (baseResult.getIsException() == 1) {
                        // The content is turned into text with toString. If it is null, the
                        // exception is caught below and the fixed failure message is sent instead.
                        iHomeNotice.getHomeNoticeFail(baseResult.getContent().toString());
                    } else {
                        iHomeNotice.getHomeNoticeFail("获取失败");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    iHomeNotice.getHomeNoticeFail("获取失败");
                }
            }
        }.start();
    }

}
