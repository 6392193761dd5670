package com.cn.jalrivel.gphq.room.pojo;

/**
 * One gold-stock pick entered by the operators: the stock, the reason and when it was entered.
 */
public class GoldStockDto {
    //股票名称
    private String shareName;
    //股票代码
    private String shareCode;
    //市场 0-深 1-沪
    private int num;
    //推荐理由
    private String reason;
    //修改时间（毫秒）
    private long modifyTime;

    public String getShareName() {
        return shareName;
    }

    public String getShareCode() {
        return shareCode;
    }

    public int getNum() {
        return num;
    }

    public String getReason() {
        return reason;
    }

    public long getModifyTime() {
        return modifyTime;
    }
}
