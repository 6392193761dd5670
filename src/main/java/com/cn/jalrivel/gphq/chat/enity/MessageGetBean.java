/*
 * Plain mutable holder for a member id and name paired with a back id and name. Each field is set
 * and read only through its getter and setter, and stays null until set.
 */
package com.cn.jalrivel.gphq.chat.enity;

public class MessageGetBean {
    private Long memberId;
    private Long backId;
    private String memberName;
    private String backName;

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public Long getBackId() {
        return backId;
    }

    public void setBackId(Long backId) {
        this.backId = backId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getBackName() {
        return backName;
    }

    public void setBackName(String backName) {
        this.backName = backName;
    }
}
