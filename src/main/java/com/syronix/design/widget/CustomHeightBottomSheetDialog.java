package com.syronix.design.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * A bottom sheet of a fixed size: the window is the given width, and the sheet opens expanded at
 * the given height. A size of 0 or less keeps the sheet's own.
 */
public class CustomHeightBottomSheetDialog extends BottomSheetDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final int width;
    private final int height;

    public CustomHeightBottomSheetDialog(Context context, int width, int height) {
        super(context);
        this.width = width;
        this.height = height;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null && width > 0) {
            window.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (height <= 0) {
            return;
        }
        View sheet = findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet != null) {
            ViewGroup.LayoutParams params = sheet.getLayoutParams();
            params.height = height;
            sheet.setLayoutParams(params);
        }
        getBehavior().setPeekHeight(height);
        getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
