/*
 * Network error listener whose handler does nothing; SearchSugView passes it for suggestion
 * requests, so failures are silently dropped.
 */
package com.baidu.homework.index.indexsearch.voicetext;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;

public final class NoopErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onErrorResponse(NetException error) {
    }

}
