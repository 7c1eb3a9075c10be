/*
 * Dispatches on an Int kind among three callbacks, each casting the captured target and the
 * incoming value to fixed types. Kind 0 handles a cover ratio value for UgcEditVideoCoverActivity.
 * Kind 1 handles a retry panel action for NewV2CorrectSearchActivity. Any other kind turns a grade
 * UiState into a copy holding Success with the captured response. A target or value of the wrong
 * type fails at the cast with ClassCastException.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish

import app.stat2.StatisticsLogger
import com.baidu.homework.activity.search.newsearchv3.common.CorrectRetryPanel
import com.baidu.homework.activity.search.newsearchv3.correct.NewV2CorrectSearchActivity
import com.baidu.homework.common.login.core.SelectGradeViewModel
import com.baidu.homework.common.net.model.v1.Napiv2_user_getedusystemlist

// 按 kind 分发的回调：0 为比例状态变化时切换比例或刷新布局

class CoverActionDispatcher(
    private val target: Any,
    private val kind: Int) : (Any?) -> Any? {
    public override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val activity = target as UgcEditVideoCoverActivity
                val ratio = value as Int
                // toggleRatio runs only when the activity's ratioMode differs from the emitted
                // value; for example, ratioMode 1 and value 1 only re-posts the layout.
                if (activity.ratioMode != ratio) {
                    activity.toggleRatio()
                } else {
                    activity.postLayoutUpdate()
                }
                return Unit
            }
            1 -> {
                val activity = target as NewV2CorrectSearchActivity
                // The when covers both RefreshAction values, and REFRESH logs a statistics event
                // before opening the answer.
                when (value as CorrectRetryPanel.RefreshAction) {
                    CorrectRetryPanel.RefreshAction.REFRESH -> {
                        StatisticsLogger.logEvent("EP0_011", 100, "AIrefactoring", "1")
                        activity.onLookAnswerClick()
                    }
                    CorrectRetryPanel.RefreshAction.TAKE_AGAIN -> activity.finishWithCamera()
                }
                return Unit
            }
            else -> {
                val response = target as Napiv2_user_getedusystemlist
                val state = value as SelectGradeViewModel.UiState
                return state.copy(SelectGradeViewModel.GradeStatus.Success(response))
            }
        }
    }
}
