/*
 * Forwards a camera permission result, cast to Boolean, to
 * StartCameraExaminationAction.onCameraPermissionResult together with the Activity captured at
 * construction; a result of any other type fails the cast before the handler runs.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.base.ResultCallback;

public final class CameraExaminationCallback implements ResultCallback {
    public final Activity activity;

    public CameraExaminationCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void callback(Object obj) {
        StartCameraExaminationAction.onCameraPermissionResult(this.activity, (Boolean) obj);
    }
}
