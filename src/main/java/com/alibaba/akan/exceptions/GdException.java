/*
 * Unchecked exception thrown by the client and the encrypting requests, carrying a message, a
 * cause or both.
 */
package com.alibaba.akan.exceptions;

/**
 * 暴露异常
 */
public class GdException extends RuntimeException {
    public GdException(Throwable t) {
        super(t);
    }

    public GdException(String message, Throwable t) {
        super(message, t);
    }

    public GdException(String message) {
        super(message);
    }
}
