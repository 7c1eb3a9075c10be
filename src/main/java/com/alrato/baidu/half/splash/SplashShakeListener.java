package com.alrato.baidu.half.splash;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.dradenor.camera.view.CameraViewControlLayout;
import com.dradenor.permission.CallBack;

/**
 * One listener serves both interfaces. target must be a CameraViewControlLayout for the permission
 * callback.
 */
public final class SplashShakeListener implements NativeResponse.AdShakeViewListener, CallBack {

    public final Object target;

    public SplashShakeListener(Object target) {
        this.target = target;
    }

    @Override
    public void call(Object obj) {
        CameraViewControlLayout.onPermissionResult((CameraViewControlLayout) this.target, (Boolean) obj);
    }

    // The shake view's dismissal stands inline in BDSplashAd: the gone callback it hands
    // renderShakeView clears shakeContainerView and optimizeStatus; nothing builds this listener
    // for it.
    @Override
    public void onDismiss() {
        throw new UnsupportedOperationException("BDSplashAd keeps its shake view's dismissal inline");
    }
}
