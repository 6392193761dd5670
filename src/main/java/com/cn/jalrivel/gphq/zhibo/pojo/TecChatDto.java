package com.cn.jalrivel.gphq.zhibo.pojo;

/**
 * One question to a lecturer and the lecturer's reply.
 */
public class TecChatDto {
    private String time;
    private String ask;
    private String reply;

    public String getTime() {
        return time;
    }

    public String getAsk() {
        return ask;
    }

    public String getReply() {
        return reply;
    }
}
