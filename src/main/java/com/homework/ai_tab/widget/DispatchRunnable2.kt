/*
 * Runs one of several deferred actions, chosen by kind, on a target object stored with it. The
 * target is cast to the type its kind expects, so pairing a kind with the wrong target throws
 * ClassCastException only when run is called. Kind 3 restarts the camera from a search activity
 * and closes it, and any kind outside 0 to 3 fires and drops a callback waiting in
 * AdComplianceManager.
 */
package com.homework.ai_tab.widget

import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity
import com.baidu.homework.common.camerasdk.CameraIntentHelper
import com.baidu.homework.common.camerasdk.CameraIntents
import com.baidu.homework.common.camerasdk.TransferEntityJson
import com.baidu.homework.common.utils.SearchAnalyseLogger
import com.meituan.robust.PatchProxy
import com.syronix.homework.video.clip.widget.VideoTabFloatView
import com.dradenor.gson.GsonUtils
import app.ad.compliance.AdComplianceManager
import kotlin.jvm.functions.Function1

class DispatchRunnable2(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> AiBottomView.refreshKeyboardAfterCloseQuestion(target as AiBottomView)
            1 -> VideoTabFloatView.animateToHalfHideAction(target as VideoTabFloatView)
            2 -> com.google.android.exoplayer2.source.rtsp.f_2.a(target as com.google.android.exoplayer2.source.rtsp.f_2)
            3 -> run {
                val activity = target as NewV2DraroLioActivity
                if (!PatchProxy.proxy(arrayOf<Any?>(activity), null, NewV2DraroLioActivity.changeQuickRedirect, true, 8358, arrayOf<Class<*>>(NewV2DraroLioActivity::class.java), Void.TYPE).isSupported) {
                    val cameraIntentBuilder = CameraIntentHelper.createCameraIntentBuilder(activity)
                    // Camera type starts at 2; in retake mode it becomes 4 when referer is 31 and
                    // 5 otherwise, e.g. retake with referer 12 gives 5 and correctRefer 33.
                    var cameraType = 2
                    val transferEntityJson = TransferEntityJson()
                    if (activity.isRetakeMode()) {
                        cameraType = if (activity.referer == 31) 4 else 5
                        transferEntityJson.correctRefer = 33
                    }
                    // Search modes come from getSearchModes when the activity has none outside
                    // retake mode, from getSearchModeIds when it has none in retake mode, and
                    // otherwise from the activity's own array.
                    if (activity.searchModes == null && !activity.isRetakeMode()) {
                        cameraIntentBuilder.searchModes(*CameraIntents.getSearchModes())
                    } else if (activity.isRetakeMode() && activity.searchModes == null) {
                        cameraIntentBuilder.searchModes(*CameraIntents.getSearchModeIds())
                    } else {
                        activity.searchModes?.let {
                            cameraIntentBuilder.searchModes(*it)
                        }
                    }
                    transferEntityJson.isCloseErrorQuestion = activity.errorQuestionCloseMode
                    transferEntityJson.isCollegeLevel = false
                    cameraIntentBuilder.unvarnishedJson(GsonUtils.toJson(transferEntityJson))
                    CameraIntentHelper.startCameraWithType(activity, cameraType)
                    // Page type and sub type are assigned before recordPageInfo and submitInfo
                    // run; the activity is finished last.
                    SearchAnalyseLogger.pageType = 1
                    SearchAnalyseLogger.subType = 8
                    SearchAnalyseLogger.recordPageInfo(activity.currentTabIndex, activity.resultPager)
                    SearchAnalyseLogger.submitInfo()
                    activity.finish()
                }
            }
            else -> run {
                val ref = target as kotlin.jvm.internal.Ref.ObjectRef<*>
                if (!PatchProxy.proxy(arrayOf<Any?>(ref), null, AdComplianceManager.changeQuickRedirect, true, 29276, arrayOf<Class<*>>(kotlin.jvm.internal.Ref.ObjectRef::class.java), Void.TYPE).isSupported) {
                    var callback: Any? = null
                    // The waiter is removed under AdComplianceManager.lock, so a second run for
                    // the same key finds nothing and invokes nothing; the callback is called with
                    // null only after the lock is released.
                    synchronized(AdComplianceManager.lock) {
                        val waiter = AdComplianceManager.waiters.remove(ref.element)
                        callback = waiter?.callback
                    }
                    val listener = callback
                    if (listener != null) {
                        @Suppress("UNCHECKED_CAST")
                        (listener as Function1<Any?, Any?>).invoke(null)
                    }
                }
            }
        }
    }
}
