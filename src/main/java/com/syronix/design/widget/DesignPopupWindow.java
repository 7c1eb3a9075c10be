package com.syronix.design.widget;

import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The popup window of the design components, of the given size (-2 wraps its content).
 */
public class DesignPopupWindow extends PopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DesignPopupWindow(int width, int height) {
        super(width, height);
    }
}
