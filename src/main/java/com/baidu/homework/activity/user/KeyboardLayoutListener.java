/*
 * Pads the bottom of BindPhonePopupHelper's decor view by the height the soft keyboard covers. It
 * recomputes on every global layout so the content stays above the keyboard. The patch guard uses
 * the helper's redirect rather than one of its own.
 */
package com.baidu.homework.activity.user;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.meituan.robust.PatchProxy;

import app.display2.DisplayUtils;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BindPhonePopupHelper controller;

    public KeyboardLayoutListener(BindPhonePopupHelper bindPhonePopupHelper) {
        this.controller = bindPhonePopupHelper;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        BindPhonePopupHelper bindPhonePopupHelper = this.controller;
        if (PatchProxy.proxy(new Object[0], bindPhonePopupHelper, BindPhonePopupHelper.changeQuickRedirect, false, 10638, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The rect is filled with the visible window frame; a null decorView leaves the padding
        // unchanged.
        Rect rect = new Rect();
        if (bindPhonePopupHelper.decorView != null) {
            bindPhonePopupHelper.decorView.getWindowVisibleDisplayFrame(rect);
            // Height covered by the soft keyboard
            int i = DisplayUtils.getScreenMetrics().heightPixels - rect.bottom;
            // Gaps of 100 px or less count as no keyboard. A 2400 px screen with rect.bottom 1500
            // gets 900 px of padding, while rect.bottom 2350 leaves a 50 px gap and resets the
            // padding to 0.
            if (i > 100) {
                bindPhonePopupHelper.decorView.setPadding(0, 0, 0, i);
            } else {
                bindPhonePopupHelper.decorView.setPadding(0, 0, 0, 0);
            }
        }
    }
}
