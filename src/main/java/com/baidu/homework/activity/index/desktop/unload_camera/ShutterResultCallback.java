/*
 * Passes a camera capture result back to UnloadCameraFragment. bind defers this callback and its
 * payload through BaseResultHandler. onResult then triggers the fragment's shutter handling once a
 * real result arrives.
 */
package com.baidu.homework.activity.index.desktop.unload_camera;

import com.baidu.homework.activity.index.desktop.unload_camera.utils.CaptureResult;
import com.meituan.robust.PatchProxy;
import com.dradenor.base.Callback;
import com.dradenor.base.BaseResultHandler;

public final class ShutterResultCallback implements Callback {
    public final UnloadCameraFragment fragment;

    public ShutterResultCallback(UnloadCameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Runnable bind(Object p0) {
        return BaseResultHandler.bind(this, p0);
    }

    @Override
    public void onResult(Object p0) {
        // The payload must be a CaptureResult or null, because any other type throws on this cast.
        CaptureResult captureResult = (CaptureResult) p0;
        UnloadCameraFragment fragment = this.fragment;
        Object[] args = new Object[]{fragment, captureResult};
        Class<?>[] types = new Class[]{UnloadCameraFragment.class, CaptureResult.class};
        // A null result is ignored. Even for a real result, onShutter receives none of its
        // contents; it only learns that a capture happened.
        if (PatchProxy.proxy(args, null, UnloadCameraFragment.changeQuickRedirect, true, 3630, types, Void.TYPE).isSupported || captureResult == null) {
            return;
        }
        fragment.onShutter();
    }
}
