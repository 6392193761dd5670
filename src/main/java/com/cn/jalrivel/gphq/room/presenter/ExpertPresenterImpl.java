/*
 * Loads expert news from a fixed HTTP endpoint, either the whole list or a single page, each time
 * on a new thread. The JSON reply is parsed into BaseResult with the inherited gson. Results go to
 * the IExpert view on that worker thread, so the view has to switch to the UI thread itself. Any
 * return code other than 1 is a failure: when isException is 1 the content's string form is the
 * message, and otherwise a fixed text is used.
 */
package com.cn.jalrivel.gphq.room.presenter;

import android.content.Context;

import com.cn.jalrivel.gphq.base.pojo.BaseResult;
import com.cn.jalrivel.gphq.base.presenter.BasePresenterImpl;
import com.cn.jalrivel.gphq.base.utils.OkHttpUtil;
import com.cn.jalrivel.gphq.room.pojo.ExpertNewsDto;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ExpertPresenterImpl extends BasePresenterImpl implements IExpertPresenter {
    IExpert iExpert;

    public ExpertPresenterImpl(Context mContext,IExpert iExpert) {
        super(mContext);
        this.iExpert = iExpert;
    }

    @Override
    public void getExpertNews() {
        new Thread(){
            @Override
            public void run() {
                // This placeholder is replaced by the parsed result before it is read.
                BaseResult<List<ExpertNewsDto>> baseResult = new BaseResult<>();
                String url =  "http://203.0.113.18:8080/danceWithCow/is/operateExpertNews/listAll?";
                try {
                    String result = OkHttpUtil.getInstance().get(url);
                    baseResult = gson.fromJson(result,new TypeToken<BaseResult<List<ExpertNewsDto>>>(){}.getType());
                    // A returnCode of 1 means success.
                    if (baseResult.getReturnCode()==1){
                        iExpert.getExpertNewsSus(baseResult.getContent());
                    }else {
                        if (baseResult.getIsException()==1){
                            // If content is null here, toString throws and the catch below reports
                            // the fixed message instead.
                            iExpert.getExpertNewsFail(baseResult.getContent().toString());
                        }else {
                            iExpert.getExpertNewsFail("获取失败");
                        }
                    }
                } catch (Exception e) {
                    // Network, parse or null-result errors all end here with the generic
                    // message.
                    e.printStackTrace();
                    // The success and failure callbacks run inside the try, so an exception thrown
                    // by either of them also ends up here.
                    iExpert.getExpertNewsFail("获取失败");
                }
            }
        }.start();

    }

    @Override
    public void getExpertNewsPage(final int currentPage, final int pageSize) {
        new Thread(){
            @Override
            public void run() {
                BaseResult<List<ExpertNewsDto>> baseResult = new BaseResult<>();
                // For example, page 2 of size 20 gives "...listAllPage?currentPage=2&pageSize=20".
                String url =  "http://203.0.113.18:8080/danceWithCow/is/operateExpertNews/listAllPage?"
                        +"currentPage"+"="+currentPage+"&"+"pageSize"+"="+pageSize;
                try {
                    String result = OkHttpUtil.getInstance().get(url);
                    baseResult = gson.fromJson(result,new TypeToken<BaseResult<List<ExpertNewsDto>>>(){}.getType());
                    if (baseResult.getReturnCode()==1){
                        iExpert.getExpertNewsSus(baseResult.getContent());
                    }else {
                        if (baseResult.getIsException()==1){
                            iExpert.getExpertNewsFail(baseResult.getContent().toString());
                        }else {
                            iExpert.getExpertNewsFail("获取失败");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    iExpert.getExpertNewsFail("获取失败");
                }
            }
        }.start();
    }

    /**
     * Called on the presenter's worker thread with either the parsed list or an error message.
     */
    public interface IExpert{
        void getExpertNewsSus(List<ExpertNewsDto> expertNewsDtoList);
        void getExpertNewsFail(String error);
    }
}
