/*
 * Pairs an ErrorCode with the usual exception message and cause. toString puts both the code's
 * text and the standard exception text into a format string loaded from resources.
 */
package com.baidu.homework.common.net;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.utils.ResourceUtils;

public class NetException extends Exception {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ErrorCode errorCode;

    public NetException(ErrorCode errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public NetException(ErrorCode errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public NetException(ErrorCode errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }

    public final ErrorCode getErrorCode() {
        return this.errorCode;
    }

    @Override
    public final String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17224, new Class[0], String.class);
        // The resource string must accept two string arguments: first the error code's text, then
        // the standard Throwable text with class name and message.
        return !result.isSupported ? String.format(ResourceUtils.getString(2131820962), this.errorCode.toString(), super.toString()) : (String) result.result;
    }
}
