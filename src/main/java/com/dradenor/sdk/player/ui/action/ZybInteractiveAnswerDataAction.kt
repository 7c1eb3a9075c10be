/*
 * Stores and returns answer data for in-video interactive questions, with VideoPlayerViewModel as
 * the shared holder. Type 1 writes the answers string into the view model and echoes it back, and
 * type 2 reads back what was last stored. Both report the view model's answer timestamp. Every
 * failed check, including a missing view model or an unknown type, goes through onActionFail, so
 * every failure has the same reply shape.
 */
package com.dradenor.sdk.player.ui.action

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.ui4.ActivityUtils
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView.JsCallback
import com.dradenor.annotation.FeAction
import com.dradenor.sdk.player.ui.viewmodel.VideoPlayerViewModel
import org.json.JSONObject

/**
 * 视频互动题答案数据的 JSBridge 实现<br/>
 * - Action 名称：zyb_InteractiveAnswerData
 * - 入参 JSON key：type（1-设置互动题答案数据，需传入 answers；2-获取互动题答案数据；其他值返回失败）、answers（答案字符串）
 * - 出参 JSON key：success、timeStamp（答案数据时间戳）、answers（答案数据）<br/>
 */
@FeAction(name = "zyb_InteractiveAnswerData")
class ZybInteractiveAnswerDataAction : WebAction() {

    private companion object {
        //输入
        const val PARAM_TYPE = "type"
        const val PARAM_ANSWERS = "answers"

        /**
         * Builds the failure reply by hand with success false and an empty answers array. The
         * timestamp stays blank unless the caller passes one, as the unknown-type branch does.
         */
        private fun onActionFail(returnCallback: JsCallback?, timeStamp: String = "") {
            returnCallback?.call("{\"timeStamp\":\"$timeStamp\",\"answers\":[],\"success\":false}")
        }
    }

    private var activity: FragmentActivity? = null

    /**
     * Resolved once, on first access, from the activity stored in onAction; later calls reuse that
     * same view model.
     */
    private val viewModel: VideoPlayerViewModel? by lazy {
        activity?.let { VideoPlayerViewModel.get(it) }
    }

    override fun onAction(
        activity: Activity?, params: JSONObject?, returnCallback: JsCallback?
    ) {
        if (ActivityUtils.isActivityDestroyed(activity)) {
            onActionFail(returnCallback)
            return
        }
        if (activity !is FragmentActivity) {
            onActionFail(returnCallback)
            return
        }
        if (params == null) {
            onActionFail(returnCallback)
            return
        }
        this.activity = activity
        val vm = viewModel
        if (vm == null) {
            onActionFail(returnCallback)
            return
        }
        val timeStamp = vm.interactiveAnswerTimeStamp
        // A missing or non-numeric type reads as 0 and falls to the failure branch, so {"type":3}
        // fails but still carries the current timestamp.
        when (params.optInt(PARAM_TYPE, 0)) {
            1 -> { //设置
                // A missing answers key yields an empty string, which then overwrites the stored
                // answer data.
                val answers = params.optString(PARAM_ANSWERS, "")
                if (answers != null) {
                    vm.interactiveAnswerData = answers
                }
                val resultJS = JSONObject()
                resultJS.put("timeStamp", timeStamp)
                resultJS.put("answers", answers)
                resultJS.put("success", true)
                returnCallback?.call(resultJS)
            }

            2 -> { //获取
                val answers = vm.interactiveAnswerData
                val resultJS = JSONObject()
                resultJS.put("timeStamp", timeStamp)
                resultJS.put("answers", answers)
                resultJS.put("success", true)
                returnCallback?.call(resultJS)
            }

            else ->  {// 入参错误 success = false
                onActionFail(returnCallback, timeStamp)
            }
        }
    }
}
