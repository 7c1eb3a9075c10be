package com.syronix.design.widget;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The popup window base of the design components, of the given size (-1 fills, -2 wraps).
 */
public class PopupWindow extends android.widget.PopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PopupWindow(int width, int height) {
        super(width, height);
    }
}
