/*
 * Error callback for suggestion requests; it ignores every error, so the current suggestion list
 * or history panel stays as it is.
 */
package com.baidu.homework.activity.composition;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;

public final class SugRequestErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SugRequestErrorListener() {
    }

    @Override
    public final void onErrorResponse(NetException error) {
    }
}
