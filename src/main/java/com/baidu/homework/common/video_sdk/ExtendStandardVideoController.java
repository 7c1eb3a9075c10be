/*
 * Ties the standard player controller's fade-out and progress work to window attachment. On
 * attach, a controller that is already showing starts fading out again. On detach, both fade-out
 * and progress stop. Each override first lets a loaded patch take over the whole method.
 */
package com.baidu.homework.common.video_sdk;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.sdk.player.ui.controller.StandardVideoController;

public class ExtendStandardVideoController extends StandardVideoController {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ExtendStandardVideoController(@NonNull Context context) {
        super(context);
    }

    public ExtendStandardVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onAttachedToWindow() {
        // When a patch handles the call, the superclass hook is skipped as well.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21785, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        // Only a visible controller gets its auto-hide restarted; a hidden one stays hidden.
        if (isShowing()) {
            startFadeOut();
        }
    }


    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21786, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Runs after the superclass detach, so both are stopped on every detach that is not
        // patched.
        stopFadeOut();
        stopProgress();
    }
}
