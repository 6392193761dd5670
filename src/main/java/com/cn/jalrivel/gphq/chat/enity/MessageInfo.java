package com.cn.jalrivel.gphq.chat.enity;

/**
 * One row of the chat list: received (CHAT_ITEM_TYPE_LEFT) or sent (CHAT_ITEM_TYPE_RIGHT), with the
 * send state of a sent one.
 */
public class MessageInfo {
    // Constants.CHAT_ITEM_TYPE_LEFT or CHAT_ITEM_TYPE_RIGHT
    private int type;
    // Constants.CHAT_ITEM_SENDING, CHAT_ITEM_SEND_ERROR or CHAT_ITEM_SEND_SUCCESS
    private int sendState;
    private String content;
    // getPic address of a sent or received picture
    private String imageUrl;
    // local file of a picture being uploaded
    private String filepath;
    private String time;
    private Long msgId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSendState() {
        return sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Long getMsgId() {
        return msgId;
    }

    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }
}
