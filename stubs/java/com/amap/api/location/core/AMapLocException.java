package com.amap.api.location.core;

/**
 * Stand-in for the AMap location SDK: the outcome of a fix, where error code 0 means success.
 */
public class AMapLocException extends Exception {

    private final int errorCode;

    public AMapLocException(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
