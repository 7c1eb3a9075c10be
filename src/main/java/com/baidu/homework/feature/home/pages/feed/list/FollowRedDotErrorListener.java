/*
 * When the follow-content status request fails, posts a DHomeTabRedDotEvent with code 4 and false
 * to the default EventBus. This is the same event the response listener posts when there is no new
 * content.
 */
package com.baidu.homework.feature.home.pages.feed.list;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FollowRedDotErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onErrorResponse(NetException exception) {
        if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 23254, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        eventbus.EventBus.getDefault().post(new DHomeTabRedDotEvent(4, false));
    }
}
