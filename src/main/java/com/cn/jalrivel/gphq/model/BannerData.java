/*
 * Plain holder for one banner's image, title, link and display fields.
 */
package com.cn.jalrivel.gphq.model;

public class BannerData {

    public String image;
    public String title;
    public String type;
    public String skipType;
    public String link;
    public String intro;
    public String is_lottery;

}
