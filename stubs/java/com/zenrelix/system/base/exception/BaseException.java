/*
 * Stand-in for the platform's system.base.exception.BaseException (the platform cannot be had).
 */
package com.zenrelix.system.base.exception;

public class BaseException extends Exception {
    public BaseException(String message) {
        super(message);
    }
}
