package com.cn.jalrivel.gphq.main.pojo;

/**
 * A home notice, shown as one banner page: its picture and the page it links to.
 */
public class HomeNotice {
    // picture id for file/getPic
    private Long backImage;
    private String httpUrl;

    public Long getBackImage() {
        return backImage;
    }

    public String getHttpUrl() {
        return httpUrl;
    }
}
