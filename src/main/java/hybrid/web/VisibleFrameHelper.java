/*
 * Holds the state used to resize a content view to the window's visible area: the root view, its
 * layout params, the last visible bottom seen, and whether that first measurement is still
 * pending.
 */
package hybrid.web;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class VisibleFrameHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int visibleHeight;
    public FrameLayout.LayoutParams layoutParams;
    public View rootView;
    public boolean needsInitHeight;

    public final int getVisibleBottom() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39884, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // With no rootView the Rect stays empty, so the result is 0.
        Rect visibleFrame = new Rect();
        View view = rootView;
        if (view != null) {
            view.getWindowVisibleDisplayFrame(visibleFrame);
        }

        return visibleFrame.bottom;
    }
}
