/*
 * Error listener for suggestion requests; onErrorResponse does nothing, so a failed request leaves
 * the list and panels unchanged.
 */
package com.baidu.homework.activity.composition;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;

public final class SugErrorListener extends NetRequest.ErrorListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onErrorResponse(NetException e) {
    }
}
