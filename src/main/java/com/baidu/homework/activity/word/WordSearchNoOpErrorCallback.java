/*
 * Error listener for word search network requests whose onErrorResponse has an empty body, so a
 * failure is neither shown nor logged.
 */
package com.baidu.homework.activity.word;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;

public final class WordSearchNoOpErrorCallback extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
    public final void onErrorResponse(NetException e) {
    }
}
