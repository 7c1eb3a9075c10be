/*
 * Error callback for the article request in requestItemData; it ignores every error, so a failed
 * lookup leaves the search bar unchanged.
 */
package com.baidu.homework.activity.composition;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;

public final class ItemRequestErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ItemRequestErrorListener() {
    }

    @Override
    public final void onErrorResponse(NetException error) {
    }
}
