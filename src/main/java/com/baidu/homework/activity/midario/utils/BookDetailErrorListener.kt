package com.baidu.homework.activity.midario.utils

import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.meituan.robust.ChangeQuickRedirect

/**
 * Runs [onFailure] when the book detail request fails.
 */
class BookDetailErrorListener(private val onFailure: () -> Unit) : NetRequest.ErrorListener() {

    override fun onErrorResponse(e: NetException?) {
        onFailure()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
