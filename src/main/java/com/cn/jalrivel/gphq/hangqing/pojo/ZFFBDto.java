/*
 * Carries one snapshot of fourteen Integer counts and a ymd string, which Gson fills by field name
 * from the content of the listNormalZFFB reply in IZFFBPresenterImpl before the object reaches the
 * IZFFB success callback. The class has only fields and plain accessors, so any field absent from
 * the JSON keeps its initial value.
 */
package com.cn.jalrivel.gphq.hangqing.pojo;

public class ZFFBDto {

    /**
     * Starts at -1, and it stays -1 in two cases: when IZFFBPresenterImpl builds an empty instance
     * for null content, and when the JSON has no id, because Gson runs the implicit no-argument
     * constructor and so this initializer.
     */
    private Long id = -1l;
    /**
     * Counts are boxed, so a count missing from the reply stays null and callers must check before
     * unboxing to int.
     */
    private Integer upNum;
    private Integer equalNum;
    private Integer downNum;
    private Integer ztNum;
    private Integer z7Num;
    private Integer z5Num;
    private Integer z3Num;
    private Integer z0Num;
    private Integer e0Num;
    private Integer d0Num;
    private Integer d3Num;
    private Integer d5Num;
    private Integer d7Num;
    private Integer dtNum;
    /**
     * Stored as the raw string from the reply; nothing here parses or checks its format.
     */
    private String ymd;

    /**
     * Accessors neither validate nor copy, so a null passed to a setter is stored as given.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getUpNum() {
        return upNum;
    }

    public void setUpNum(Integer upNum) {
        this.upNum = upNum;
    }

    public Integer getEqualNum() {
        return equalNum;
    }

    public void setEqualNum(Integer equalNum) {
        this.equalNum = equalNum;
    }

    public Integer getDownNum() {
        return downNum;
    }

    public void setDownNum(Integer downNum) {
        this.downNum = downNum;
    }

    public Integer getZtNum() {
        return ztNum;
    }

    public void setZtNum(Integer ztNum) {
        this.ztNum = ztNum;
    }

    public Integer getZ7Num() {
        return z7Num;
    }

    public void setZ7Num(Integer z7Num) {
        this.z7Num = z7Num;
    }

    public Integer getZ5Num() {
        return z5Num;
    }

    public void setZ5Num(Integer z5Num) {
        this.z5Num = z5Num;
    }

    public Integer getZ3Num() {
        return z3Num;
    }

    public void setZ3Num(Integer z3Num) {
        this.z3Num = z3Num;
    }

    public Integer getZ0Num() {
        return z0Num;
    }

    public void setZ0Num(Integer z0Num) {
        this.z0Num = z0Num;
    }

    public Integer getE0Num() {
        return e0Num;
    }

    public void setE0Num(Integer e0Num) {
        this.e0Num = e0Num;
    }

    public Integer getD0Num() {
        return d0Num;
    }

    public void setD0Num(Integer d0Num) {
        this.d0Num = d0Num;
    }

    public Integer getD3Num() {
        return d3Num;
    }

    public void setD3Num(Integer d3Num) {
        this.d3Num = d3Num;
    }

    public Integer getD5Num() {
        return d5Num;
    }

    public void setD5Num(Integer d5Num) {
        this.d5Num = d5Num;
    }

    public Integer getD7Num() {
        return d7Num;
    }

    public void setD7Num(Integer d7Num) {
        this.d7Num = d7Num;
    }

    public Integer getDtNum() {
        return dtNum;
    }

    public void setDtNum(Integer dtNum) {
        this.dtNum = dtNum;
    }

    public String getYmd() {
        return ymd;
    }

    public void setYmd(String ymd) {
        this.ymd = ymd;
    }
}
