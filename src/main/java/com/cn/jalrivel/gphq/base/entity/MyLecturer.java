package com.cn.jalrivel.gphq.base.entity;

/**
 * A followed lecturer, stored locally (table row of DbUtils; "id" is the auto-increment key).
 */
public class MyLecturer {
    private int id;
    private Long lecturerId;
    private String title;
    private String tags;
    private String position;
    private Long lastLiveTime;
    private String backImage;
    private String arg1;
    private String arg2;

    public MyLecturer() {
    }

    public int getId() {
        return id;
    }

    public Long getLecturerId() {
        return lecturerId;
    }

    public void setLecturerId(Long lecturerId) {
        this.lecturerId = lecturerId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public Long getLastLiveTime() {
        return lastLiveTime;
    }

    public void setLastLiveTime(Long lastLiveTime) {
        this.lastLiveTime = lastLiveTime;
    }

    public String getBackImage() {
        return backImage;
    }

    public void setBackImage(String backImage) {
        this.backImage = backImage;
    }

    public String getArg1() {
        return arg1;
    }

    public void setArg1(String arg1) {
        this.arg1 = arg1;
    }

    public String getArg2() {
        return arg2;
    }

    public void setArg2(String arg2) {
        this.arg2 = arg2;
    }
}
