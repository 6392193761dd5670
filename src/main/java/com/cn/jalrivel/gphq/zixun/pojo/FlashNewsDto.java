/*
 * Holds one flash news item as Gson reads it from the reply: a title, the content and a publish
 * time in milliseconds. The fields can only be read, through the getters.
 */
package com.cn.jalrivel.gphq.zixun.pojo;

/**
 * One flash news item (7x24).
 */
public class FlashNewsDto {
    private String title;
    private String content;
    // ms
    private Long publishTime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Long getPublishTime() {
        return publishTime;
    }
}
