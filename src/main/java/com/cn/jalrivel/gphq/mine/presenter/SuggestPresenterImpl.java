/*
 * Sends a suggestion to the server as a GET request on a new background thread, parses the JSON
 * reply with the inherited gson into a BaseResult, and reports the outcome to the ISuggest
 * callback given at construction. Callbacks run on that worker thread, not the UI thread, so a
 * receiver that updates views must switch threads itself. Each UpdateSuggest call starts its own
 * thread, so overlapping submissions may report in any order.
 */
package com.cn.jalrivel.gphq.mine.presenter;

import android.content.Context;

import com.cn.jalrivel.gphq.base.pojo.BaseResult;
import com.cn.jalrivel.gphq.base.presenter.BasePresenterImpl;
import com.cn.jalrivel.gphq.base.utils.OkHttpUtil;
import com.cn.jalrivel.gphq.mine.pojo.SuggestDto;
import com.google.gson.reflect.TypeToken;

import java.net.URLEncoder;

public class SuggestPresenterImpl extends BasePresenterImpl implements ISuggestPresenter {

    /**
     * Receiver of the outcome; exactly one of its methods is called per submission, from the
     * worker thread.
     */
    ISuggest iSuggest;

    public SuggestPresenterImpl(Context context, ISuggest iSuggest) {
        super(context);
        this.iSuggest = iSuggest;
    }

    @Override
    public void UpdateSuggest(final String type, final String content, final String contact) {

        new Thread() {
            @Override
            public void run() {
                // Placeholder only; it is reassigned from the parsed reply before any of its
                // values are read.
                BaseResult<SuggestDto> result = new BaseResult<>();
                try {
                    // query values are encoded so free text cannot break the parameter list
                    String json = OkHttpUtil.getInstance()
                            .get("http://203.0.113.10:8080/danceWithCow/is/suggestion/toSuggest?content="
                                    + URLEncoder.encode(String.valueOf(content), "UTF-8") +
                                    "&type=" + URLEncoder.encode(String.valueOf(type), "UTF-8") +
                                    "&contact=" + URLEncoder.encode(String.valueOf(contact), "UTF-8"));
                    // The anonymous TypeToken subclass keeps the generic SuggestDto argument that
                    // erasure would otherwise drop. A null reply makes fromJson return null, and
                    // the next line then throws into the catch below.
                    result = gson.fromJson(json,
                            new TypeToken<BaseResult<SuggestDto>>() {
                            }.getType());
                    // A returnCode of 1 is success; both branches call submitSus, so the returned
                    // content is ignored.
                    if (result.getReturnCode() == 1) {
                        if (result.getContent() == null) {
                            iSuggest.submitSus();
                        } else {
                            iSuggest.submitSus();
                        }
                    } else {
                        // When isException is 1 the server's content becomes the message; a null
                        // content throws and falls into the catch, giving "获取失败".
                        if (result.getIsException() == 1) {
                            iSuggest.submitFail(result.getContent().toString());
                        } else {
                            iSuggest.submitFail("获取失败");
                        }
                    }
                } catch (Exception e) {
                    // Any network, encoding or parsing failure ends in the same generic failure
                    // message.
                    e.printStackTrace();
                    iSuggest.submitFail("获取失败");
                }
            }

        }.start();
    }

    /**
     * Implemented by the caller to receive the submission outcome.
     */
    public interface ISuggest {
        void submitSus();

        void submitFail(String msg);

    }
}
