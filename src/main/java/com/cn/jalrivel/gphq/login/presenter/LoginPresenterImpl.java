/*
 * Performs the two login requests off the main thread and reports each outcome through the ILogin
 * callback supplied at construction. Each method starts a new thread that sends a GET with
 * URL-encoded query values and parses the JSON body into BaseResult<UserDto> using the gson field
 * from BasePresenterImpl. A returnCode of 1 leads to a success callback. Otherwise the failure
 * text is the content when isException is 1, or a fixed message. Callbacks run on that worker
 * thread, so receivers must move UI work to the main thread themselves.
 */
package com.cn.jalrivel.gphq.login.presenter;

import android.content.Context;

import com.cn.jalrivel.gphq.base.pojo.BaseResult;
import com.cn.jalrivel.gphq.base.presenter.BasePresenterImpl;
import com.cn.jalrivel.gphq.base.utils.OkHttpUtil;
import com.cn.jalrivel.gphq.login.pojo.UserDto;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class LoginPresenterImpl extends BasePresenterImpl implements ILoginPresenter {

    ILogin iLogin;

    public LoginPresenterImpl(Context context, ILogin iLogin) {
        super(context);
        this.iLogin = iLogin;
    }

    // URL-encodes a query parameter value so characters like & or # stay inside it
    private static String encode(String value) throws UnsupportedEncodingException {
        // Null passes through unchanged, and string concatenation then puts the text "null" into
        // the URL; for example "a b&c" becomes "a+b%26c".
        return value == null ? null : URLEncoder.encode(value, "UTF-8");
    }

    @Override
    public void loginByPhone(final String phone, final String passCode) {

        new Thread() {
            @Override
            public void run() {
                // This instance is replaced by the parsed result before it is read; if the request
                // or the parse throws, the catch reports a generic failure instead.
                BaseResult<UserDto> baseResult = new BaseResult<UserDto>();
                try {
                    String result = OkHttpUtil.getInstance().get("http://203.0.113.18:8080/danceWithCow/is/member/toLoginSms?loginStr=" + encode(phone) + "&smsCode=" + encode(passCode));
                    baseResult = gson.fromJson(result, new TypeToken<BaseResult<UserDto>>() {
                    }.getType());

                    if (baseResult.getReturnCode() == 1) {
                        // A success with no content still reports success, passing an empty
                        // UserDto so the receiver never gets null.
                        if (baseResult.getContent() == null) {
                            iLogin.loginByPhoneSus(new UserDto());
                        } else {
                            iLogin.loginByPhoneSus(baseResult.getContent());
                        }
                    } else {  // 获取失败
                        if (baseResult.getIsException() == 1) {
                            iLogin.loginByPhoneFail(baseResult.getContent().toString());
                        } else {
                            iLogin.loginByPhoneFail("获取失败");
                        }
                    }
                } catch (Exception e) {
                    // Any exception from the request, the parsing or the callback lands here and
                    // reports failure on the same worker thread.
                    e.printStackTrace();
                    iLogin.loginByPhoneFail("登陆失败");
                }
            }
        }.start();
    }

    @Override
    public void loginByPass(final String userId, final String password) {
        new Thread() {
            @Override
            public void run() {
                BaseResult<UserDto> baseResult = new BaseResult<UserDto>();
                try {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("loginStr", userId);
                    map.put("password", password);

                    gson.toJson(map);

                    String result = OkHttpUtil.getInstance().get("http://203.0.113.18:8080/danceWithCow/is/member/toLogin?loginStr=" + encode(userId) + "&password=" + encode(password));
                    baseResult = gson.fromJson(result, new TypeToken<BaseResult<UserDto>>() {
                    }.getType());

                    // Same outcome rules as loginByPhone; only the endpoint, the parameters and
                    // the fixed failure text differ.
                    if (baseResult.getReturnCode() == 1) {
                        if (baseResult.getContent() == null) {
                            iLogin.loginByPassSus(new UserDto());
                        } else {
                            iLogin.loginByPassSus(baseResult.getContent());
                        }
                    } else {  // 获取失败
                        if (baseResult.getIsException() == 1) {
                            iLogin.loginByPassFail(baseResult.getContent().toString());
                        } else {
                            iLogin.loginByPassFail("登陆失败");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    iLogin.loginByPassFail("登陆失败");
                }
            }
        }.start();
    }

    /**
     * Every method is invoked from the worker thread started by loginByPhone or loginByPass, never
     * from the caller's thread.
     */
    public interface ILogin {
        void loginByPhoneSus(UserDto userDto);

        void loginByPhoneFail(String msg);

        void loginByPassSus(UserDto userDto);

        void loginByPassFail(String msg);
    }
}
