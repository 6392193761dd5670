package com.cn.jalrivel.gphq.base.entity;

/**
 * A stock in the local watch list (table row of DbUtils; "id" is the auto-increment key).
 */
public class MyStock {
    private int id;
    private String stockNum;
    private String stockCode;
    private String stockName;
    private String userMobile;
    private String arg1;
    private String arg2;

    public MyStock() {
    }

    public int getId() {
        return id;
    }

    public String getStockNum() {
        return stockNum;
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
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
