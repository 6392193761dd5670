/*
 * Runs three chat HTTP calls, each on its own new thread, and reports results through the IGetData
 * listener passed to the constructor. getNewData and getOldData build a GET query from the member
 * and back ids and names, then parse the reply as a ResultMsgList. sendChat sends a serialized
 * message and parses a ResultMsg. Callbacks fire on those worker threads, and nothing orders the
 * results of calls that run at the same time.
 */
package com.cn.jalrivel.gphq.chat.presenter;

import com.cn.jalrivel.gphq.base.utils.OkHttpUtil;
import com.cn.jalrivel.gphq.chat.enity.MessageGetResult;
import com.cn.jalrivel.gphq.chat.enity.MessageInfo;
import com.cn.jalrivel.gphq.chat.enity.MessageSendDto;
import com.cn.jalrivel.gphq.chat.enity.ResultMsg;
import com.cn.jalrivel.gphq.chat.enity.ResultMsgList;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.List;

public class GetDataPresenterImpl implements IGetDataPresenter {

    /**
     * Listener for every result. It is called from the background threads, never from the thread
     * that made the request.
     */
    IGetData iGetData;

    public GetDataPresenterImpl(IGetData iGetData) {
        this.iGetData = iGetData;
    }

    /**
     * One Gson instance is shared by all request threads for parsing replies.
     */
    Gson gson = new Gson();

    /**
     * String.valueOf turns a null name into the text "null" before encoding. UTF-8 URL encoding
     * then makes, for example, "a b" into "a+b".
     */
    private static String encodeParam(String value) throws IOException {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }

    @Override
    public void getNewData(Long mobileId, Long webId, String mobileName, String webName, Long newId) {
        // Each call returns at once. The result arrives later through iGetData, or never, if an
        // exception other than IOException ends the thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    String result;
                    // -1 means no message id yet, so the id parameter stays empty
                    if (newId == -1) {
                        result = OkHttpUtil.getInstance()
                                .get("http://203.0.113.10:8080/danceWithCow/is/onlineConsult/getNewData?memberId=" + mobileId + "&backId=" + webId + "&memberName=" + encodeParam(mobileName) + "&backName=" + encodeParam(webName) + "&id=");
                    } else {
                        result = OkHttpUtil.getInstance()
                                .get("http://203.0.113.10:8080/danceWithCow/is/onlineConsult/getNewData?memberId=" + mobileId + "&backId=" + webId + "&memberName=" + encodeParam(mobileName) + "&backName=" + encodeParam(webName) + "&id=" + newId);
                    }
                    // Only IOException is caught here. A null reply, or a null content list,
                    // raises an exception that ends the thread without any callback.
                    ResultMsgList resultMsgList = gson.fromJson(result, ResultMsgList.class);
                    List<MessageGetResult> messageGetResultList = resultMsgList.getContent();
                    // An empty list triggers no callback, so the listener only hears from
                    // getNewData when at least one message arrived.
                    if (messageGetResultList.size() > 0) {
                        iGetData.getNewDataSuccess(messageGetResultList);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void getOldData(Long mobileId, Long webId, String mobileName, String webName, Long id, int pageSize) {
        new Thread() {
            @Override
            public void run() {
                try {
                    String result;
                    // -1 means no message id yet, so the id parameter stays empty
                    if (id == -1) {
                        // With id -1 the id parameter is sent empty, but pageSize is still
                        // included.
                        result = OkHttpUtil.getInstance()
                                .get("http://203.0.113.10:8080/danceWithCow/is/onlineConsult/getOldData?memberId=" + mobileId + "&backId=" + webId + "&memberName=" + encodeParam(mobileName) + "&backName=" + encodeParam(webName) + "&id=&pageSize=" + pageSize);
                    } else {
                        result = OkHttpUtil.getInstance()
                                .get("http://203.0.113.10:8080/danceWithCow/is/onlineConsult/getOldData?memberId=" + mobileId + "&backId=" + webId + "&memberName=" + encodeParam(mobileName) + "&backName=" + encodeParam(webName) + "&id=" + id + "&pageSize=" + pageSize);
                    }
                    ResultMsgList resultMsgList = gson.fromJson(result, ResultMsgList.class);
                    List<MessageGetResult> messageGetResultList = resultMsgList.getContent();
                    // Unlike getNewData, the list is delivered even when it is empty, for example
                    // when no older messages remain.
                    iGetData.getOldDataSuccess(messageGetResultList);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void sendChat(MessageInfo messageInfo, MessageSendDto messageSendDto) {
        new Thread() {
            @Override
            public void run() {
                try {
                    // The whole MessageSendDto is serialized to JSON and URL-encoded into the
                    // single changeMessageJson query parameter.
                    ResultMsg resultMsg = gson.fromJson(OkHttpUtil.getInstance()
                            .get("http://203.0.113.10:8080/danceWithCow/is/onlineConsult/toSendContentGet?changeMessageJson=" + URLEncoder.encode(new Gson().toJson(messageSendDto), "UTF-8")), ResultMsg.class);
                    iGetData.sendChatSuccess(messageInfo, resultMsg.getContent());
                } catch (IOException e) {
                    e.printStackTrace();
                    // On IOException the same callback still fires, with a null result, so the
                    // listener must treat null as a failed send.
                    iGetData.sendChatSuccess(messageInfo, null);
                }
            }
        }.start();
    }

    /**
     * All three methods run on worker threads.
     */
    public interface IGetData {
        void getNewDataSuccess(List<MessageGetResult> list);

        void getOldDataSuccess(List<MessageGetResult> list);

        void sendChatSuccess(MessageInfo messageInfo, MessageGetResult messageGetResult);
    }
}
