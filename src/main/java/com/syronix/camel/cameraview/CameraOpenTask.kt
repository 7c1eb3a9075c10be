/*
 * A Runnable that branches on action: 0 opens a camera through Camera2Opener, and any other value
 * passes the same four fields to CameraSDKBaseActivity as a deferred view action.
 */
package com.syronix.camel.cameraview

import android.hardware.camera2.CameraDevice
import android.view.View
import com.dradenor.camera.activity.CameraSDKBaseActivity
import com.dradenor.camera.activity.DeferredViewAction

/**
 * The fields are untyped and each branch casts them, so wrong or null arguments fail with an
 * exception when the task runs, not when it is built.
 */
class CameraOpenTask(
    val opener: Any?,
    val cameraId: Any?,
    val stateCallback: Any?,
    val listener: Any?,
    val action: Int
) :
    Runnable {
    override fun run() {
       // action 为 0 时打开相机，否则交给 CameraSDKBaseActivity 处理
       when (action) {
            0 -> {
                (opener as Camera2Opener).openCameraImpl(
                    cameraId as String,
                    stateCallback as CameraDevice.StateCallback,
                    listener as CameraCallback
                )
            }
           else -> {
               CameraSDKBaseActivity.runDeferredViewAction(
                   opener as CameraSDKBaseActivity,
                   cameraId as View,
                   stateCallback as View,
                   listener as DeferredViewAction
               )
           }
        }
    }
}
