/*
 * Holds shared constants: a log tag plus distinct integer codes marking a chat item's side and its
 * message send status.
 */
package com.cn.jalrivel.gphq.chat.util;

public class Constants {

	public static final String TAG = "rance";

	public static final int CHAT_ITEM_TYPE_LEFT = 999; // 收到消息
	public static final int CHAT_ITEM_TYPE_RIGHT = 888; // 发送消息
	public static final int CHAT_ITEM_SENDING = 777; // 消息发送中
	public static final int CHAT_ITEM_SEND_ERROR = 666; // 消息发送失败
	public static final int CHAT_ITEM_SEND_SUCCESS = 555; // 消息送达成功

}
