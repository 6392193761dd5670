/*
 * Fetches a list of price records from a fixed server endpoint and hands the outcome to the
 * IMoneyWhere listener given at construction. getMoneyWhere starts a background thread that
 * performs an HTTP GET through the shared OkHttpUtil instance. Gson then parses the body into a
 * BaseResult wrapping a list, and the code picks the success or failure callback from its return
 * code. The callbacks run on that worker thread, not on the caller's thread.
 */
package com.cn.jalrivel.gphq.hangqing.presenter;

import android.content.Context;

import com.cn.jalrivel.gphq.base.pojo.BaseResult;
import com.cn.jalrivel.gphq.base.presenter.BasePresenterImpl;
import com.cn.jalrivel.gphq.base.utils.OkHttpUtil;
import com.cn.jalrivel.gphq.hangqing.pojo.MoneyWhereDto;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class MoneyWherePresenterImpl extends BasePresenterImpl implements IMoneyWherePresenter {
    /**
     * Set once in the constructor, this listener receives the outcome of every getMoneyWhere call.
     */
    IMoneyWhere iMoneyWhere;
    public MoneyWherePresenterImpl(Context mContext,IMoneyWhere iMoneyWhere) {
        super(mContext);
        this.iMoneyWhere = iMoneyWhere;
    }

    @Override
    public void getMoneyWhere() {
        // Each call starts its own thread, so overlapping calls run at the same time and their
        // callbacks can arrive in any order.
        new Thread(){
            @Override
            public void run() {
                BaseResult<List<MoneyWhereDto>> rs = new BaseResult<List<MoneyWhereDto>>();
                OkHttpUtil okHttpUtil = OkHttpUtil.getInstance();
                try {
                    String url = "http://203.0.113.10:8080/danceWithCow/is/sharesPrice/listAllPriceData";
                    String result = okHttpUtil.get(url);
                    Gson gson = new Gson();
                    // The anonymous TypeToken keeps the generic element type, so Gson builds
                    // MoneyWhereDto items instead of untyped maps. If the body parses to null, the
                    // next line throws and the catch reports failure.
                    rs = gson.fromJson(result, new TypeToken<BaseResult<List<MoneyWhereDto>>>() {}.getType());
                    // A return code of 1 means success. A null content is then replaced by an
                    // empty list, so the success callback never receives null.
                    if(rs.getReturnCode() == 1){
                        if(rs.getContent() == null){
                            iMoneyWhere.getMoneyWhereSus(new ArrayList<MoneyWhereDto>());
                        }else{
                            iMoneyWhere.getMoneyWhereSus(rs.getContent());
                        }
                    }else{
                        // When the server flags an exception, its content text becomes the
                        // message; otherwise the fixed failure text is sent.
                        if(rs.getIsException() == 1){
                            iMoneyWhere.getMoneyWhereFail(rs.getContent().toString());
                        }else{
                            iMoneyWhere.getMoneyWhereFail("获取失败");
                        }
                    }

                } catch (Exception e) {
                    // Any exception from the network, parsing or a callback ends here and produces
                    // the fixed failure text.
                    e.printStackTrace();
                    iMoneyWhere.getMoneyWhereFail("获取失败");
                }
            }
        }.start();

    }

    /**
     * The caller implements this pair: the success method gets the parsed list and the fail method
     * gets a message string.
     */
    public interface IMoneyWhere{
        void getMoneyWhereSus(List<MoneyWhereDto> list);
        void getMoneyWhereFail(String msg);
    }
}
