package com.cn.jalrivel.gphq.zhibo.pojo;

/**
 * A live room and its lecturer; id is the lecturer's id. Passed between screens as Gson JSON
 * under "zhibo".
 */
public class ZhiboDto {
    private Long id;
    private String roomName;
    // lecturer's name
    private String name;
    private String title;
    private String position;
    // comma separated, e.g. "短线,题材"
    private String tags;
    private int focusNum;
    // picture ids for file/getPic
    private String headImage;
    private String backImage;
    private String synopsis;
    private String liveUrl;
    // last live time in milliseconds
    private Long lastLiveTime;
    // 0 未开播, 1 直播中, 2 已结束
    private int status;
    private String nextStartTime;
    private int seeNum;
    // 1 = VIP room
    private int vipFlag;

    public Long getId() {
        return id;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getPosition() {
        return position;
    }

    public String getTags() {
        return tags;
    }

    public int getFocusNum() {
        return focusNum;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getBackImage() {
        return backImage;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public Long getLastLiveTime() {
        return lastLiveTime;
    }

    public int getStatus() {
        return status;
    }

    public String getNextStartTime() {
        return nextStartTime;
    }

    public int getSeeNum() {
        return seeNum;
    }

    public int getVipFlag() {
        return vipFlag;
    }
}
