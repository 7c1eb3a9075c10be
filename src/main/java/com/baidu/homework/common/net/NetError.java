package com.baidu.homework.common.net;

/**
 * The name part of the code gives to NetException. It is the same error: NetRequest hands every
 * failure to its ErrorListener as a NetError, which reaches either form of onErrorResponse.
 */
public class NetError extends NetException {

    public NetError(ErrorCode errorCode, String message) {
        super(errorCode, message);
    }

    public NetError(ErrorCode errorCode, String message, Throwable cause) {
        super(errorCode, message, cause);
    }

    public NetError(ErrorCode errorCode, Throwable cause) {
        super(errorCode, cause);
    }
}
