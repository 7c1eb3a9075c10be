/*
 * Lottie view that changes only drawing. After the PatchProxy check, onDraw calls the parent
 * inside a try block and prints the stack trace of any Exception, so the frame ends without
 * propagating it.
 */
package com.homework.ai_tab.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Lottie view that swallows exceptions thrown while drawing
 */

public class SecureLottieAnimationView extends LottieAnimationView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SecureLottieAnimationView(Context context) {
        super(context);
    }

    public SecureLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 27564,
                new Class[]{Canvas.class}, void.class).isSupported) {
            return;
        }
        // Catching Exception rather than Throwable lets Errors propagate, and a caught failure can
        // leave that frame partly drawn.
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
