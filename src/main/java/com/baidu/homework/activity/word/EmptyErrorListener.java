/*
 * Error listener for NetRequest calls whose onErrorResponse ignores the NetException, so a failed
 * request produces no side effects.
 */
package com.baidu.homework.activity.word;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;

public final class EmptyErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onErrorResponse(NetException error) {}
}
