/*
 * Receives error callbacks from search requests and leaves the screen unchanged when a request
 * fails.
 */
package com.baidu.homework.activity.user.classical;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;

public final class SearchErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onErrorResponse(NetException var1) {
    }
}
