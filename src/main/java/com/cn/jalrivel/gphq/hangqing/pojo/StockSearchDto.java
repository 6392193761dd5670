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

    public void setCodehead(String codehead) {
        this.codehead = codehead;
    }

    public String getCodeone() {
        return codeone;
    }

    public void setCodeone(String codeone) {
        this.codeone = codeone;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
