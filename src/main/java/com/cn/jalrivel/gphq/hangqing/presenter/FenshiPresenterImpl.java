/*
 * Loads a list of FenshiDto for a code and num from a remote service on a new thread and reports
 * it through IFenshi, using the same returnCode and isException handling as the other
 * server-backed presenters here.
 */
package com.cn.jalrivel.gphq.hangqing.presenter;

import android.content.Context;

import com.cn.jalrivel.gphq.base.pojo.BaseResult;
import com.cn.jalrivel.gphq.base.presenter.BasePresenterImpl;
import com.cn.jalrivel.gphq.base.utils.OkHttpUtil;
import com.cn.jalrivel.gphq.hangqing.pojo.FenshiDto;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class FenshiPresenterImpl extends BasePresenterImpl implements IFenshiPresenter{

    IFenshi iFenshi;

    public FenshiPresenterImpl(Context context, IFenshi iFenshi){
        super(context);
        this.iFenshi = iFenshi;
    }

    @Override
    public void getFenshiByCodeAndNum(final String code, final int num) {
        new Thread(){
            @Override
            public void run() {
                BaseResult baseResult = new BaseResult();
                try {
                    String result = OkHttpUtil.getInstance().get("http://203.0.113.18:8080/danceWithCow/is/sharesZS/getShareZSDetail?codehead=" + code+"&num="+num);
                    baseResult = new Gson().fromJson(result, new TypeToken<BaseResult<List<FenshiDto>>>() {}.getType());
                    // returnCode 1 is success, and null content becomes an empty list, so the
                    // listener never receives null.
                    if(baseResult.getReturnCode()==1){
                        if(baseResult.getContent()==null){
                            iFenshi.getFenshiSus(new ArrayList<FenshiDto>());
                        }else{
                            iFenshi.getFenshiSus((ArrayList<FenshiDto>)baseResult.getContent());
                        }
                    }else{
                        // With isException 1 the content text is passed on as the message; if that
                        // content is null, the toString call throws and the catch sends the fixed
                        // message instead.
                        if(baseResult.getIsException()==1){
                            iFenshi.getFenshiFail(baseResult.getContent().toString());
                        }else{
                            iFenshi.getFenshiFail("获取失败");
                        }
                    }
                }catch (Exception e){
                    // Network and parse errors end here with the same fixed message as a plain
                    // failure.
                    e.printStackTrace();
                    iFenshi.getFenshiFail("获取失败");
                }
            }
        }.start();
    }

    public interface IFenshi{
        void getFenshiSus(List<FenshiDto> fenshiDtoList);
        void getFenshiFail(String e);
    }

}
