/*
 * Passes the refresh callback's pull-down flag to the selection activity's static loadThemeList.
 * This is the same loader the class tap calls with false.
 */
package com.baidu.homework.activity.composition.submit;

import com.baidu.homework.common.ui.list.RecyclerPullView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ThemeSelectRefreshListener implements RecyclerPullView.PullRefreshListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final ZuoWenThemeSelectActivity activity;

    public ThemeSelectRefreshListener(ZuoWenThemeSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(boolean isPullDown) {
        if (PatchProxy.proxy(new Object[]{new Byte(isPullDown ? (byte) 1
                : (byte) 0)}, this, changeQuickRedirect, false, 1627, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ZuoWenThemeSelectActivity context = activity;
        // Unlike the class-list listener, this one forwards isPullDown instead of ignoring it.
        ZuoWenThemeSelectActivity.loadThemeList(context, isPullDown);
    }
}
