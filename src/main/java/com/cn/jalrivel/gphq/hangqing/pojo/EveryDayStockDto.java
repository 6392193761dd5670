package com.cn.jalrivel.gphq.hangqing.pojo;

/**
 * A stock of the daily pick: shareCode is code and market joined by "_" (e.g. 600118_1).
 */
public class EveryDayStockDto {
    private String shareName;//证券简称
    private String shareCode;//代码_市场
    private Long pointTime;//日期


    public String getShareName() {
        return shareName;
    }

    public String getShareCode() {
        return shareCode;
    }

    public Long getPointTime() {
        return pointTime;
    }
}
