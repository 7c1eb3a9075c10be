/*
 * Forwards two listener interfaces to static handlers, casting the one stored target to the type
 * each handler needs. Scroll changes go to the activity's pick-view handler, and call() passes a
 * Boolean permission result to the control layout.
 */
package com.dradenor.camera.activity;

import com.dradenor.camera.view.CameraViewControlLayout;
import com.dradenor.camera.view.HorizontalScrollPickView;

public final class ScrollCallbackAdapter implements HorizontalScrollPickView.OnScrollChangeListener, com.dradenor.permission.CallBack{
    /**
     * The target must be a CameraSDKBaseActivity for scroll events and a CameraViewControlLayout
     * for call(); the other cast throws ClassCastException.
     */
    public final android.view.KeyEvent.Callback target;

    public ScrollCallbackAdapter(android.view.KeyEvent.Callback target) {
        this.target = target;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        CameraSDKBaseActivity.onPickViewScrollChanged((CameraSDKBaseActivity) target, l, t, oldl, oldt);
    }

    @Override
    public void call(Object o) {
        CameraViewControlLayout.onPermissionResult((CameraViewControlLayout) target, (java.lang.Boolean) o);
    }
}
