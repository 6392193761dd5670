/*
 * Carries the member, advisor, text, message type and picture id of one outgoing message.
 * ChatActivity fills it through these setters in newSendDto, with picId null for text and, for a
 * picture, the uploaded picture's id with placeholder text.
 */
package com.cn.jalrivel.gphq.chat.enity;

/**
 * A message the member sends, sent as JSON in changeMessageJson.
 */
public class MessageSendDto {
    private Long memberId;
    private Long backId;
    private String memberName;
    private String backName;
    private String content;
    private Integer msgType;
    private Long picId;

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public void setBackId(Long backId) {
        this.backId = backId;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setBackName(String backName) {
        this.backName = backName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public void setPicId(Long picId) {
        this.picId = picId;
    }
}
