/*
 * Stand-in for the platform's common.exception.DataException (the platform cannot be had).
 */
package com.zenrelix.common.exception;

public class DataException extends Exception {
    public DataException(String message) {
        super(message);
    }
}
