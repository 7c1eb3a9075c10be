/*
 * Wraps the helper's ad request as a callable object: invoking it suspends until
 * helper.doAdRequest() returns a Result holding the ad list.
 */
package com.baidu.homework.activity.newhomepage.d_home.helper

import com.meituan.robust.ChangeQuickRedirect
import com.syronix.imp.splash.nativ.AdItem
import kotlinx.coroutines.CoroutineScope

class AdFeedRequest(private val helper: DHPFeedListCoroutineHelper) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    suspend operator fun invoke(scope: CoroutineScope): Result<List<AdItem>?> = helper.doAdRequest()
}
