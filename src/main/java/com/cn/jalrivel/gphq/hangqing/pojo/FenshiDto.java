/*
 * Holds one minute of intraday data as mutable state filled through setters and read back through
 * getters. No method computes, validates or links one field to another. Price fields are float and
 * volume fields are long, and all of them start at zero until set.
 */
package com.cn.jalrivel.gphq.hangqing.pojo;

//分时dto
public class FenshiDto {

    private short num;
    /**
     * The setter stores the caller's array reference and the getter returns that same reference,
     * so a change made through either side shows up in this object too.
     */
    private byte[] list;
    /**
     * The value must fit a short, from -32768 to 32767, and the accessors keep the spelling
     * getMiniute and setMiniute, so callers must use that spelling.
     */
    private short miniute;
    private float now;//现价
    private float average;// 均价
    private long nowvol;// 该分钟的实时量
    private long buyvol;//外盘 该分钟的外盘
    private long sellvol;//内盘 该分钟的内盘
    private float lead;//领先
    private float amount;// 该分钟当前的成交总额
    private float close;// 收盘价格

    public short getNum() {
        return num;
    }

    public void setNum(short num) {
        this.num = num;
    }

    public byte[] getList() {
        return list;
    }

    public void setList(byte[] list) {
        this.list = list;
    }

    public short getMiniute() {
        return miniute;
    }

    public void setMiniute(short miniute) {
        this.miniute = miniute;
    }

    public float getNow() {
        return now;
    }

    public void setNow(float now) {
        this.now = now;
    }

    public float getAverage() {
        return average;
    }

    public void setAverage(float average) {
        this.average = average;
    }

    public long getNowvol() {
        return nowvol;
    }

    public void setNowvol(long nowvol) {
        this.nowvol = nowvol;
    }

    public long getBuyvol() {
        return buyvol;
    }

    public void setBuyvol(long buyvol) {
        this.buyvol = buyvol;
    }

    public long getSellvol() {
        return sellvol;
    }

    public void setSellvol(long sellvol) {
        this.sellvol = sellvol;
    }

    public float getLead() {
        return lead;
    }

    public void setLead(float lead) {
        this.lead = lead;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public float getClose() {
        return close;
    }

    public void setClose(float close) {
        this.close = close;
    }
}
