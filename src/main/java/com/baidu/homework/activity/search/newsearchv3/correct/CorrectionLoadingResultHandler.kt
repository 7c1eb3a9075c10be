/*
 * Acts as a four-argument callback for a finished correction-loading search. With manual crop it
 * rotates the decoded bitmap, shows it in the animation view, posts a deferred dispatch task
 * carrying the animation parameters, and registers a bitmap-change watcher holding the response.
 * Without manual crop it hides the scan view and passes the response straight to handleResult.
 */
package com.baidu.homework.activity.search.newsearchv3.correct

import android.view.View
import app.article.BitmapUtils2
import com.baidu.homework.activity.search.newsearchv3.model.SearchRecord
import com.baidu.homework.activity.search.newsearchv3.utils.SearchCameraHelper
import app.dispatch2.DispatchRunnable
import app.util.ShapeConfig
import kotlin.jvm.functions.Function4

class CorrectionLoadingResultHandler(val activity: CorrectV2CorrectionLoadingActivity) :
    Function4<Boolean, ShapeConfig.AnimParams?, Int, SearchRecord, Unit> {
    override fun invoke(
        manualCrop: Boolean,
        animParams: ShapeConfig.AnimParams?,
        cameraCapType: Int,
        response: SearchRecord
    ) {
        if (manualCrop) {
            // With null animParams the direction falls back to 0.
            activity.decodedBitmap =
                BitmapUtils2.rotateBitmap(activity.decodedBitmap, animParams?.direction ?: 0)
            activity.correctingAnimView.setImageBitmap(activity.decodedBitmap)
            activity.hideScanView()
            activity.correctingAnimView.visibility = View.VISIBLE
            activity.correctingAnimView.post(
                DispatchRunnable(
                    1,
                    activity,
                    animParams
                )
            )
            // In this branch the response goes to the watcher instead of handleResult.
            activity.correctingAnimView.setBitmapChangeWatcher(
                CorrectV2CorrectionLoadingActivity.ImageReadyListener(
                    activity,
                    response
                )
            )
        } else {
            activity.hideScanView()
            activity.handleResult(null, response, null, false)
        }
        // Runs after either branch; a record whose delay is 0 or less leaves cameraSwitchCount
        // unchanged.
        if (response.delay > 0) {
            SearchCameraHelper.cameraSwitchCount = cameraCapType
        }
    }
}
