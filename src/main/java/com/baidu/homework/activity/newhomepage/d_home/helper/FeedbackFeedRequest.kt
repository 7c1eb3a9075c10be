/*
 * Callable wrapper around the helper's feedback request: invoking it suspends until
 * helper.doFeedbackRequest() returns a Result with the homepage feedback-scene data or a failure.
 */
package com.baidu.homework.activity.newhomepage.d_home.helper

import com.baidu.homework.common.net.model.v1.Nps_scene_homepage
import com.meituan.robust.ChangeQuickRedirect
import kotlinx.coroutines.CoroutineScope

class FeedbackFeedRequest(private val helper: DHPFeedListCoroutineHelper) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    suspend operator fun invoke(scope: CoroutineScope): Result<Nps_scene_homepage> = helper.doFeedbackRequest()
}
