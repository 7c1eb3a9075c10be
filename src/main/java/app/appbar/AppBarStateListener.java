/*
 * Turns the app bar's raw vertical offset callbacks into two hooks for subclasses: onOffset for
 * every changed offset, and onStateChanged only when the bar enters expanded, collapsed or
 * in-between. The last offset and last state are kept in public fields, so a repeated identical
 * offset is dropped and each state is reported once each time the bar enters it.
 */
package app.appbar;

import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * for AppBar
 */
public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public enum AppBarState {
        EXPANDED,
        COLLAPSED,
        IDLE;
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public AppBarState state = AppBarState.IDLE;

    /**
     * Starts at -1 so that a first callback with offset 0 is not dropped as a repeat.
     */
    public int lastOffset = -1;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (PatchProxy.proxy(new Object[]{appBarLayout, new Integer(i)}, this, changeQuickRedirect, false, 22483, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported || lastOffset == i) {
            return;
        }
        lastOffset = i;
        onOffset(appBarLayout, i);
        if (i == 0) {
            if (state != AppBarState.EXPANDED) {
                onStateChanged(appBarLayout, AppBarState.EXPANDED);
            }
            state = AppBarState.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (state != AppBarState.COLLAPSED) {
                onStateChanged(appBarLayout, AppBarState.COLLAPSED);
            }
            state = AppBarState.COLLAPSED;
        } else {
            if (state != AppBarState.IDLE) {
                onStateChanged(appBarLayout, AppBarState.IDLE);
            }
            state = AppBarState.IDLE;
        }
    }

    public abstract void onOffset(AppBarLayout appBarLayout, int i);

    public abstract void onStateChanged(AppBarLayout appBarLayout, AppBarState state);

}
