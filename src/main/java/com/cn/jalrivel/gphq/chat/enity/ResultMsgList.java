package com.cn.jalrivel.gphq.chat.enity;

import java.util.List;

/**
 * Answer of getOldData/getNewData: the messages, oldest first.
 */
public class ResultMsgList {
    private int returnCode;
    private int isException;
    private List<MessageGetResult> content;

    public List<MessageGetResult> getContent() {
        return content;
    }
}
