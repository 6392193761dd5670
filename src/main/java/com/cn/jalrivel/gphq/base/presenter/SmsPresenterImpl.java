/*
 * Requests an SMS verification code for a phone number. Each getPassCode call starts a background
 * thread that sends a GET with the URL-encoded number, parses the reply as a BaseResult of String
 * with the shared Gson, and reports to the ISms listener: return code 1 is success, otherwise the
 * error text comes from content when isException is 1, or is a fixed message.
 */
package com.cn.jalrivel.gphq.base.presenter;

import android.content.Context;

import com.cn.jalrivel.gphq.base.pojo.BaseResult;
import com.cn.jalrivel.gphq.base.utils.OkHttpUtil;
import com.google.gson.reflect.TypeToken;

import java.net.URLEncoder;

public class SmsPresenterImpl extends BasePresenterImpl implements ISmsPresenter {

    // 获取短信验证码
    ISms iSms;

    public SmsPresenterImpl(Context context,
                                    ISms iSms) {
        super(context);
        this.iSms = iSms;
    }

    @Override
    public void getPassCode(final String phoneNum) {
        // A new thread per call; both ISms callbacks run on it rather than on the UI thread.
        new Thread() {
            public void run() {
                BaseResult<String> baseResult = new BaseResult<>();

                try {
                    // String.valueOf turns a null number into "null" before encoding; characters
                    // such as "+" or spaces are percent- or plus-encoded.
                    String url = "http://203.0.113.10:8080/danceWithCow/is/member/sendSmsCode?mobile="
                            + URLEncoder.encode(String.valueOf(phoneNum), "UTF-8");
                    OkHttpUtil okHttpUtil = OkHttpUtil.getInstance();
                    String json = okHttpUtil.get(url);
                    baseResult = gson.fromJson(json, new TypeToken<BaseResult<String>>() {
                    }.getType());

                    // 判断接口返回的消息
                    if (baseResult.getReturnCode() == 1) {// 返回1说明成功
                        // Content is ignored on success; both branches call the same callback.
                        if (baseResult.getContent() == null) {// 如果返回的信息为null
                            iSms.getPassCodeSus();
                        } else {

                            iSms.getPassCodeSus();
                        }

                    } else {// 返回0 说明失败
                        if (baseResult.getIsException() == 1) {// isException返回1
                            // 错误信息在content中
                            iSms.getPassCodeFail(baseResult.getContent().toString());
                        } else {
                            iSms.getPassCodeFail("获取失败");// 获取失败
                        }
                    }

                } catch (Exception e) {
                    // Any exception while encoding, fetching, parsing or reading the result ends
                    // here with a fixed failure text.
                    e.printStackTrace();


                    iSms.getPassCodeFail("登陆失败");// 登陆失败

                }
            }

            ;
        }.start();

    }

 // 短信验证码接口
    public interface ISms {
        void getPassCodeSus();// 获取短信成功

        void getPassCodeFail(String error);// 获取短信失败
    }



}
