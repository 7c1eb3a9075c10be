/*
 * Forwards a default-argument call to M3U8DownloadCallBack.callback. A non-null handler is
 * rejected with an exception, and when mask has bit 8 set the message is passed as null.
 */
package com.dradenor.sdk.player.ui.download;

public final class M3U8DownloadCallBackDefaults {
    public static void callback$default(M3U8DownloadCallBack callBack, String videoUrl, String tsOriginalDomain, String type, String msg, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: callback");
        }
        callBack.callback(videoUrl, tsOriginalDomain, type, (mask & 8) != 0 ? null : msg);
    }
}
