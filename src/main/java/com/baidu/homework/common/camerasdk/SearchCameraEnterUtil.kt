/*
 * Supplies the base camera Intent builder, which targets ZybSearchCameraActivity and logs a
 * creation event, and opens the aggregated camera for correction. openCorrectCamera picks the
 * search type and asks PolymerizationCameraUtil for the full Intent. That Intent is itself built
 * from createSearchCameraIntentBuilder, and openCorrectCamera hands it to CameraNavigator to
 * start.
 */
package com.baidu.homework.common.camerasdk

import android.app.Activity
import android.content.Context

import com.baidu.homework.activity.search.correctall.CorrectAllUtils
import com.baidu.homework.common.camera.CameraManyQuestionsActivity
import com.baidu.homework.common.camera.ZybSearchCameraActivity
import com.baidu.homework.common.camera.CameraNavigator
import com.baidu.homework.common.statistics.StatisticsLogger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.camera.enter.CameraIntentBuilder
import com.dradenor.camera.entity.PhotoId

/**
 * 扫一扫拍照入口Util
 */
object SearchCameraEnterUtil {



    /**
     * Each call logs CAMERA_ACTIVITY_CREATE, so every Intent built through
     * PolymerizationCameraUtil is also counted here, once per build.
     */
    @JvmStatic
    fun createSearchCameraIntentBuilder(context: Context): CameraIntentBuilder {
        // When a Robust patch reports the call as supported, its result replaces the builder and
        // no event is logged.
        val result = PatchProxy.proxy(arrayOf<Any?>(context),
                null, changeQuickRedirect, true, 15410,
                arrayOf(Context::class.java), CameraIntentBuilder::class.java)
        if (result.isSupported) {
            return result.result as CameraIntentBuilder
        }
        //扫一扫的全局采点
        StatisticsLogger.logEvent("CAMERA_ACTIVITY_CREATE", 100, "cameraActType", "cameraSdkAct")
        //返回扫一扫基础builder
        return CameraIntentBuilder(context, ZybSearchCameraActivity::class.java)
                .photoId(PhotoId.ASK)
    }



    /**
     * With forceCorrectMode, the search type is the current correct-camera type. Otherwise it is
     * -1. The referer is passed on as given; getPolymerizationCameraIntent wraps it.
     */
    @JvmStatic
    @JvmOverloads
    fun openCorrectCamera(context: Activity, searchModes: IntArray?, forceCorrectMode: Boolean, referer: String? = "camera") {
        if (PatchProxy.proxy(arrayOf<Any?>(context, searchModes, forceCorrectMode, referer), null,
                        changeQuickRedirect, true, 15411, arrayOf(Activity::class.java, IntArray::class.java,
                        Boolean::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        // An explicit null referer still ends up as "camera", because
        // getPolymerizationCameraIntent replaces null or empty values with that default.
        CameraNavigator.startCameraWithIntent(context, PolymerizationCameraUtil.getPolymerizationCameraIntent(context,

                if (forceCorrectMode){
                    CorrectAllUtils.getCurrentCorrectCameraType()
                }else {
                    -1
                },referer))

    }



    @JvmStatic
    fun getJumpToCameraActivityClass(): Class<Activity> {
        // The cast only changes the generic type, so callers get CameraManyQuestionsActivity's
        // class typed as Class<Activity>, not the ZybSearchCameraActivity class that the builder
        // targets.
        return CameraManyQuestionsActivity::class.java as Class<Activity>
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
