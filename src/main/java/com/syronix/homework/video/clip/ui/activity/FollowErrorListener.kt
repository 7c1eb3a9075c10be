/*
 * Resumes a suspended follow request with null on any network error, so the caller cannot tell it
 * apart from a null success response.
 */
package com.syronix.homework.video.clip.ui.activity

import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.UgcstationUserFollow
import kotlinx.coroutines.CancellableContinuation

class FollowErrorListener(private val cancellationContinuation: CancellableContinuation<UgcstationUserFollow?>) : NetRequest.ErrorListener() {

    override fun onErrorResponse(netError: NetException?) {
        cancellationContinuation.resume(null, null)
    }
}
