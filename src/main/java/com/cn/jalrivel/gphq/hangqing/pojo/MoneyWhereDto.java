/*
 * Holds one row of per-security figures as plain mutable fields with getters and setters and no
 * logic: code parts, a name, a price and several float values.
 */
package com.cn.jalrivel.gphq.hangqing.pojo;

public class MoneyWhereDto {

    private short num;
    /**
     * codehead and code are kept as separate Strings that nothing joins, formats or checks for
     * null.
     */
    private String codehead;
    private String code;
    private String name;
    private float price;
    private float zDF;
    private float zD;
    private float zLJLR_day;
    private float zLJZB_day;


    /**
     * setcode is a short here while StockDetailDto keeps setcode as an int. Copying from that
     * class needs an explicit cast, and only values within -32768..32767 survive it unchanged.
     */
    private short setcode;

    public short getNum() {
        return num;
    }

    public void setNum(short num) {
        this.num = num;
    }

    public String getCodehead() {
        return codehead;
    }

    public void setCodehead(String codehead) {
        this.codehead = codehead;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getzDF() {
        return zDF;
    }

    public void setzDF(float zDF) {
        this.zDF = zDF;
    }

    public float getzD() {
        return zD;
    }

    public void setzD(float zD) {
        this.zD = zD;
    }

    public float getzLJLR_day() {
        return zLJLR_day;
    }

    public void setzLJLR_day(float zLJLR_day) {
        this.zLJLR_day = zLJLR_day;
    }

    public float getzLJZB_day() {
        return zLJZB_day;
    }

    public void setzLJZB_day(float zLJZB_day) {
        this.zLJZB_day = zLJZB_day;
    }

    public short getSetcode() {
        return setcode;
    }

    public void setSetcode(short setcode) {
        this.setcode = setcode;
    }
}
