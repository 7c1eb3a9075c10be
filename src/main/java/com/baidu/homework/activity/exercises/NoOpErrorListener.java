/*
 * Drops network errors: a request given this listener fails without any feedback to the user.
 */
package com.baidu.homework.activity.exercises;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;

public final class NoOpErrorListener extends NetRequest.ErrorListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Nothing is logged or shown.
     */
    @Override
    public final void onErrorResponse(NetException e) {
    }
}
