/*
 * Unit-returning counterpart of ActionInvokeFunction. switchId 0 handles a retry panel action for
 * the search activity, and every other id parses a JSON string into FeShareParamsData for a
 * callback taken from target. Both branches cast target and p1 first, so wrong types throw
 * ClassCastException even when a patch would handle the call. Each body runs only when PatchProxy
 * does not report the call as supported.
 */
package com.baidu.homework.activity.search.newsearchv3.whole

import app.share.FeShareParamsBridge
import app.share.FeShareParamsData
import com.baidu.homework.activity.search.newsearchv3.common.CorrectRetryPanel
import com.meituan.robust.PatchProxy
import com.dradenor.camera.statics.CameraStatistic
import org.json.JSONException
import org.json.JSONObject
import app.stat2.StatisticsLogger

/**
 * Callback shared by several call sites; [switchId] selects the handling of the argument.
 */
class SearchCallbackFunction(
    @JvmField val target: Any?,
    @JvmField val switchId : Int
): Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (switchId) {
            0 -> {
                val action : CorrectRetryPanel.RefreshAction = p1 as CorrectRetryPanel.RefreshAction
                val receiver : NewV2PicManySearchActivity = target as NewV2PicManySearchActivity
                val clsArr =
                    arrayOf<Class<*>>(NewV2PicManySearchActivity::class.java, CorrectRetryPanel.RefreshAction::class.java)
                if (!PatchProxy.proxy(arrayOf<Any?>(receiver, action), null, NewV2PicManySearchActivity.changeQuickRedirect, true, 8861, clsArr, Unit::class.java).isSupported) {
                    // No else branch is used, so any action other than REFRESH and TAKE_AGAIN does
                    // nothing.
                    when (action) {
                        CorrectRetryPanel.RefreshAction.REFRESH -> {
                            receiver.onLookAnswerClick()
                        }
                        CorrectRetryPanel.RefreshAction.TAKE_AGAIN -> {
                            // The event value is hasresult only when resultState is 0. The camera
                            // click time is recorded before finishWithCamera runs.
                            StatisticsLogger.logEvent("AUTO_ANSWER_ASK_ANOTHER", if (receiver.searchResult.resultState == 0) "hasresult" else "noresult")
                            CameraStatistic.getInstance().setAskCameraClickTime(System.currentTimeMillis())
                            receiver.finishWithCamera()
                        }
                    }
                }
                return
            }
            else -> {
                val callback : (FeShareParamsData?) -> Unit = target as (FeShareParamsData?) -> Unit
                val jsonStr = p1 as String?
                if (!PatchProxy.proxy(arrayOf<Any?>(callback, jsonStr), null, FeShareParamsBridge.changeQuickRedirect, true, 22037, arrayOf<Class<*>>(Function1::class.java, String::class.java), Unit::class.java).isSupported) {
                    // A null string and malformed JSON both lead to a single callback call with
                    // null, so in every unpatched case the callback hears back.
                    if (jsonStr == null) {
                        callback.invoke(null as FeShareParamsData?)
                    } else {
                        try {
                            val obj = JSONObject(jsonStr)
                            // Missing keys fall back to defaults: hasAnalysis to true, the other
                            // booleans to false, ints to 0, and strings to empty. For example,
                            // {"feCurIndex":2} yields feCurIndex 2, hasAnalysis true and an empty
                            // scene. Key lookup is case-sensitive, so ProduceID must match
                            // exactly.
                            val supportDyXhs = obj.optBoolean("supportDyXhs", false)
                            val scene = obj.optString("scene", "")
                            val hasAnalysis = obj.optBoolean("hasAnalysis", true)
                            val forbiddenReqMarket = obj.optBoolean("forbiddenReqMarket", false)
                            val feCurIndex = obj.optInt("feCurIndex", 0)
                            val sceneTag = obj.optString("sceneTag", "")
                            val aiExif = obj.optString("exif")
                            val isAiIcon = obj.optInt("isAiIcon", 0)
                            val produceId = obj.optString("ProduceID")
                            val captureUrl = obj.optString("captureUrl")
                            val isAiWriting = obj.optInt("isAiWriting")
                            val generateState = obj.optInt("generateState")
                            // The arguments are positional, so their order must match the
                            // FeShareParamsData constructor's parameter order.
                            callback.invoke(
                                FeShareParamsData(
                                    supportDyXhs,
                                    scene,
                                    hasAnalysis,
                                    forbiddenReqMarket,
                                    feCurIndex,
                                    sceneTag,
                                    aiExif,
                                    isAiIcon,
                                    produceId,
                                    captureUrl,
                                    isAiWriting,
                                    generateState
                                )
                            )
                        } catch (e: JSONException) {
                            // Only the JSONObject constructor can throw here, because the opt
                            // reads return defaults instead of throwing.
                            callback.invoke(null as FeShareParamsData?)
                        }
                    }
                }
                return
            }
        }
    }
}
