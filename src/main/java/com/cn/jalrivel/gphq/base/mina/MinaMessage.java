package com.cn.jalrivel.gphq.base.mina;

/**
 * One line on the push socket, sent as JSON. The app sends type "connect"/"disconnect" with the
 * member's id and name; the server pushes a notice of a new chat message with the advisor's id and
 * name.
 */
public class MinaMessage {
    private String type;
    private String userId;
    private String userName;

    public MinaMessage(String type, String userId, String userName) {
        this.type = type;
        this.userId = userId;
        this.userName = userName;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
