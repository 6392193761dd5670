/*
 * Fetches a phone number's VIP entries and applies for a service, each call as a GET request on
 * its own new background thread. The JSON reply is parsed with the inherited gson into a
 * BaseResult, and the outcome goes to the IVip callback given at construction. Callbacks run on
 * the worker thread, so receivers touching views must switch to the UI thread themselves.
 */
package com.cn.jalrivel.gphq.mine.presenter;

import android.content.Context;

import com.cn.jalrivel.gphq.base.pojo.BaseResult;
import com.cn.jalrivel.gphq.base.presenter.BasePresenterImpl;
import com.cn.jalrivel.gphq.base.utils.OkHttpUtil;
import com.cn.jalrivel.gphq.mine.pojo.VipDto;
import com.google.gson.reflect.TypeToken;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class VipPresenterImpl extends BasePresenterImpl implements IVipPresenter {

    /**
     * Receiver of outcomes; each request calls exactly one success or failure method on it.
     */
    IVip iVip;

    public VipPresenterImpl(Context context, IVip iVip) {
        super(context);
        this.iVip = iVip;
    }

    @Override
    public void getVipList(final String phone) {
        new Thread() {
            @Override
            public void run() {
                BaseResult<List<VipDto>> result = new BaseResult<>();
                try {
                    String json = OkHttpUtil.getInstance()
                            .get("http://203.0.113.10:8080/danceWithCow/is/appServiceApply/listAllByMobile?mobile=" + URLEncoder.encode(String.valueOf(phone), "UTF-8"));
                    // Gson turns a JSON array declared as List into an ArrayList, which lets the
                    // cast in the success branch work.
                    result = gson.fromJson(json,
                            new TypeToken<BaseResult<List<VipDto>>>() {
                            }.getType());
                    if (result.getReturnCode() == 1) {
                        // A null content is reported as an empty list, so receivers never get null
                        // on success.
                        if (result.getContent() == null) {
                            iVip.getVipListSus(new ArrayList<VipDto>());
                        } else {
                            iVip.getVipListSus((ArrayList<VipDto>) result.getContent());
                        }
                    } else {
                        // When isException is 1 the server's content text is the message; a null
                        // content throws and lands in the catch.
                        if (result.getIsException() == 1) {
                            iVip.getVipListFail(result.getContent().toString());
                        } else {
                            iVip.getVipListFail("获取失败");
                        }
                    }
                } catch (Exception e) {
                    // Network, encoding or parse failures, including a null reply from fromJson,
                    // all report "获取失败".
                    e.printStackTrace();
                    iVip.getVipListFail("获取失败");
                }
            }

        }.start();
    }

    /**
     * serviceId is appended through String.valueOf without encoding; a null id is sent as the text
     * null.
     */
    @Override
    public void registerVip(final String phone, final Long serviceId) {
        new Thread() {
            @Override
            public void run() {
                BaseResult<String> result = new BaseResult<>();
                try {
                    String json = OkHttpUtil.getInstance()
                            .get("http://203.0.113.10:8080/danceWithCow/is/appServiceApply/applyByMobile?mobile=" + URLEncoder.encode(String.valueOf(phone), "UTF-8") + "&serviceId=" + String.valueOf(serviceId));
                    result = gson.fromJson(json,
                            new TypeToken<BaseResult<String>>() {
                            }.getType());
                    // A returnCode of 1 is success; the returned string content is ignored by both
                    // branches.
                    if (result.getReturnCode() == 1) {
                        if (result.getContent() == null) {
                            iVip.registerVipSus();
                        } else {
                            iVip.registerVipSus();
                        }
                    } else {
                        if (result.getIsException() == 1) {
                            iVip.registerVipFail(result.getContent().toString());
                        } else {
                            iVip.registerVipFail("获取失败");
                        }
                    }
                } catch (Exception e) {
                    // Every exception ends here with the generic failure message.
                    e.printStackTrace();
                    iVip.registerVipFail("获取失败");
                }
            }

        }.start();
    }

    /**
     * Implemented by the caller; list and apply outcomes arrive on separate methods.
     */
    public interface IVip {
        void getVipListSus(List<VipDto> vipDtoList);

        void getVipListFail(String msg);

        void registerVipSus();

        void registerVipFail(String msg);
    }
}
