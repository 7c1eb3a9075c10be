/*
 * Handles a failed home-tabs request by printing the NetException's stack trace and handing the
 * default tab list from HomeTabProvider to the HomepageTabsHandler, so the handler receives a tab
 * list on error too.
 */
package com.baidu.homework.feature.home.data.feed;

import com.baidu.homework.activity.newhomepage.d_home.helper.DHPHomeTabHelper;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.feature.home.pages.knowledge.HomepageTabsHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class HomeTabsErrorCallback extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final HomepageTabsHandler callback;

    public final HomeTabProvider tabProvider;

    public HomeTabsErrorCallback(HomepageTabsHandler callback, HomeTabProvider tabProvider) {
        this.callback = callback;
        this.tabProvider = tabProvider;
    }

    @Override
    public final void onErrorResponse(NetException e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 22764, new Class[]{NetException.class}, Void.TYPE).isSupported)
            return;
        // The null check lets the handler still get default tabs when the error listener is called
        // without an exception.
        if (e != null) {
            e.printStackTrace();
        }
        List<DHPHomeTabHelper.HomeTabBean> defaultTabs = HomeTabProvider.defaultTabs(tabProvider);
        // The handler receives whatever defaultTabs returns, which is the one-entry list unless a
        // PatchProxy dispatch supplied another.
        callback.invoke(defaultTabs);
    }
}
