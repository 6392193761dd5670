package com.cn.jalrivel.gphq.zhibo.pojo;

/**
 * One recorded video (classroom, course or a lecturer's past live); passed to the player as Gson
 * JSON under "video".
 */
public class VideoDto {
    private Long id;
    private String title;
    // picture id for file/getPic
    private String backImage;
    // address the player opens
    private String videoUrl;
    private int seeNum;
    // lecturer's name
    private String name;
    // publish time in milliseconds
    private Long publishTime;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBackImage() {
        return backImage;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getSeeNum() {
        return seeNum;
    }

    public String getName() {
        return name;
    }

    public Long getPublishTime() {
        return publishTime;
    }
}
