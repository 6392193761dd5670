/*
 * Fetches one ZFFBDto from a fixed remote endpoint on a new thread and hands it to IZFFB. It
 * follows the same returnCode and isException rules as the list presenters, but its content is a
 * single object.
 */
package com.cn.jalrivel.gphq.hangqing.presenter;

import android.content.Context;

import com.cn.jalrivel.gphq.base.pojo.BaseResult;
import com.cn.jalrivel.gphq.base.presenter.BasePresenterImpl;
import com.cn.jalrivel.gphq.base.utils.OkHttpUtil;
import com.cn.jalrivel.gphq.hangqing.pojo.ZFFBDto;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class IZFFBPresenterImpl extends BasePresenterImpl implements IZFFBPresenter {

    IZFFB izffb;

    public IZFFBPresenterImpl(Context context, IZFFB izffb) {
        super(context);
        this.izffb = izffb;
    }

    @Override
    public void getZFFB() {
        new Thread(){
            @Override
            public void run() {
                BaseResult baseResult = new BaseResult();
                try {
                    String result = OkHttpUtil.getInstance().get("http://203.0.113.18:8080/danceWithCow/is/sharesQuote/listNormalZFFB");
                    // The type token names ZFFBDto as the content type, so Gson builds that object
                    // directly and the cast below matches it.
                    baseResult = new Gson().fromJson(result, new TypeToken<BaseResult<ZFFBDto>>() {}.getType());
                    if(baseResult.getReturnCode()==1){
                        // Null content yields a fresh ZFFBDto with id -1 and null counts rather
                        // than null, so callers can tell it apart by its id.
                        if(baseResult.getContent()==null){
                            izffb.getZffbSus(new ZFFBDto());
                        }else{
                            izffb.getZffbSus((ZFFBDto)baseResult.getContent());
                        }
                    }else{
                        if(baseResult.getIsException()==1){
                            izffb.getZffbFail(baseResult.getContent().toString());
                        }else{
                            izffb.getZffbFail("获取失败");
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    izffb.getZffbFail("获取失败");
                }
            }
        }.start();
    }


    public interface IZFFB{
        void getZffbSus(ZFFBDto zffbDto);
        void getZffbFail(String e);
    }

}
