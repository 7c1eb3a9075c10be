/*
 * Error listener that ignores every failure. Its empty body has no PatchProxy check, so a network
 * error produces no toast, callback or state change.
 */
package com.baidu.homework.activity.midario.utils;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;

public final class NoOpErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
    public final void onErrorResponse(NetException netException) {
    }
}
