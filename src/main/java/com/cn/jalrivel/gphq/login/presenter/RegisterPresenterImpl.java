/*
 * Sends a registration request on a new thread and reports the outcome through the IRegister
 * callback given at construction. The four values are URL-encoded into a GET query, and the JSON
 * reply is parsed with the inherited gson into BaseResult<String>. A returnCode of 1 leads to
 * registerSus whatever the content holds. Otherwise registerFail receives the content text when
 * isException is 1, or a fixed message. Network or parse exceptions also end in registerFail, and
 * every callback runs on the worker thread.
 */
package com.cn.jalrivel.gphq.login.presenter;

import android.content.Context;

import com.cn.jalrivel.gphq.base.pojo.BaseResult;
import com.cn.jalrivel.gphq.base.presenter.BasePresenterImpl;
import com.cn.jalrivel.gphq.base.utils.OkHttpUtil;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class RegisterPresenterImpl extends BasePresenterImpl implements IRegisterPresenter {

    IRegister iRegister;

    public RegisterPresenterImpl(Context context, IRegister iRegister) {
        super(context);
        this.iRegister = iRegister;
    }

    // URL-encodes a query parameter value so characters like & or # stay inside it
    private static String encode(String value) throws UnsupportedEncodingException {
        // Null stays null and is then appended as the literal "null"; for example "a b&c" becomes
        // "a+b%26c".
        return value == null ? null : URLEncoder.encode(value, "UTF-8");
    }

    @Override
    public void registerBy(final String userName, final String password, final String mobile, final String smsCode) {
        new Thread() {
            @Override
            public void run() {
                // This value is overwritten by the parse; only its declared type matters to the
                // code that follows.
                BaseResult<String> baseResult = new BaseResult<String>();
                try {
                    String result = OkHttpUtil.getInstance().get("http://203.0.113.18:8080/danceWithCow/is/member/toRegister?userName=" + encode(userName) + "&password=" + encode(password) + "&mobile=" + encode(mobile) + "&smsCode=" + encode(smsCode));
                    baseResult = gson.fromJson(result, new TypeToken<BaseResult<String>>() {
                    }.getType());

                    if (baseResult.getReturnCode() == 1) {
                        if (baseResult.getContent() == null) {
                            iRegister.registerSus();
                        } else {
                            iRegister.registerSus();
                        }
                    } else {  // 获取失败
                        if (baseResult.getIsException() == 1) {
                            iRegister.registerFail(baseResult.getContent().toString());
                        } else {
                            iRegister.registerFail("注册失败");
                        }
                    }
                } catch (Exception e) {
                    // The callback receives only the fixed text, while the exception detail goes
                    // only to the printed stack trace.
                    e.printStackTrace();

                    iRegister.registerFail("注册失败");
                }
            }
        }.start();
    }

    /**
     * RegisterActivity implements this and re-posts onto the UI thread, because both methods are
     * called from the worker thread in registerBy.
     */
    public interface IRegister {
        void registerSus();

        void registerFail(String msg);
    }
}
