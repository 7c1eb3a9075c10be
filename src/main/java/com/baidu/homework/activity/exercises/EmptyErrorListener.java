/*
 * An error listener whose callback is empty, so a failed request is ignored and whatever the
 * caller last showed stays in place.
 */
package com.baidu.homework.activity.exercises;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;

public final class EmptyErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
    public final void onErrorResponse(NetException netException) {
    }
}
