/*
 * Shared state for resizing a view to the window's visible area: the view, its layout params, a
 * stored visible bottom, and a flag that tells the next layout pass to only record a baseline.
 */
package keyboard;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class KeyboardViewState {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FrameLayout.LayoutParams layoutParams;
    public boolean pendingUpdate;
    public View view;
    public int visibleBottom;

    public final int getVisibleBottom() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14605, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        Rect rect = new Rect();
        View view = this.view;
        // With no view the rect stays empty and the result is 0.
        if (view != null) {
            view.getWindowVisibleDisplayFrame(rect);
        }
        return rect.bottom;
    }
}
