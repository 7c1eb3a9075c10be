package com.syronix.design.widget;

import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * A popup window whose content can be fitted to one measured view: applyHeight fixes that view to
 * the measured height; noMeasureView tells that no such view was found.
 */
public class CustomPopupWindow extends PopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean noMeasureView;

    public CustomPopupWindow(int width, int height) {
        super(width, height);
    }

    public void applyHeight(int height, View view) {
        noMeasureView = false;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = height;
            view.setLayoutParams(params);
        }
    }
}
