/*
 * Reloads the theme class list whenever the list's refresh callback fires, whatever the pull-down
 * flag is.
 */
package com.baidu.homework.activity.composition.submit;

import com.baidu.homework.common.ui.list.RecyclerPullView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ThemeSelectLoadListener implements RecyclerPullView.PullRefreshListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final ZuoWenThemeSelectActivity activity;

    public ThemeSelectLoadListener(ZuoWenThemeSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(boolean isPullDown) {
        // The flag is still boxed as a Byte of 1 or 0 for the patch hook, even though the default
        // body ignores it.
        if (PatchProxy.proxy(new Object[]{new Byte(isPullDown ? (byte) 1
                : (byte) 0)}, this, changeQuickRedirect, false, 1626, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ZuoWenThemeSelectActivity context = activity;
        context.loadClasses();
    }
}
