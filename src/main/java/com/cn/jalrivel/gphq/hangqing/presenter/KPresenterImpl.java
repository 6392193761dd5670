/*
 * Loads K data as KDto lists for a code, num and lineType in two modes, each on its own thread
 * against a different remote endpoint. getKPageBy asks for page 1 with 90 entries and reports
 * through the fast callbacks; getKByCodeAndNumAndLineType asks without any page limit and reports
 * through the slow callbacks. On success both pass fuquan back, so the listener can tell which
 * fuquan setting a list belongs to. Each outcome also prints a trace line to standard output.
 */
package com.cn.jalrivel.gphq.hangqing.presenter;

import android.content.Context;

import com.cn.jalrivel.gphq.base.pojo.BaseResult;
import com.cn.jalrivel.gphq.base.presenter.BasePresenterImpl;
import com.cn.jalrivel.gphq.base.utils.OkHttpUtil;
import com.cn.jalrivel.gphq.hangqing.pojo.KDto;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class KPresenterImpl extends BasePresenterImpl implements IKPresenter{

    /**
     * Listener for both modes; the two request types may run at the same time and complete in
     * either order.
     */
    IK k;

    public KPresenterImpl(Context context, IK k){
        super(context);
        this.k = k;
    }

    /**
     * Full fetch: no page or count limit is sent, and results go only to getSlowKSus or
     * getSlowKFail.
     */
    @Override
    public void getKByCodeAndNumAndLineType(final String code, final int num, final int lineType,final int fuquan) {
        new Thread(){
            @Override
            public void run() {
                BaseResult baseResult = new BaseResult();
                try {
                    System.out.println("---"+fuquan+"-getslowk:"+lineType);
                    // fuquan 1 sends BTG=true and any other value sends BTG=false; for example,
                    // fuquan 0 with lineType 2 ends the query in linetype=2&BTG=false.
                    String result = OkHttpUtil.getInstance().get("http://203.0.113.18:8080/danceWithCow/is/sharesKLine/listAllKLineData?codehead=" + code + "&num=" + num + "&linetype=" + lineType + "&BTG="+(fuquan==1?"true":"false"));
                    baseResult = new Gson().fromJson(result, new TypeToken<BaseResult<List<KDto>>>() {}.getType());
                    // On success, null content becomes an empty list that is still tagged with the
                    // requested fuquan.
                    if(baseResult.getReturnCode()==1){
                        if(baseResult.getContent()==null){
                            System.out.println("---"+fuquan+"-getslowksus:"+lineType);
                            k.getSlowKSus(new ArrayList<KDto>(),fuquan);
                        }else{
                            System.out.println("---"+fuquan+"-getslowksus:"+lineType);
                            k.getSlowKSus((ArrayList<KDto>)baseResult.getContent(),fuquan);
                        }
                    }else{
                        // With isException 1 the content text is the failure message; fuquan is
                        // not passed with failures, so the listener cannot tell from the arguments
                        // alone which request failed.
                        if(baseResult.getIsException()==1){
                            System.out.println("---"+fuquan+"-getslowkfail:"+lineType);
                            k.getSlowKFail(baseResult.getContent().toString());
                        }else{
                            System.out.println("---"+fuquan+"-getslowkfail:"+lineType);
                            k.getSlowKFail("获取失败");
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    System.out.println("---"+fuquan+"-getslowkfail:"+lineType);
                    k.getSlowKFail("获取失败");
                }
            }
        }.start();
    }

    /**
     * Paged fetch: pageNo is fixed at 1 and wantNum at 90, so each call asks for a first page of
     * 90 entries, and results go only to the fast callbacks.
     */
    @Override
    public void getKPageBy(final String code, final int num, final int lineType, final int fuquan) {
        new Thread(){
            @Override
            public void run() {
                BaseResult baseResult = new BaseResult();
                try {
                    System.out.println("---"+fuquan+"-getfastk:"+lineType);
                    String result = OkHttpUtil.getInstance().get("http://203.0.113.18:8080/danceWithCow/is/sharesKLine/listAllKLineDataNewPage?codehead=" + code + "&num=" + num + "&linetype=" + lineType + "&pageNo=1&wantNum=90&BTG="+(fuquan==1?"true":"false"));
                    baseResult = new Gson().fromJson(result, new TypeToken<BaseResult<List<KDto>>>() {}.getType());
                    if(baseResult.getReturnCode()==1){
                        if(baseResult.getContent()==null){
                            System.out.println("---"+fuquan+"-getfastksus:"+lineType);
                            k.getFastKSus(new ArrayList<KDto>(),fuquan);
                        }else{
                            System.out.println("---"+fuquan+"-getfastksus:"+lineType);
                            k.getFastKSus((ArrayList<KDto>)baseResult.getContent(),fuquan);
                        }
                    }else{
                        if(baseResult.getIsException()==1){
                            System.out.println("---"+fuquan+"-getfastkfail:"+lineType);
                            k.getFastKFail(baseResult.getContent().toString());
                        }else{
                            System.out.println("---"+fuquan+"-getfastkfail:"+lineType);
                            k.getFastKFail("获取失败");
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    System.out.println("---"+fuquan+"-getfastkfail:"+lineType);
                    k.getFastKFail("获取失败");
                }
            }
        }.start();
    }

    /**
     * The fast callbacks serve getKPageBy and the slow ones serve getKByCodeAndNumAndLineType; all
     * four run on worker threads.
     */
    public interface IK{
        void getFastKSus(List<KDto> kDtoList,int fuquan);
        void getSlowKSus(List<KDto> kDtoList,int fuquan);
        void getFastKFail(String e);
        void getSlowKFail(String e);
    }

}
