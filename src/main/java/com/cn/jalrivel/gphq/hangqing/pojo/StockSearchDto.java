package com.cn.jalrivel.gphq.hangqing.pojo;

/**
 * One search hit: codehead is the code, codeone the name, num the market (0 SZ, 1 SH).
 */
public class StockSearchDto {
    private String codehead;//证券代码
    private String codeone;//证券简称
    private int num;//市场


    public String getCodehead() {
        return codehead;
    }

    public String getCodeone() {
        return codeone;
    }

    public int getNum() {
        return num;
    }
}
