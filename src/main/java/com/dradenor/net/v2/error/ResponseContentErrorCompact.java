/*
 * An IOException that carries an ErrorCode, so a content error can pass through IOException-only
 * signatures and be mapped back to its code later.
 */
package com.dradenor.net.v2.error;

import com.baidu.homework.common.net.ErrorCode;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.IOException;

public class ResponseContentErrorCompact extends IOException {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected final ErrorCode errorCode;

    public ResponseContentErrorCompact(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return this.errorCode;
    }
}
