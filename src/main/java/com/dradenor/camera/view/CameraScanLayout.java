package com.dradenor.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The camera page's scan frame. A click on one of its children is handed on to the frame's own
 * click listener.
 */
public class CameraScanLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CameraScanLayout(Context context) {
        super(context);
    }

    public CameraScanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void onClick$lambda$2(CameraScanLayout layout, View view) {
        layout.callOnClick();
    }
}
