/*
 * On each global layout pass, keeps the view's layout height equal to the window's visible bottom,
 * and requests a new layout only when that bottom has moved since the last pass.
 */
package keyboard;

import android.view.View;
import android.view.ViewTreeObserver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RootLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final KeyboardViewState state;

    public RootLayoutListener(KeyboardViewState keyboardViewState) {
        this.state = keyboardViewState;
    }

    @Override
    public final void onGlobalLayout() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RootLayoutListener.changeQuickRedirect;
        Class[] clsArr = new Class[0];
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 14606, clsArr, Void.TYPE).isSupported) {
            return;
        }
        KeyboardViewState keyboardViewState = this.state;
        // A pending update only records the current bottom as the starting value and clears the
        // flag, so that pass never resizes the view.
        if (keyboardViewState.pendingUpdate) {
            keyboardViewState.visibleBottom = keyboardViewState.getVisibleBottom();
            this.state.pendingUpdate = false;
            return;
        }
        View view = keyboardViewState.view;
        ChangeQuickRedirect changeQuickRedirect2 = KeyboardViewState.changeQuickRedirect;
        Class[] clsArr2 = new Class[0];
        if (PatchProxy.proxy(new Object[0], keyboardViewState, changeQuickRedirect2, false, 14604, clsArr2, Void.TYPE).isSupported || view == null) {
            return;
        }
        int visibleBottom = keyboardViewState.getVisibleBottom();
        // Comparing first prevents a layout loop. With a stored 2000 and a new bottom of 1200, the
        // height becomes 1200 and one layout is requested; the next pass sees 1200 again and
        // stops. layoutParams must already be set at this point.
        if (visibleBottom != keyboardViewState.visibleBottom) {
            view.getRootView().getHeight();
            keyboardViewState.layoutParams.height = visibleBottom;
            keyboardViewState.visibleBottom = visibleBottom;
            view.requestLayout();
        }
    }
}
