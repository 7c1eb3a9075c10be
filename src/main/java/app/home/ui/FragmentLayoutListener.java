package app.home.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import com.baidu.homework.common.utils.StatusBarHelper;
import com.baidu.homework.feature.home.pages.feed.DHomepageFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * One-shot layout listener that sets the fragment's real height offset from where headerView lands on
 * screen.
 */
public final class FragmentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DHomepageFragment fragment;

    public FragmentLayoutListener(DHomepageFragment dHomepageFragment) {
        this.fragment = dHomepageFragment;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22977, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DHomepageFragment fragment = this.fragment;
        View topView = fragment.headerView;
        if (topView != null) {
            ViewTreeObserver viewTreeObserver = topView.getViewTreeObserver();
            if (viewTreeObserver != null) {
                // Removed on the first callback so the measurement runs once and not on every
                // later layout pass.
                viewTreeObserver.removeOnGlobalLayoutListener(this);
            }
        }
        // If headerView is null, location stays {0, 0}, which is not below the status bar, so the
        // full status bar height is applied.
        int[] location = new int[2];
        View anchorView = fragment.headerView;
        if (anchorView != null) {
            anchorView.getLocationOnScreen(location);
        }
        // No offset is needed once the view already sits below the status bar
        if (location[1] > StatusBarHelper.getStatusBarHeight(fragment.getContext())) {
            // For example, with a 72px status bar, a top at y=96 gets offset 0 and a top at y=0
            // gets offset 72.
            fragment.setHeaderHeight(0);
            return;
        }
        fragment.setHeaderHeight(StatusBarHelper.getStatusBarHeight(fragment.getContext()));
    }
}
