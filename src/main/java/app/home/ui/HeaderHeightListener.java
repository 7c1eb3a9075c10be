package app.home.ui;

import android.view.ViewTreeObserver;

import com.baidu.homework.feature.home.pages.feed.EHomepageFragment;
import com.meituan.robust.PatchProxy;

/**
 * Reports header height to the fragment, skipping layout passes where it did not change.
 */
public final class HeaderHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final EHomepageFragment fragment;

    public HeaderHeightListener(EHomepageFragment eHomepageFragment) {
        this.fragment = eHomepageFragment;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        EHomepageFragment fragment = this.fragment;
        if (!PatchProxy.proxy(new Object[]{fragment}, null, EHomepageFragment.changeQuickRedirect, true, 22987, new Class[]{EHomepageFragment.class}, Void.TYPE).isSupported) {
            Integer headerHeight = fragment.getFoldOffset();
            // Auto-unboxing here throws NullPointerException if getFoldOffset returns null.
            int height = headerHeight;
            Integer lastHeight = fragment.verticalOffset2;
            // Only notify when the header height actually changed
            if (lastHeight == null || height != lastHeight.intValue()) {
                // The stored value is updated before the callback, and the first layout always
                // reports because verticalOffset2 starts out null.
                fragment.verticalOffset2 = headerHeight;
                fragment.setFoldOffset(height);
            }
        }
    }
}
