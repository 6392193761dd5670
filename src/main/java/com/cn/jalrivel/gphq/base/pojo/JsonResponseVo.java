/*
 * Serializable generic response holder with a return code, a typed content value and an exception
 * flag, plus two ready-made JSON strings for the plain success and error replies.
 */
package com.cn.jalrivel.gphq.base.pojo;

import java.io.Serializable;

public class JsonResponseVo<T>  implements Serializable {

	/**
	 * These literals follow the returnCode convention below, 1 for success and 0 for failure,
	 * carry content as a string and omit isException.
	 */
	public static final String SUCCESS = "{\"returnCode\":1,\"content\":\"success\"}";
	public static final String ERROR = "{\"returnCode\":0,\"content\":\"error\"}";

	private int returnCode; // 0为失败，1为成功
	private T content;
	private int isException;

	public int getIsException() {
		return isException;
	}

	public void setIsException(int isException) {
		this.isException = isException;
	}

	public int getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(int returnCode) {
		this.returnCode = returnCode;
	}

	public T getContent() {
		return content;
	}

	public void setContent(T content) {
		this.content = content;
	}

}
