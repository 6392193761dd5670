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

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }

    public String getShareCode() {
        return shareCode;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public Long getPointTime() {
        return pointTime;
    }

    public void setPointTime(Long pointTime) {
        this.pointTime = pointTime;
    }
}
