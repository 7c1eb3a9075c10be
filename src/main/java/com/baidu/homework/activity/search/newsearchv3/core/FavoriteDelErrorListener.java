/*
 * Handles a failed favorite-delete request for a search activity by hiding the loading indicator
 * and showing an error toast.
 */
package com.baidu.homework.activity.search.newsearchv3.core;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FavoriteDelErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AbstractSearchV2Activity activity;

    public FavoriteDelErrorListener(AbstractSearchV2Activity activity) {
        this.activity = activity;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
    public void onErrorResponse(NetException error) {
        // If a patch handles this call, neither the loading dismissal nor the toast runs here.
        if (!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 7249, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            AbstractSearchV2Activity abstractSearchV2Activity = this.activity;
            // The loading indicator is dismissed on failure as well, so it never stays on screen
            // after the request ends.
            abstractSearchV2Activity.dismissLoading();
            abstractSearchV2Activity.showToast(2131822127);
        }
    }
}
