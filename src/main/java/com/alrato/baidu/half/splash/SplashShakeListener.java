package com.alrato.baidu.half.splash;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.dradenor.camera.view.CameraViewControlLayout;
import com.dradenor.permission.CallBack;

/**
 * One listener serves both interfaces. target must be a CameraViewControlLayout for the permission
 * callback and a BDSplashAd for shake dismissal.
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

    @Override
    public void onDismiss() {
        BDSplashAd.resetShakeView((BDSplashAd) this.target);
    }
}
