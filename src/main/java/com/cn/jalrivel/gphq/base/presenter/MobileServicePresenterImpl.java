/*
 * Applies for a service for a phone number. Each call starts a background thread that sends a GET
 * with the encoded number and the service id, parses the reply as a BaseResult of String with the
 * shared Gson, and reports to the IMobileService listener. Return code 1 is success; otherwise the
 * error text comes from content when isException is 1, or is a fixed message.
 */
package com.cn.jalrivel.gphq.base.presenter;

import android.content.Context;

import com.cn.jalrivel.gphq.base.pojo.BaseResult;
import com.cn.jalrivel.gphq.base.utils.OkHttpUtil;
import com.google.gson.reflect.TypeToken;

import java.net.URLEncoder;

public class MobileServicePresenterImpl extends BasePresenterImpl implements IMobileServicePresenter {

    // 手机号申请服务
    IMobileService iMobileService;

    public MobileServicePresenterImpl(Context context,
                               IMobileService iMobileService) {
        super(context);
        this.iMobileService = iMobileService;
    }

    @Override
    public void registerServices(final String phoneNum,final int serviceId) {
        // A new thread is started per call, so both listener methods run off the UI thread.
        new Thread() {
            public void run() {
                BaseResult<String> baseResult = new BaseResult<>();

                try {
                    // The number is URL-encoded, e.g. "+86 138" becomes "%2B86+138", and a null
                    // number becomes the text "null"; serviceId is appended as a plain decimal.
                    String url = "http://203.0.113.10:8080/danceWithCow/is/appServiceMobileApply/applyByMobile?mobile="
                            + URLEncoder.encode(String.valueOf(phoneNum), "UTF-8") + "&serviceId="
                            +serviceId;
                    OkHttpUtil okHttpUtil = OkHttpUtil.getInstance();
                    String json = okHttpUtil.get(url);
                    baseResult = gson.fromJson(json, new TypeToken<BaseResult<String>>() {
                    }.getType());

                    // 判断接口返回的消息
                    if (baseResult.getReturnCode() == 1) {// 返回1说明成功
                        // Success is reported the same way whether or not content is null; content
                        // is not passed to the listener.
                        if (baseResult.getContent() == null) {// 如果返回的信息为null
                            iMobileService.registerServiceSus();
                        } else {

                            iMobileService.registerServiceSus();
                        }

                    } else {// 返回0 说明失败
                        if (baseResult.getIsException() == 1) {// isException返回1
                            // 错误信息在content中
                            iMobileService.registerServiceFail(baseResult.getContent().toString());
                        } else {
                            iMobileService.registerServiceFail("注册失败");
                        }
                    }

                } catch (Exception e) {
                    // Any exception while encoding, fetching, parsing or reading the result ends
                    // here as the generic failure message.
                    e.printStackTrace();


                    iMobileService.registerServiceFail("注册失败");

                }
            }

            ;
        }.start();

    }

// 申请服务 接口
    public interface IMobileService {
        void registerServiceSus();// 注册成功

        void registerServiceFail(String error);// 注册失败
    }

}
