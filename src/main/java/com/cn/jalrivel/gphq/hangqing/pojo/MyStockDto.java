/*
 * Holds one entry of a user's stock list as six text fields (market, code, name, the owner's
 * mobile and the two free slots arg1 and arg2), each with a plain getter and setter. The class
 * checks nothing and gives arg1 and arg2 no meaning of its own.
 */
package com.cn.jalrivel.gphq.hangqing.pojo;

/**
 * A stock of the user's own list as the local database keeps it (stockNum is the market, 0 SZ, 1 SH).
 */
public class MyStockDto {
    /**
     * A String here, while the search and ranking rows carry the market as an int num, so a value
     * copied from those rows must first be turned into text, e.g. 1 becomes "1".
     */
    private String stockNum;//市场
    private String stockCode;//证券代码
    private String stockName;//证券简称
    private String userMobile;
    private String arg1;
    private String arg2;

    /**
     * Leaves every field null, so a row built this way has to be filled through the setters.
     */
    public MyStockDto() {
    }

    /**
     * Stores the six arguments in the order given, with no checks; any of them may be null.
     */
    public MyStockDto(String stockNum, String stockCode, String stockName, String userMobile, String arg1, String arg2) {
        this.stockNum = stockNum;
        this.stockCode = stockCode;
        this.stockName = stockName;
        this.userMobile = userMobile;
        this.arg1 = arg1;
        this.arg2 = arg2;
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
