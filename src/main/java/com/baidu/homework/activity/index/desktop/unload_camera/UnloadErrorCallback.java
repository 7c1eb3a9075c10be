/*
 * A network error listener that ignores every failure: onErrorResponse has an empty body, so a
 * failed request causes no message, retry or state change here.
 */
package com.baidu.homework.activity.index.desktop.unload_camera;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;

public final class UnloadErrorCallback extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onErrorResponse(NetException netException) {
    }
}
