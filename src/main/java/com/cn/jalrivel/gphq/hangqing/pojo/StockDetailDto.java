/*
 * Holds a full quote snapshot for one security as mutable fields behind getters and setters:
 * prices, volumes, buy and sell price and volume arrays, trade time and date, limit prices and
 * four int point fields. No method derives one field from another. Values such as zf, averageprice
 * or the market values therefore hold only what the filler wrote and do not change when now, close
 * or volume are updated. Every numeric field is primitive and starts at zero, while the String and
 * array fields start as null.
 */
package com.cn.jalrivel.gphq.hangqing.pojo;

//股票详情dto
public class StockDetailDto {

    private short num;
    /**
     * The setter keeps the caller's array and getList returns that same reference, so edits
     * through either side are shared.
     */
    private byte[] list;
    /**
     * setcode is an int here, wider than the short setcode in MoneyWhereDto.
     */
    private int setcode;
    private String code;//证券代码
    private String name;//证券简称
    private int itemnum;

    /**
     * close and yclose are two independent fields, so setting one leaves the other at its previous
     * value.
     */
    private float close;//昨收
    private float open;//今开
    private float max;//最高
    private float min;//最低
    /**
     * The explicit 0 matches the default a float field gets anyway.
     */
    private float now = 0;//最新
    private float buy;//买入
    private float sell;//卖出

    /**
     * At the scale its comment gives, a stored 1234 stands for 123400. The same scaling is
     * described for inside, outside, restvol and the buyv and sellv entries.
     */
    private int volume;//总量/100
    private int nowvol;//现量
    private float amout;//总金额
    private int inside;//内盘/100
    private int outside;//外盘/100
    private float tickdiff;//量比(1为正常值)
    /**
     * The setter stores any float, so the -1 to +1 range is kept only by whoever fills the field.
     */
    private float volinstock;//委比-1~+1

    private float fhs1;

    /**
     * The four arrays are set independently, and nothing ties their lengths together. Code that
     * reads buyp[i] together with buyv[i] must check both lengths and null first.
     */
    private float[] buyp;//买入价
    private int[] buyv;//买入量(/100)
    private float[] sellp;//卖出价
    private int[] sellv;//卖出量(/100)

    /**
     * Any byte is accepted, not only the three listed codes.
     */
    private byte inoutflag;//0:买入1: 卖出 2: 中性
    private int restvol;//剩余量(/100)

    /**
     * Any int is stored; the class does not enforce 0 or 1.
     */
    private int tp_flag;//0:非停牌1:停牌
    private float syl;//静态市盈率
    private int upnum;//涨:(只对综合指数有意义)
    private int downnum;//跌: (只对综合指数有意义)
    private float ltg;//流通股本
    private float yclose;//昨收
    private int yvolinstock;//昨日持仓(期货用)

    private float averageprice;//均价
    private float totalmarketvalue;//总市值
    private float circulationmarketvalue;//流通市值
    /**
     * The field starts at 0 unless a caller sets it, since this class assigns no other default.
     * Integer division by it before setErveyhand is called throws ArithmeticException.
     */
    private int erveyhand;//每手(默认100)
    private float dayincrease;//日涨
    private float cointype;
    /**
     * tradetime and tradehms are separate ints, and the class does not encode or split either one.
     */
    private int tradetime;//时分秒
    private int tradedate;//日期
    private int tradehms;//时分秒
    /**
     * The limit prices are stored as given and are not computed from close or yclose.
     */
    private float ztPrice;//涨停价
    private float dtPrice;//跌停价
    /**
     * Set explicitly to 0, which is also the float default; it is not recomputed from now and
     * close.
     */
    private float zf = 0;//涨幅
    /**
     * Any int is stored; only 0 and 1 carry meaning in its comment.
     */
    private int normalFlag;//0非正常交易日1正常交易日
    /**
     * The four point fields default to 0, so a stored 0 cannot be told apart from a value that was
     * never set.
     */
    private int jsmPoint;//江恩
    private int zjmPoint;//庄家
    private int hymPoint;//行业
    private int jbmPoint;//基本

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

    public int getSetcode() {
        return setcode;
    }

    public void setSetcode(int setcode) {
        this.setcode = setcode;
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

    public int getItemnum() {
        return itemnum;
    }

    public void setItemnum(int itemnum) {
        this.itemnum = itemnum;
    }

    public float getClose() {
        return close;
    }

    public void setClose(float close) {
        this.close = close;
    }

    public float getOpen() {
        return open;
    }

    public void setOpen(float open) {
        this.open = open;
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
    }

    public float getMin() {
        return min;
    }

    public void setMin(float min) {
        this.min = min;
    }

    public float getNow() {
        return now;
    }

    public void setNow(float now) {
        this.now = now;
    }

    public float getBuy() {
        return buy;
    }

    public void setBuy(float buy) {
        this.buy = buy;
    }

    public float getSell() {
        return sell;
    }

    public void setSell(float sell) {
        this.sell = sell;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getNowvol() {
        return nowvol;
    }

    public void setNowvol(int nowvol) {
        this.nowvol = nowvol;
    }

    public float getAmout() {
        return amout;
    }

    public void setAmout(float amout) {
        this.amout = amout;
    }

    public int getInside() {
        return inside;
    }

    public void setInside(int inside) {
        this.inside = inside;
    }

    public int getOutside() {
        return outside;
    }

    public void setOutside(int outside) {
        this.outside = outside;
    }

    public float getTickdiff() {
        return tickdiff;
    }

    public void setTickdiff(float tickdiff) {
        this.tickdiff = tickdiff;
    }

    public float getVolinstock() {
        return volinstock;
    }

    public void setVolinstock(float volinstock) {
        this.volinstock = volinstock;
    }

    public float getFhs1() {
        return fhs1;
    }

    public void setFhs1(float fhs1) {
        this.fhs1 = fhs1;
    }

    /**
     * Returns the stored array itself, so writing into it changes this object, and it is null
     * until setBuyp is called.
     */
    public float[] getBuyp() {
        return buyp;
    }

    public void setBuyp(float[] buyp) {
        this.buyp = buyp;
    }

    public int[] getBuyv() {
        return buyv;
    }

    public void setBuyv(int[] buyv) {
        this.buyv = buyv;
    }

    public float[] getSellp() {
        return sellp;
    }

    public void setSellp(float[] sellp) {
        this.sellp = sellp;
    }

    /**
     * Returns the stored reference, so it is null until setSellv is called.
     */
    public int[] getSellv() {
        return sellv;
    }

    public void setSellv(int[] sellv) {
        this.sellv = sellv;
    }

    public byte getInoutflag() {
        return inoutflag;
    }

    public void setInoutflag(byte inoutflag) {
        this.inoutflag = inoutflag;
    }

    public int getRestvol() {
        return restvol;
    }

    public void setRestvol(int restvol) {
        this.restvol = restvol;
    }

    public int getTp_flag() {
        return tp_flag;
    }

    public void setTp_flag(int tp_flag) {
        this.tp_flag = tp_flag;
    }

    public float getSyl() {
        return syl;
    }

    public void setSyl(float syl) {
        this.syl = syl;
    }

    public int getUpnum() {
        return upnum;
    }

    public void setUpnum(int upnum) {
        this.upnum = upnum;
    }

    public int getDownnum() {
        return downnum;
    }

    public void setDownnum(int downnum) {
        this.downnum = downnum;
    }

    public float getLtg() {
        return ltg;
    }

    public void setLtg(float ltg) {
        this.ltg = ltg;
    }

    public float getYclose() {
        return yclose;
    }

    public void setYclose(float yclose) {
        this.yclose = yclose;
    }

    public int getYvolinstock() {
        return yvolinstock;
    }

    public void setYvolinstock(int yvolinstock) {
        this.yvolinstock = yvolinstock;
    }

    public float getAverageprice() {
        return averageprice;
    }

    public void setAverageprice(float averageprice) {
        this.averageprice = averageprice;
    }

    public float getTotalmarketvalue() {
        return totalmarketvalue;
    }

    public void setTotalmarketvalue(float totalmarketvalue) {
        this.totalmarketvalue = totalmarketvalue;
    }

    public float getCirculationmarketvalue() {
        return circulationmarketvalue;
    }

    public void setCirculationmarketvalue(float circulationmarketvalue) {
        this.circulationmarketvalue = circulationmarketvalue;
    }

    public int getErveyhand() {
        return erveyhand;
    }

    public void setErveyhand(int erveyhand) {
        this.erveyhand = erveyhand;
    }

    public float getDayincrease() {
        return dayincrease;
    }

    public void setDayincrease(float dayincrease) {
        this.dayincrease = dayincrease;
    }

    public float getCointype() {
        return cointype;
    }

    public void setCointype(float cointype) {
        this.cointype = cointype;
    }

    public int getTradetime() {
        return tradetime;
    }

    public void setTradetime(int tradetime) {
        this.tradetime = tradetime;
    }

    public int getTradedate() {
        return tradedate;
    }

    public void setTradedate(int tradedate) {
        this.tradedate = tradedate;
    }

    public int getTradehms() {
        return tradehms;
    }

    public void setTradehms(int tradehms) {
        this.tradehms = tradehms;
    }

    public float getZtPrice() {
        return ztPrice;
    }

    public void setZtPrice(float ztPrice) {
        this.ztPrice = ztPrice;
    }

    public float getDtPrice() {
        return dtPrice;
    }

    public void setDtPrice(float dtPrice) {
        this.dtPrice = dtPrice;
    }

    public float getZf() {
        return zf;
    }

    /**
     * Stores the value as given; nothing recomputes it from now and close afterwards.
     */
    public void setZf(float zf) {
        this.zf = zf;
    }

    public int getNormalFlag() {
        return normalFlag;
    }

    public void setNormalFlag(int normalFlag) {
        this.normalFlag = normalFlag;
    }

    public int getJsmPoint() {
        return jsmPoint;
    }

    public void setJsmPoint(int jsmPoint) {
        this.jsmPoint = jsmPoint;
    }

    public int getZjmPoint() {
        return zjmPoint;
    }

    public void setZjmPoint(int zjmPoint) {
        this.zjmPoint = zjmPoint;
    }

    public int getHymPoint() {
        return hymPoint;
    }

    public void setHymPoint(int hymPoint) {
        this.hymPoint = hymPoint;
    }

    public int getJbmPoint() {
        return jbmPoint;
    }

    /**
     * Stores any int, with no range check.
     */
    public void setJbmPoint(int jbmPoint) {
        this.jbmPoint = jbmPoint;
    }
}
