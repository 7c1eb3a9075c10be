/*
 * Opens the camera through CameraIntentHelper; a context that is not an Activity throws
 * ClassCastException.
 */
package com.baidu.homework.common.camerasdk

import android.app.Activity
import android.content.Context

/**
 * 默认的相机跳转逻辑
 */
object CameraLauncher {

    fun openCamera(context: Context) {
        CameraIntentHelper.startCameraWithType(context as Activity, 3)
    }
}
