/*
 * Popup window that, on Android 7.0 (API 24) and later, resizes itself just before showing as a
 * drop-down. Its height then runs from the anchor's bottom edge to the bottom of the screen or,
 * for an Activity context, to the bottom of the content view. On older versions the height given
 * to the constructor is kept.
 */
package com.baidu.homework.activity.composition;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.widget.BasePopupWindow;

/**
 * 下拉框，显示前通过setHeight把高度设为锚点下方的可用高度
 */

public final class DropDownPopupWindow extends BasePopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void showAsDropDown(View anchor, int xoff, int yoff) {
        if (PatchProxy.proxy(new Object[]{anchor, new Integer(xoff), new Integer(yoff)}, this, changeQuickRedirect, false, 1057, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            final Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // 计算PopupWindow的高度
            int height = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;

            if (anchor.getContext() instanceof Activity) {
                Activity activity = (Activity)anchor.getContext();
                if (null != activity) {
                    // The content view's height replaces the screen height; for example, a 1800 px
                    // content view and an anchor bottom of 400 px give a 1400 px popup.
                    height = activity.findViewById(android.R.id.content).getHeight() - rect.bottom;
                }
            }
            setHeight(height);
        }

        // The base class shows the popup with the offsets unchanged, after any height change.
        super.showAsDropDown(anchor, xoff, yoff);
    }

    public DropDownPopupWindow(int width, int height) {
        super(width, height);
    }
}
