package com.cn.jalrivel.gphq.hangqing.pojo;

/**
 * One IPO of the calendar; pointTime is the subscription day in epoch milliseconds.
 */
public class NewStockDto {
    private String shareName;//新股名称
    private String shareCode;//申购代码
    private float issuePrice;//发行价
    private float applyLimit;//申购上限(万股)
    private float winRate;//中签率, 小数
    private Long pointTime;//申购日


    public String getShareName() {
        return shareName;
    }

    public String getShareCode() {
        return shareCode;
    }

    public float getIssuePrice() {
        return issuePrice;
    }

    public float getApplyLimit() {
        return applyLimit;
    }

    public float getWinRate() {
        return winRate;
    }

    public Long getPointTime() {
        return pointTime;
    }
}
