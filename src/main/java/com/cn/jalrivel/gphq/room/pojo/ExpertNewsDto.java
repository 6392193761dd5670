package com.cn.jalrivel.gphq.room.pojo;

/**
 * One expert view published in the 机构操盘 room.
 */
public class ExpertNewsDto {
    //标题
    private String title;
    //内容
    private String content;
    //专家
    private String expertName;
    //修改时间（毫秒）
    private long modifyTime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getExpertName() {
        return expertName;
    }

    public long getModifyTime() {
        return modifyTime;
    }
}
