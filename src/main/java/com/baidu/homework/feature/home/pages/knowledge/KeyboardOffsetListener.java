/*
 * Runs once, on the first global layout of the knowledge fragment's root view, and sets the
 * fragment's top margin from where that view sits on screen. The margin is zero if the view
 * already starts below the status bar, and the status bar height otherwise.
 */
package com.baidu.homework.feature.home.pages.knowledge;

import android.view.View;
import android.view.ViewTreeObserver;

import com.baidu.homework.common.utils.StatusBarUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class KeyboardOffsetListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Knowledge2Fragment fragment;

    public KeyboardOffsetListener(Knowledge2Fragment knowledge2Fragment) {
        this.fragment = knowledge2Fragment;
    }

    @Override
    public final void onGlobalLayout() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23736, new Class[0], void.class).isSupported) {
            Knowledge2Fragment fragment = this.fragment;
            View contentView = fragment.rootView;
            if (contentView != null) {
                ViewTreeObserver viewTreeObserver = contentView.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    // Removing itself first keeps later layout passes from running this again.
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                }
            }
            // If rootView is null the location stays at 0,0, so the top counts as 0 and gets the
            // full status bar margin.
            int[] location = new int[2];
            View measuredView = fragment.rootView;
            if (measuredView != null) {
                measuredView.getLocationOnScreen(location);
            }
            int top = location[1];
            if (fragment.getContext() != null) {
                // Already laid out below the status bar: no extra offset needed
                if (top > StatusBarUtil.getStatusBarHeight(fragment.getContext())) {
                    fragment.setTopMargin(0);
                    return;
                }
                // A top exactly equal to the status bar height also lands here. For example, with
                // a bar height of 72, a top of 72 gives margin 72 while a top of 100 gives 0.
                fragment.setTopMargin(StatusBarUtil.getStatusBarHeight(fragment.getContext()));
            }
        }
    }
}
