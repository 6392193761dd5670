package com.cn.jalrivel.gphq.hangqing.pojo;

/**
 * One row of a ranking from the outside quote host. price and percent are kept as the host sent them.
 */
public class BDStockDto {
    private String name;//证券简称
    private String code;//证券代码
    private int num;//市场 0深圳 1上海
    private String price;//最新价
    private String percent;//涨幅, 振幅或换手率, 可带%


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }
}
