/*
 * Request error that carries the ErrorCode given at construction and returns it from a(). The code
 * may be null.
 */
package com.android.volley;

import com.baidu.homework.common.net.ErrorCode;

public class ErrorCodeError extends RequestError {
    protected ErrorCode errorCode;

    public final ErrorCode a() {
        return errorCode;
    }

    public ErrorCodeError(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }
}
