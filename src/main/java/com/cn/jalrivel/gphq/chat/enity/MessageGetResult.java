package com.cn.jalrivel.gphq.chat.enity;

/**
 * One stored message of a member-advisor conversation, as the server lists it. The id is the
 * paging cursor of getOldData/getNewData.
 */
public class MessageGetResult {
    private Long id;
    private Long memberId;
    private Long backId;
    private String memberName;
    private String backName;
    private String content;
    // SENDER_MEMBER or SENDER_BACK
    private Integer senderType;
    // MSG_TEXT or MSG_PIC
    private Integer msgType;
    // picture id for getPic when msgType is MSG_PIC
    private Long picId;
    private Long createTime;

    public static final int SENDER_MEMBER = 0;
    public static final int SENDER_BACK = 1;
    public static final int MSG_TEXT = 0;
    public static final int MSG_PIC = 1;

    public Long getId() {
        return id;
    }

    public Long getBackId() {
        return backId;
    }

    public String getBackName() {
        return backName;
    }

    public String getContent() {
        return content;
    }

    public Integer getSenderType() {
        return senderType;
    }

    public Long getPicId() {
        return picId;
    }

    public Long getCreateTime() {
        return createTime;
    }
}
