package com.cn.jalrivel.gphq.chat.enity;

/**
 * Answer of toSendContentGet: the saved message with its new id and time.
 */
public class ResultMsg {
    private int returnCode;
    private int isException;
    private MessageGetResult content;

    public MessageGetResult getContent() {
        return content;
    }
}
