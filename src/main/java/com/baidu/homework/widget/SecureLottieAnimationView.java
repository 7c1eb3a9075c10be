/*
 * Lottie animation view whose frame drawing cannot crash release builds. onDraw catches any
 * Throwable from the renderer, prints it, and rethrows it only in QA or debug builds. It also
 * offers a switch between hardware and automatic render modes.
 */
package com.baidu.homework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.baidu.homework.base.BaseApplication;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SecureLottieAnimationView extends LottieAnimationView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SecureLottieAnimationView(Context context) {
        super(context);
    }

    public SecureLottieAnimationView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 25369, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            try {
                super.onDraw(canvas);
            } catch (Throwable th) {
                // In other builds the throwable is swallowed after printing, so only this frame is
                // lost and the next onDraw tries again.
                th.printStackTrace();
                // Only surface drawing failures in QA or debug builds
                if (BaseApplication.isQaOrDebug()) {
                    throw th;
                }
            }
        }
    }

    /** Draws on the GPU (true) or lets Lottie choose (false). */
    public void useHardwareAcceleration(boolean use) {
        setRenderMode(use ? RenderMode.HARDWARE : RenderMode.AUTOMATIC);
    }
}
