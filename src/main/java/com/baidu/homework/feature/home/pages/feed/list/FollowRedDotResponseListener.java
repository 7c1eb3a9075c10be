/*
 * Turns a follow-content status response into a DHomeTabRedDotEvent with code 4 on the default
 * EventBus. The flag is true only when hasNewContent equals 1.
 */
package com.baidu.homework.feature.home.pages.feed.list;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.UgcstationFollowContentstatus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FollowRedDotResponseListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onResponse(Object obj) {
        boolean z = false;
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 23253, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        UgcstationFollowContentstatus ugcstationFollowContentstatus = (UgcstationFollowContentstatus) obj;
        // A second PatchProxy check, keyed to the typed response, lets a patch take over after the
        // cast.
        if (PatchProxy.proxy(new Object[]{ugcstationFollowContentstatus}, this, changeQuickRedirect, false, 23252, new Class[]{UgcstationFollowContentstatus.class}, Void.TYPE).isSupported) {
            return;
        }
        eventbus.EventBus eventBus = eventbus.EventBus.getDefault();
        // A null response, or any hasNewContent other than 1, posts false.
        if (ugcstationFollowContentstatus != null && ugcstationFollowContentstatus.hasNewContent == 1) {
            z = true;
        }
        eventBus.post(new DHomeTabRedDotEvent(4, z));
    }
}
