/*
 * Error callback for the content-report request sent by ShortVideoShareListener; it only prints
 * the failure's stack trace.
 */
package com.baidu.homework.common.video_sdk.shortvideo;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.NetException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ContentReportErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onErrorResponse(NetException error) {
        // A loaded patch replaces the whole handler.
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 21956, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null error is ignored rather than dereferenced.
        if (error != null) {
            error.printStackTrace();
        }
    }
}
