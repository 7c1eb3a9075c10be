/*
 * TakePicByCaptureUtil.takePictureByCapture(SurfaceView, ...) posts this task on the view with a
 * 20 ms delay. All four fields are set once in the constructor and are cast back in run according
 * to the selector.
 */
package com.dradenor.camera.util;

import android.view.SurfaceView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.dradenor.parent.liveeventbus.core.LiveEventBusCore;

/**
 * Shared runnable: selector 0 captures a SurfaceView, any other value binds a live event observer.
 */
public final class SurfaceDispatchRunnable implements Runnable {
    public final int selector;
    /**
     * These are untyped slots whose meaning depends on selector, so a mismatched combination fails
     * with ClassCastException only when run executes.
     */
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;

    public SurfaceDispatchRunnable(int selector, Object target, Object firstArg, Object secondArg) {
        this.selector = selector;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        switch (this.selector) {
            case 0:
                // The order here is view, callback, path, which matches the
                // SurfaceDispatchRunnable(0, surfaceView, callBack, path) call in
                // takePictureByCapture and differs from ViewDispatchRunnable.
                TakePicByCaptureUtil.captureSurfaceView((SurfaceView) this.target, (TakePicByCaptureUtil.CaptureStatusCallBack) this.firstArg, (String) this.secondArg);
                return;
            default:
                // This branch uses the deferred binding variant, while ViewDispatchRunnable calls
                // bindObserver.
                LiveEventBusCore.LiveEvent.bindObserverDeferred((LiveEventBusCore.LiveEvent) this.target, (LifecycleOwner) this.firstArg, (Observer) this.secondArg);
                return;
        }
    }
}
