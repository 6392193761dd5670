package com.cn.jalrivel.gphq.niugu.pojo;

/**
 * One picked stock as the pick lists return it: code, name and market (0 SZ, 1 SH).
 */
public class NiuguDto {
    //股票代码
    private String codehead;
    //股票名称
    private String codeone;
    //市场 0-深 1-沪
    private int num;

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
