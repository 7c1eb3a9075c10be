/*
 * Network error listener whose callback ignores every error, for requests where a failure needs no
 * handling.
 */
package com.baidu.homework.common.utils;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;

public final class EmptyErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onErrorResponse(NetException error) {
        //do nothing
    }
}
