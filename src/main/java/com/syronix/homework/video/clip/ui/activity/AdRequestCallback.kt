/*
 * Bridges the ad loader's result callback into a suspended coroutine by resuming it with the
 * returned ad list, which may be null.
 */
package com.syronix.homework.video.clip.ui.activity

import com.baidu.homework.base.ResultCallback
import com.syronix.homework.video.clip.utils.shortLog
import com.syronix.imp.splash.nativ.AdItem
import kotlinx.coroutines.CancellableContinuation

class AdRequestCallback(private val cancellationContinuation: CancellableContinuation<List<AdItem>?>) : ResultCallback<List<AdItem>?> {

    override fun callback(adList: List<AdItem>?) {
        shortLog("ShortVideoViewModel", "doAdRequest:" + Thread.currentThread())
        // A null list is passed through as is; the null second argument registers no cancellation
        // handler.
        cancellationContinuation.resume(adList, null)
    }


}
