package com.cn.jalrivel.gphq.hangqing.pojo;

/**
 * One trade of the deal detail list: time (HH:mm), price, volume in lots and direction (0 buy, 1 sell).
 */
public class DealDetailDto {
    private String time;//时间
    private float price;//成交价
    private int volume;//成交量(手)
    private int flag;//0买 1卖


    public String getTime() {
        return time;
    }

    public float getPrice() {
        return price;
    }

    public int getVolume() {
        return volume;
    }

    public int getFlag() {
        return flag;
    }
}
