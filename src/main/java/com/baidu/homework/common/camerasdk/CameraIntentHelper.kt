/*
 * Builds and starts camera intents for the search camera. createCameraIntentBuilder logs a
 * creation event and returns a builder aimed at ZybSearchCameraActivity with PhotoId.ASK preset,
 * and CameraScanCodeEvent builds its intent on top of it. startCameraWithType wraps a type value
 * in a config entity, gets an intent from CameraIntents and starts it with a transition.
 */
package com.baidu.homework.common.camerasdk

import android.app.Activity
import android.content.Context
import com.baidu.homework.common.camera.CameraIntentLauncher
import com.baidu.homework.common.camera.ZybSearchCameraActivity
import com.dradenor.base.ExceptionReporter
import com.dradenor.camera.enter.CameraIntentBuilder
import com.dradenor.camera.entity.CustomConfigEntity
import com.dradenor.camera.entity.PhotoId
import app.stat2.StatisticsLogger
import com.meituan.robust.ChangeQuickRedirect

object CameraIntentHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun createCameraIntentBuilder(context: Context): CameraIntentBuilder {
        // The event is logged on every builder creation, even if the caller never builds or starts
        // the intent.
        StatisticsLogger.logEvent(
            "CAMERA_ACTIVITY_CREATE",
            100,
            "cameraActType",
            "cameraSdkAct"
        )
        return CameraIntentBuilder(context, ZybSearchCameraActivity::class.java)
            .photoId(PhotoId.ASK)
    }

    @JvmStatic
    fun startCameraWithType(activity: Activity, draroLioIntentSetType: Int) {
        try {
            val cameraType = CustomConfigEntity().apply {
                this.draroLioIntentSetType = draroLioIntentSetType
            }
            val intent = CameraIntents.createCameraIntentWith(
                activity,
                20,
                "",
                cameraType
            )
            CameraIntentLauncher.startActivityWithTransition(activity, intent)
        } catch (e: Exception) {
            e.printStackTrace()
            ExceptionReporter.report(e)
        }
    }
}
