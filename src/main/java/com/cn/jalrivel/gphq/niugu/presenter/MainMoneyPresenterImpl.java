/*
 * Fetches the main-money list over HTTP on a new thread, parses it with the inherited Gson into a
 * BaseResult of MainMoneyDto, and reports to the IMainMoney receiver given to the constructor. The
 * callbacks run on that worker thread, so the receiver must move any UI work to the main thread
 * itself.
 */
package com.cn.jalrivel.gphq.niugu.presenter;

import android.content.Context;

import com.cn.jalrivel.gphq.base.pojo.BaseResult;
import com.cn.jalrivel.gphq.base.presenter.BasePresenterImpl;
import com.cn.jalrivel.gphq.base.utils.OkHttpUtil;
import com.cn.jalrivel.gphq.niugu.pojo.MainMoneyDto;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class MainMoneyPresenterImpl extends BasePresenterImpl implements IMainMoneyPresenter {

    IMainMoney iMainMoney;

    public MainMoneyPresenterImpl(Context context, IMainMoney iMainMoney) {
        super(context);
        this.iMainMoney = iMainMoney;
    }

    @Override
    public void getMainMoney() {
        new Thread() {
            @Override
            public void run() {
                BaseResult<List<MainMoneyDto>> data = new BaseResult<>();
                try {
                    String result = OkHttpUtil.getInstance().get("http://203.0.113.1:8080/danceWithCow/is/sharesPrice/listAllPriceData");
                    data = gson.fromJson(result, new TypeToken<BaseResult<List<MainMoneyDto>>>() {
                    }.getType());
                    if (data.getReturnCode() == 1) {
                        // A successful reply with null content becomes an empty list, so
                        // getMainMoneySus never receives null.
                        if (data.getContent() == null) {
                            iMainMoney.getMainMoneySus(new ArrayList<MainMoneyDto>());
                        } else {
                            iMainMoney.getMainMoneySus(data.getContent());
                        }
                    } else {
                        // On failure, an isException of 1 passes the content's toString as the
                        // error text; otherwise a fixed message is sent.
                        if (data.getIsException() == 1) {
                            iMainMoney.getMainMoneyFail(data.getContent().toString());
                        } else {
                            iMainMoney.getMainMoneyFail("获取失败");
                        }
                    }
                } catch (Exception e) {
                    // Network, parse and callback exceptions all land here, so an exception thrown
                    // inside getMainMoneySus still triggers getMainMoneyFail.
                    e.printStackTrace();
                    iMainMoney.getMainMoneyFail("获取失败");
                }
            }
        }.start();
    }

    public interface IMainMoney {
        void getMainMoneySus(List<MainMoneyDto> list);

        void getMainMoneyFail(String error);
    }
}
