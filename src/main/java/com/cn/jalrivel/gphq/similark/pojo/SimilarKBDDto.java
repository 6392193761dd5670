/*
 * Holds one entry of the batch query result. SimilarKMainRvAdapter passes codehead, codeone and
 * num on as activity extras, and fills its two charts from entries 0 and 1 of topResults. Gson
 * fills the fields from the response.
 */
package com.cn.jalrivel.gphq.similark.pojo;

import java.util.List;

public class SimilarKBDDto {
    private String codehead;
    private String codeone;
    private int num;
    private List<SimilarKDto> topResults;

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

    public List<SimilarKDto> getTopResults() {
        return topResults;
    }

    public void setTopResults(List<SimilarKDto> topResults) {
        this.topResults = topResults;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
