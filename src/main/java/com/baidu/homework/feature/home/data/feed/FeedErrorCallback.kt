/*
 * Reports any network failure to the given FollowResultCallback as the result -1; the NetException
 * itself is not passed on.
 */
package com.baidu.homework.feature.home.data.feed

import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.feature.home.pages.feed.list.FollowResultCallback

class FeedErrorCallback(callback: FollowResultCallback) : NetRequest.ErrorListener() {
    private val listener: FollowResultCallback = callback

    override fun onErrorResponse(netException: NetException) {
        this.listener.onResult(-1)
    }
}
