/*
 * Popup dismiss listener whose onDismiss does nothing, so dismissing the popup triggers no action.
 */
package app.translate3;

import android.widget.PopupWindow;

/* 空的 PopupWindow.OnDismissListener 实现 */
public final class EmptyPopupDismissListener implements PopupWindow.OnDismissListener {
    @Override
    public final void onDismiss() {
    }
}
