/*
 * Holds one dated row with three parallel stock slots numbered 1 to 3, each made of a name, a
 * symbol, a shareCode, a price kept as text and a float percent. The slots are separate fields,
 * not an array, so code filling a row must call each numbered setter. An unfilled slot's text
 * fields stay null while its percent defaults to 0.0f, so a missing name or price has to be
 * checked for null.
 */
package com.cn.jalrivel.gphq.main.pojo;

/**
 * One row of the daily stock list: a day and up to three of its stocks. Prices and percents are
 * filled from the quote cache; a slot without a quote keeps 0.
 */
public class EveryDayDto {
    // yyyy-MM-dd
    private String time;
    /**
     * Names, symbols and codes come from the daily pick, and quotes are matched through shareCode.
     */
    private String name1;
    private String name2;
    private String name3;
    private String symbol1;
    private String symbol2;
    private String symbol3;
    // code_setcode
    private String shareCode1;
    private String shareCode2;
    private String shareCode3;
    /**
     * Prices stay strings, so their formatting is kept as given and no arithmetic is done on them
     * here.
     */
    private String price1;
    private String price2;
    private String price3;
    /**
     * Floats, so callers can compare a percent with 0 or format it numerically.
     */
    private float percent1;
    private float percent2;
    private float percent3;

    public String getTime() {
        return time;
    }

    /**
     * Stored as given; nothing here parses or checks the date format.
     */
    public void setTime(String time) {
        this.time = time;
    }

    public String getName1() {
        return name1;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public String getName2() {
        return name2;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public String getName3() {
        return name3;
    }

    public void setName3(String name3) {
        this.name3 = name3;
    }

    public String getSymbol1() {
        return symbol1;
    }

    public void setSymbol1(String symbol1) {
        this.symbol1 = symbol1;
    }

    public String getSymbol2() {
        return symbol2;
    }

    public void setSymbol2(String symbol2) {
        this.symbol2 = symbol2;
    }

    public String getSymbol3() {
        return symbol3;
    }

    public void setSymbol3(String symbol3) {
        this.symbol3 = symbol3;
    }

    public String getShareCode1() {
        return shareCode1;
    }

    public void setShareCode1(String shareCode1) {
        this.shareCode1 = shareCode1;
    }

    public String getShareCode2() {
        return shareCode2;
    }

    public void setShareCode2(String shareCode2) {
        this.shareCode2 = shareCode2;
    }

    public String getShareCode3() {
        return shareCode3;
    }

    public void setShareCode3(String shareCode3) {
        this.shareCode3 = shareCode3;
    }

    public String getPrice1() {
        return price1;
    }

    public void setPrice1(String price1) {
        this.price1 = price1;
    }

    public String getPrice2() {
        return price2;
    }

    public void setPrice2(String price2) {
        this.price2 = price2;
    }

    public String getPrice3() {
        return price3;
    }

    public void setPrice3(String price3) {
        this.price3 = price3;
    }

    public float getPercent1() {
        return percent1;
    }

    public void setPercent1(float percent1) {
        this.percent1 = percent1;
    }

    public float getPercent2() {
        return percent2;
    }

    public void setPercent2(float percent2) {
        this.percent2 = percent2;
    }

    public float getPercent3() {
        return percent3;
    }

    public void setPercent3(float percent3) {
        this.percent3 = percent3;
    }
}
