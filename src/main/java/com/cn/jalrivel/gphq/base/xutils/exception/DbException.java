package com.cn.jalrivel.gphq.base.xutils.exception;

/**
 * Thrown when a local database operation fails.
 */
public class DbException extends Exception {

    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
