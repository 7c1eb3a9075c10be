package com.syronix.design.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Window;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * A fixed-size bottom sheet that holds an input: it is drawn in the given theme, and its window
 * resizes with the soft keyboard so the input stays in sight. The caller records the window and
 * the size in sheetWindow, sheetWidth and sheetHeight.
 */
public class CustomEditBottomSheetDialog extends CustomHeightBottomSheetDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Window sheetWindow;
    public int sheetWidth;
    public int sheetHeight;

    public CustomEditBottomSheetDialog(Context context, int theme, int width, int height) {
        super(theme != 0 ? new ContextThemeWrapper(context, theme) : context, width, height);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }
}
