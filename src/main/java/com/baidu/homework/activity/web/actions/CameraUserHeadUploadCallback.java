/*
 * Passes each upload result, unchanged and uncast, to CameraUserHeadUploadAction.onUploadResult
 * along with the action instance captured at construction, so the static handler knows which
 * action instance it serves.
 */
package com.baidu.homework.activity.web.actions;

import com.baidu.homework.base.ResultCallback;

public final class CameraUserHeadUploadCallback implements ResultCallback {
    public final CameraUserHeadUploadAction action;

    public CameraUserHeadUploadCallback(CameraUserHeadUploadAction cameraUserHeadUploadAction) {
        this.action = cameraUserHeadUploadAction;
    }

    @Override
    public final void callback(Object obj) {
        CameraUserHeadUploadAction.onUploadResult(this.action, obj);
    }
}
