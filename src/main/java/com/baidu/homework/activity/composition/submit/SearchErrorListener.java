/*
 * Receives network errors for theme-suggestion requests and ignores them, so a failed request
 * leaves the search bar's panels unchanged.
 */
package com.baidu.homework.activity.composition.submit;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;

public final class SearchErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onErrorResponse(NetException exception) {
    }
}
