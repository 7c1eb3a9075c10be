package com.android.volley;

import com.baidu.homework.common.net.ErrorCode;

/**
 * Error that carries an ErrorCode; a() returns it as given, possibly null.
 */
public class a0 extends g0_2 {
    protected ErrorCode errorCode;

    public final ErrorCode a() {
        return errorCode;
    }

    public a0(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }
}
