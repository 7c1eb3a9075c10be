/*
 * Both calls take the activity, a GuideRenderer config and a callback object; openCamera also
 * takes a camera type and a take type.
 */
package com.syronix.export;

import android.app.Activity;

/**
 * Takes or uploads pictures for pages.
 */
public interface CameraProvider {
    void uploadCameraPhoto(Activity activity, GuideRenderer config, WebResourceResponse callback);

    void openCamera(Activity activity, int cameraType, int takeType, GuideRenderer config, WebResourceResponse callback);
}
