/*
 * Network error callback with an empty handler body, so any failure passed to it is dropped with
 * no message, retry or state change.
 */
package com.baidu.homework.activity.word.recite;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;

public final class EmptyErrorListener extends NetRequest.ErrorListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onErrorResponse(NetException exception) {
    }
}
