package com.syronix.design.menu.view;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The grouped menu of the confirm drop-down: a CommonMenuView whose page hands it its own callback.
 */
public class MoreMenuView extends CommonMenuView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** What a page hands the confirm menu; the menu needs nothing from it. */
    public interface MenuCallback {
    }

    public MoreMenuView(Context context) {
        super(context);
    }
}
