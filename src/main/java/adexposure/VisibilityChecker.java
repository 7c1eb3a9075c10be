/*
 * Treats a view as visible when it is shown, attached to a parent and at least 10 square pixels of
 * it lie on screen; each check that gets as far as the area test logs the visible area.
 */
package adexposure;

import android.graphics.Rect;
import android.view.View;

import ads.ViewVisibilityChecker;
import diagnostics.Logger2;

public final class VisibilityChecker implements ViewVisibilityChecker {

    @Override
    public final boolean isVisible(final View view) {
        Rect rect = new Rect();
        long visibleViewArea = 0;
        long mMinVisiblePx = 10;
        if (view != null && view.getVisibility() == View.VISIBLE && view.getParent() != null
                && view.getGlobalVisibleRect(rect)) {
            // Casting to long before multiplying keeps a large width times height from overflowing
            // int.
            visibleViewArea = (long) rect.height() * rect.width();
            long totalViewArea = (long) view.getHeight() * view.getWidth();
            // A view whose laid-out area is zero is reported as not visible.
            if (totalViewArea > 0) {
                Logger2.forTag("zyb_imp_sdk")
                        .debug("trigger: visibleViewArea = " + visibleViewArea + " mMinVisiblePx = " + mMinVisiblePx);
                if (visibleViewArea >= mMinVisiblePx) {
                    return true;
                }
            }
        }
        return false;
    }
}
