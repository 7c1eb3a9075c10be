/*
 * Handles a failed school search by emptying the result list and toasting the message carried by
 * the error code.
 */
package com.baidu.homework.activity.user;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class SearchSchoolErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UserSearchSchoolActivity activity;

    public SearchSchoolErrorListener(UserSearchSchoolActivity activity) {
        this.activity = activity;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
    public final void onErrorResponse(NetException netException) {
        if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 11012, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        // Results are cleared first, so results from an earlier keyword are not left in place
        // after the failure.
        this.activity.clearResults();
        ToastUtil.showToast(this.activity, 0, netException.getErrorCode().message);
    }
}
