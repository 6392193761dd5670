/*
 * Holds one entry of the list that MainMoneyPresenterImpl reads from JSON with Gson. Gson fills
 * these private fields directly by name, so each field name must equal its JSON key. A key missing
 * from the reply leaves null for the strings and 0 for the numbers. Callers then read the values
 * through the plain getters.
 */
package com.cn.jalrivel.gphq.niugu.pojo;

public class MainMoneyDto {

    private String codehead;
    private String code;
    private String name;
    private float price;
    private float zDF;
    private float zD;
    private float zLJLR_day;
    private float zLJZB_day;
    /**
     * num and setcode are ints, so a fractional or non-numeric JSON value for them makes Gson fail
     * the whole parse, which the presenter reports as a failure.
     */
    private int num;
    private int setcode;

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

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getSetcode() {
        return setcode;
    }

    public void setSetcode(int setcode) {
        this.setcode = setcode;
    }
}
