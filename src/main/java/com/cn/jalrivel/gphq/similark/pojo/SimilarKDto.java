/*
 * Carries one similarity match: stock code and name, match degree d, star rating and daily K list.
 * Gson fills it from the server response, and both adapters read it.
 */
package com.cn.jalrivel.gphq.similark.pojo;

import com.cn.jalrivel.gphq.hangqing.pojo.KDto;

import java.util.List;

public class SimilarKDto {
    private String topKey;
    //股票代码
    private String codeKey;
    //股票名称
    private String name;
    //匹配度
    private Float d;
    //匹配星级
    private Float star;
    private String srcFlag;
    //日k数据
    private List<KDto> kLineVoList;

    public String getTopKey() {
        return topKey;
    }

    public void setTopKey(String topKey) {
        this.topKey = topKey;
    }

    public String getCodeKey() {
        return codeKey;
    }

    public void setCodeKey(String codeKey) {
        this.codeKey = codeKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Float getD() {
        return d;
    }

    public void setD(Float d) {
        this.d = d;
    }

    /**
     * Boxed Float that may be null. The adapters unbox it and compare it with 5 and 4, so only
     * those exact values give five or four stars.
     */
    public Float getStar() {
        return star;
    }

    public void setStar(Float star) {
        this.star = star;
    }

    public String getSrcFlag() {
        return srcFlag;
    }

    public void setSrcFlag(String srcFlag) {
        this.srcFlag = srcFlag;
    }

    /**
     * SimilarKRVAdapter reads indices 59 and 74 of this list, so there it needs at least 75
     * entries.
     */
    public List<KDto> getkLineVoList() {
        return kLineVoList;
    }

    public void setkLineVoList(List<KDto> kLineVoList) {
        this.kLineVoList = kLineVoList;
    }
}
