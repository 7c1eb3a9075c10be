/*
 * Global layout listener that keeps a content view's height equal to the window's visible bottom.
 * Its first call only records the current visible bottom in the shared VisibleFrameHelper. Each
 * later call compares the new value with the stored one and, when it has changed, writes it into
 * the view's layout params and requests layout.
 */
package hybrid.web;

import android.view.View;
import android.view.ViewTreeObserver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class WindowHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final VisibleFrameHelper helper;

    public WindowHeightListener(VisibleFrameHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onGlobalLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39887, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        VisibleFrameHelper helper = this.helper;
        // For example, the first call stores 2000 and returns without resizing anything.
        if (helper.needsInitHeight) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{helper}, null, VisibleFrameHelper.changeQuickRedirect, true, 39885, new Class[]{VisibleFrameHelper.class}, Integer.TYPE);
            helper.visibleHeight = result.isSupported ? ((Integer) result.result).intValue() : helper.getVisibleBottom();
            helper.needsInitHeight = false;
            return;
        }
        if (!PatchProxy.proxy(new Object[]{helper}, null, VisibleFrameHelper.changeQuickRedirect, true, 39886, new Class[]{VisibleFrameHelper.class}, Void.TYPE).isSupported) {
            View view = helper.rootView;
            if (!PatchProxy.proxy(new Object[0], helper, VisibleFrameHelper.changeQuickRedirect, false, 39883, new Class[0], Void.TYPE).isSupported
                    && view != null) {
                // 可见区域底部变化时，将内容视图高度调整为该值
                int visibleBottom = helper.getVisibleBottom();
                // If the visible bottom moves from 2000 to 1200, the height becomes 1200 and 1200
                // is stored. An unchanged value does nothing, so the layout pass triggered by
                // requestLayout does not resize again.
                if (visibleBottom != helper.visibleHeight) {
                    view.getRootView().getHeight();
                    helper.layoutParams.height = visibleBottom;
                    helper.visibleHeight = visibleBottom;
                    view.requestLayout();
                }
            }
        }
    }
}
