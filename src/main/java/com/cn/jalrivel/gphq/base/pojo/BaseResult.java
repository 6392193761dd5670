/*
 * Generic result holder that pairs an int return code and an int exception flag with a typed
 * content value, all read and written through plain getters and setters; until set they hold 0, 0
 * and null.
 */
package com.cn.jalrivel.gphq.base.pojo;

public class BaseResult<T> {

    private int returnCode;
    private int isException;
    private T content;

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public int getIsException() {
        return isException;
    }

    public void setIsException(int isException) {
        this.isException = isException;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }
}
