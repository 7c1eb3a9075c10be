/*
 * Handles two kinds of click chosen by actionType, casting firstRef and secondRef to what that
 * branch needs: 0 drives the camera's floating flash icon, and any other value reports a
 * handwriting share and then opens a result dialog.
 */
package com.baidu.homework.common.camera

import android.view.View
import com.homework.handwriting.helper.HandwritingHelper
import com.homework.handwriting.model.HandwritingResult
import com.meituan.robust.PatchProxy

class CameraClickListener(
    @JvmField val actionType: Int,
    @JvmField val firstRef: Any?,
    @JvmField val secondRef: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
        // For 0, firstRef must be the original flash button and secondRef the camera activity,
        // which is how the activity's onCreate builds this listener.
        if (this.actionType == 0) {
            val button = this.firstRef as View
            val activity = this.secondRef as ZybSearchCameraActivity
            if (!PatchProxy.proxy(arrayOf<Any?>(button, activity, view), null,
                    ZybSearchCameraActivity.changeQuickRedirect, true, 16314,
                    arrayOf<Class<*>>(View::class.java, ZybSearchCameraActivity::class.java, View::class.java),
                    Void.TYPE).isSupported
                && button.performClick()) {
                activity.flashOn = activity.flashOn xor true
                activity.updateFlashIcon()
            }
        } else {
            val helper = this.firstRef as HandwritingHelper
            val result = this.secondRef as HandwritingResult?
            if (!PatchProxy.proxy(arrayOf<Any?>(helper, result, view), null,
                    HandwritingHelper.changeQuickRedirect, true, 31012,
                    arrayOf<Class<*>>(HandwritingHelper::class.java, HandwritingResult::class.java, View::class.java),
                    Void.TYPE).isSupported) {
                // A null result or a null statisticsInfo gives a null scoreId, which is still
                // passed to reportShare.
                val statisticsInfo = result?.statisticsInfo
                val scoreId = statisticsInfo?.scoreId
                helper.reportShare(scoreId, "2")
                helper.fetchResultDialog(3)
            }
        }
    }
}
