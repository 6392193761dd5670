/*
 * Holds static string-to-integer emoticon maps; one starts empty, the other null until assigned.
 */
package com.cn.jalrivel.gphq.chat.util;

import java.util.LinkedHashMap;

public class EmotionUtils {
	public static LinkedHashMap<String, Integer> EMPTY_GIF_MAP = new LinkedHashMap<String, Integer>();//初始化数据为空
	//表情
	public static LinkedHashMap<String, Integer> EMOTION_STATIC_MAP;

}
