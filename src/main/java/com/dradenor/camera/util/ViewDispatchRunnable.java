/*
 * Task that TakePicByCaptureUtil.takePictureByCapture(TextureView, ...) posts on the view with a
 * 20 ms delay. All four fields are set once in the constructor and are cast back in run according
 * to the selector.
 */
package com.dradenor.camera.util;

import android.view.TextureView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.dradenor.parent.liveeventbus.core.LiveEventBusCore;

/**
 * Shared runnable: selector 0 captures a TextureView, any other value binds a live event observer.
 */
public final class ViewDispatchRunnable implements Runnable {
    public final int selector;
    public final Object target;
    /**
     * These are untyped slots whose meaning depends on selector, so a wrong combination throws
     * ClassCastException only when run executes.
     */
    public final Object firstArg;
    public final Object secondArg;

    public ViewDispatchRunnable(int selector, Object target, Object firstArg, Object secondArg) {
        this.selector = selector;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        switch (this.selector) {
            case 0:
                // The order here is view, path, callback, which differs from
                // SurfaceDispatchRunnable, where the callback comes before the path.
                TakePicByCaptureUtil.captureTextureView((TextureView) this.target, (String) this.firstArg, (TakePicByCaptureUtil.CaptureStatusCallBack) this.secondArg);
                return;
            default:
                // This branch binds immediately through bindObserver, while
                // SurfaceDispatchRunnable uses bindObserverDeferred.
                LiveEventBusCore.LiveEvent.bindObserver((LiveEventBusCore.LiveEvent) this.target, (LifecycleOwner) this.firstArg, (Observer) this.secondArg);
                return;
        }
    }
}
