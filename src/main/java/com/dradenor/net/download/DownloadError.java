/*
 * Describes a failed download with a category, a numeric code and the underlying Throwable, and
 * formats all three into one line.
 */
package com.dradenor.net.download;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DownloadError {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final static int TYPE_CATCH = 1;
    public final static int TYPE_NET = 2;

    /**
     * The constructor accepts any int here; TYPE_CATCH and TYPE_NET are the two values defined in
     * this class.
     */
    public final int type;
    public final int errorCode;
    @NonNull
    public final Throwable error;

    public DownloadError(int type, int errorCode, @NonNull Throwable error) {
        this.type = type;
        this.errorCode = errorCode;
        this.error = error;
    }

    @NonNull
    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46251, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // For example, type 2, code 404 and an IOException give
        // type:2,errorCode:404,error:java.io.IOException, followed by a colon and the message when
        // the exception has one.
        return "type:" + type + ",errorCode:" + errorCode + ",error:" + error;
    }
}
