/*
 * Holds one candlestick bar plus the many indicator, moving-average and signal values computed for
 * it, as mutable state with getters and setters and no logic of its own. The raw bar fields
 * declared first are primitives that start at zero. The indicator and flag fields are wrapper
 * types that stay null until a caller sets them, so null marks a value that was never filled in.
 * Nothing here checks ranges or keeps fields consistent with each other, so any rule between them
 * lives in the code that fills the object.
 */
package com.cn.jalrivel.gphq.hangqing.pojo;

//K线dto
public class KDto {

    private short num;
    /**
     * The setter keeps the caller's array reference and getList hands back that same reference, so
     * edits through either side change this object.
     */
    private byte[] list;
    /**
     * A value such as 20100120 splits as ymd / 10000 = 2010, ymd / 100 % 100 = 1 and ymd % 100 =
     * 20. It is stored as a plain long, so nothing rejects an impossible date.
     */
    private long ymd;//Y+M D 例如20100120
    private long minute;//小时：分钟
    private float open;//开盘
    private float high;//最高
    private float low;//最低
    private float close;//收盘
    private long amount;//成交金额
    /**
     * Unlike amount, which is a long, volume is a short limited to -32768..32767, so an int or
     * long count must be cast down before it is passed to setVolume.
     */
    private short volume;// 成交量
    private long up;//红盘
    private long down;//绿盘
    private float zjs;
    /**
     * Like the other Double fields, dea, dif and macd are null until set, so unboxing getDea()
     * into a double before it is filled throws NullPointerException.
     */
    private Double dea;
    private Double dif;
    private Double macd;
    private Double z;
    private Double var3;
    private Double var4;
    private Double a;
    private Double b;
    /**
     * Any Integer is accepted here, including null, and no code in this class gives meaning to
     * particular values.
     */
    private Integer eeFlag;

    private Double mac10;
    private Double mac7;
    private Integer cmaFlag;
    //C1~C2
    private Float var8;
    /**
     * Nothing here computes dqs from close, so it holds whatever the filler wrote and does not
     * follow later calls to setClose.
     */
    private Double dqs;//当前收盘价*2   --------策略1 判断条件
    private Float cqs;//参筹收益       --------策略1 判断条件
    private Integer db;//大笔         --------策略1 判断条件
    private Integer sdVar5;//手动 Var5  --------策略1 判断条件
    /**
     * Because the field is an Integer, null stays distinct from every code, and the class does not
     * limit which codes may be stored.
     */
    private Integer icon;//主要标识，最终确定是买入还是卖出，或者都不是
    //文字标记
    private Integer textZGMTM;//最高买|最高卖|null
    private Integer textKLHKD;//看多 | 侃人 | null
    private Integer textDXM;//低吸 | 抄底 | null

    private Integer bdjc;//BD(海底捞月)
    private Integer ftjc;//FT(浮沉)
    private Integer cdjc;//CD(潜伏)
    private Float kdjK;//kdj K
    private Float kdjD;//kdj D
    private Float kdjJ;//kdj J
    /**
     * refVar4 and var4 are independent fields, so setting one leaves the other unchanged.
     */
    private Double refVar4;//策略都用这个确定止损位
    private Float biaS18;
    private Float smaK;
    private Integer dingCon;
    private Float dingMaClose25;
    private Float dingMaLow30;
    private Float dx;//盯小非大
    private Float zd;
    private Float zx;
    /**
     * The accessors are spelled getdBzd and setdBzd with a lowercase d after get. Values other
     * than 0 and 1 are stored without complaint.
     */
    private Integer dBzd;//盯大逼站底//0正常，1站上两日
    private Integer zdBd;//站底逼大//0正常，1站上两日
    private Float varJ;

    /**
     * xA1BxA4, xA1LxA4 and crossA1AndA4 are stored separately rather than derived from xA1 and
     * xA4. After changing either value, a caller must set those flags again itself.
     */
    private Float xA1;
    private Float xA4;//WINNER(C)
    private Integer xA1BxA4;
    private Integer xA1LxA4;
    /**
     * Any Integer is accepted, and null is possible, beyond the three codes listed. The accessors
     * keep the lowercase x spelling getxA1 and setxA1.
     */
    private Integer jx;//角线 0 正常 1金叉 2死叉
    private Integer crossA1AndA4;
    private Integer cCon;

    public Float getKdjK() {
        return kdjK;
    }

    public void setKdjK(Float kdjK) {
        this.kdjK = kdjK;
    }

    public Float getKdjD() {
        return kdjD;
    }

    public void setKdjD(Float kdjD) {
        this.kdjD = kdjD;
    }

    public Float getKdjJ() {
        return kdjJ;
    }

    public void setKdjJ(Float kdjJ) {
        this.kdjJ = kdjJ;
    }

    public Integer getBdjc() {
        return bdjc;
    }

    public void setBdjc(Integer bdjc) {
        this.bdjc = bdjc;
    }

    public Integer getFtjc() {
        return ftjc;
    }

    public void setFtjc(Integer ftjc) {
        this.ftjc = ftjc;
    }

    public Integer getCdjc() {
        return cdjc;
    }

    public void setCdjc(Integer cdjc) {
        this.cdjc = cdjc;
    }

    public Double getRefVar4() {
        return refVar4;
    }

    public void setRefVar4(Double refVar4) {
        this.refVar4 = refVar4;
    }

    //均线
    private Float maC5;
    /**
     * These Float averages, from maC5 declared just above through maC120, are null until set and
     * are not recomputed when close changes.
     */
    private Float maC10;
    private Float maC20;
    private Float maC30;
    private Float maC60;
    private Float maC120;

    public Float getMaC5() {
        return maC5;
    }

    public void setMaC5(Float maC5) {
        this.maC5 = maC5;
    }

    public Float getMaC10() {
        return maC10;
    }

    public void setMaC10(Float maC10) {
        this.maC10 = maC10;
    }

    public Float getMaC20() {
        return maC20;
    }

    public void setMaC20(Float maC20) {
        this.maC20 = maC20;
    }

    public Float getMaC30() {
        return maC30;
    }

    public void setMaC30(Float maC30) {
        this.maC30 = maC30;
    }

    public Float getMaC60() {
        return maC60;
    }

    public void setMaC60(Float maC60) {
        this.maC60 = maC60;
    }

    public Float getMaC120() {
        return maC120;
    }

    public void setMaC120(Float maC120) {
        this.maC120 = maC120;
    }

    public short getNum() {
        return num;
    }

    public void setNum(short num) {
        this.num = num;
    }

    /**
     * Returns the stored array itself, which may be null if setList was never called.
     */
    public byte[] getList() {
        return list;
    }

    public void setList(byte[] list) {
        this.list = list;
    }

    public long getYmd() {
        return ymd;
    }

    public void setYmd(long ymd) {
        this.ymd = ymd;
    }

    public long getMinute() {
        return minute;
    }

    /**
     * The value is kept as a raw long; this class neither splits it into hours and minutes nor
     * checks its range.
     */
    public void setMinute(long minute) {
        this.minute = minute;
    }

    public float getOpen() {
        return open;
    }

    public void setOpen(float open) {
        this.open = open;
    }

    public float getHigh() {
        return high;
    }

    public void setHigh(float high) {
        this.high = high;
    }

    public float getLow() {
        return low;
    }

    public void setLow(float low) {
        this.low = low;
    }

    public float getClose() {
        return close;
    }

    public void setClose(float close) {
        this.close = close;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    /**
     * The short result widens automatically when assigned to an int or long.
     */
    public short getVolume() {
        return volume;
    }

    public void setVolume(short volume) {
        this.volume = volume;
    }

    public long getUp() {
        return up;
    }

    public void setUp(long up) {
        this.up = up;
    }

    public long getDown() {
        return down;
    }

    public void setDown(long down) {
        this.down = down;
    }

    public float getZjs() {
        return zjs;
    }

    public void setZjs(float zjs) {
        this.zjs = zjs;
    }

    public Double getDea() {
        return dea;
    }

    public void setDea(Double dea) {
        this.dea = dea;
    }

    public Double getDif() {
        return dif;
    }

    public void setDif(Double dif) {
        this.dif = dif;
    }

    public Double getMacd() {
        return macd;
    }

    public void setMacd(Double macd) {
        this.macd = macd;
    }

    /**
     * Returns null when setZ was never called.
     */
    public Double getZ() {
        return z;
    }

    public void setZ(Double z) {
        this.z = z;
    }

    public Double getVar3() {
        return var3;
    }

    public void setVar3(Double var3) {
        this.var3 = var3;
    }

    public Double getVar4() {
        return var4;
    }

    public void setVar4(Double var4) {
        this.var4 = var4;
    }

    public Double getA() {
        return a;
    }

    public void setA(Double a) {
        this.a = a;
    }

    public Double getB() {
        return b;
    }

    public void setB(Double b) {
        this.b = b;
    }

    public Integer getEeFlag() {
        return eeFlag;
    }

    public void setEeFlag(Integer eeFlag) {
        this.eeFlag = eeFlag;
    }

    public Double getMac10() {
        return mac10;
    }

    public void setMac10(Double mac10) {
        this.mac10 = mac10;
    }

    public Double getMac7() {
        return mac7;
    }

    public void setMac7(Double mac7) {
        this.mac7 = mac7;
    }

    public Integer getCmaFlag() {
        return cmaFlag;
    }

    public void setCmaFlag(Integer cmaFlag) {
        this.cmaFlag = cmaFlag;
    }

    public Float getVar8() {
        return var8;
    }

    public void setVar8(Float var8) {
        this.var8 = var8;
    }

    public Double getDqs() {
        return dqs;
    }

    public void setDqs(Double dqs) {
        this.dqs = dqs;
    }

    public Float getCqs() {
        return cqs;
    }

    public void setCqs(Float cqs) {
        this.cqs = cqs;
    }

    public Integer getDb() {
        return db;
    }

    public void setDb(Integer db) {
        this.db = db;
    }

    public Integer getSdVar5() {
        return sdVar5;
    }

    public void setSdVar5(Integer sdVar5) {
        this.sdVar5 = sdVar5;
    }

    public Integer getIcon() {
        return icon;
    }

    public void setIcon(Integer icon) {
        this.icon = icon;
    }

    public Integer getTextZGMTM() {
        return textZGMTM;
    }

    public void setTextZGMTM(Integer textZGMTM) {
        this.textZGMTM = textZGMTM;
    }

    public Integer getTextKLHKD() {
        return textKLHKD;
    }

    public void setTextKLHKD(Integer textKLHKD) {
        this.textKLHKD = textKLHKD;
    }

    public Integer getTextDXM() {
        return textDXM;
    }

    public void setTextDXM(Integer textDXM) {
        this.textDXM = textDXM;
    }

    public Float getDx() {
        return dx;
    }

    public void setDx(Float dx) {
        this.dx = dx;
    }

    public Float getZd() {
        return zd;
    }

    public void setZd(Float zd) {
        this.zd = zd;
    }

    public Float getZx() {
        return zx;
    }

    public void setZx(Float zx) {
        this.zx = zx;
    }

    /**
     * Returns null until set, and unboxing it to int in that state throws NullPointerException.
     */
    public Integer getdBzd() {
        return dBzd;
    }

    public void setdBzd(Integer dBzd) {
        this.dBzd = dBzd;
    }

    public Integer getZdBd() {
        return zdBd;
    }

    public void setZdBd(Integer zdBd) {
        this.zdBd = zdBd;
    }

    public Float getVarJ() {
        return varJ;
    }

    public void setVarJ(Float varJ) {
        this.varJ = varJ;
    }

    public Float getBiaS18() {
        return biaS18;
    }

    public void setBiaS18(Float biaS18) {
        this.biaS18 = biaS18;
    }

    public Float getSmaK() {
        return smaK;
    }

    public void setSmaK(Float smaK) {
        this.smaK = smaK;
    }

    public Integer getDingCon() {
        return dingCon;
    }

    public void setDingCon(Integer dingCon) {
        this.dingCon = dingCon;
    }

    public Float getDingMaClose25() {
        return dingMaClose25;
    }

    public void setDingMaClose25(Float dingMaClose25) {
        this.dingMaClose25 = dingMaClose25;
    }

    public Float getDingMaLow30() {
        return dingMaLow30;
    }

    public void setDingMaLow30(Float dingMaLow30) {
        this.dingMaLow30 = dingMaLow30;
    }

    public Integer getJx() {
        return jx;
    }

    public void setJx(Integer jx) {
        this.jx = jx;
    }

    /**
     * Returns null until set. The lowercase x after get is part of the method name.
     */
    public Float getxA1() {
        return xA1;
    }

    public void setxA1(Float xA1) {
        this.xA1 = xA1;
    }

    public Float getxA4() {
        return xA4;
    }

    public void setxA4(Float xA4) {
        this.xA4 = xA4;
    }

    public Integer getxA1BxA4() {
        return xA1BxA4;
    }

    public void setxA1BxA4(Integer xA1BxA4) {
        this.xA1BxA4 = xA1BxA4;
    }

    public Integer getxA1LxA4() {
        return xA1LxA4;
    }

    public void setxA1LxA4(Integer xA1LxA4) {
        this.xA1LxA4 = xA1LxA4;
    }

    /**
     * The accessor is spelled getcCon with a lowercase c, and it returns null until setcCon is
     * called.
     */
    public Integer getcCon() {
        return cCon;
    }

    public void setcCon(Integer cCon) {
        this.cCon = cCon;
    }

    /**
     * This value and jx are separate fields, so neither is kept in step with the other.
     */
    public Integer getCrossA1AndA4() {
        return crossA1AndA4;
    }

    public void setCrossA1AndA4(Integer crossA1AndA4) {
        this.crossA1AndA4 = crossA1AndA4;
    }
}
