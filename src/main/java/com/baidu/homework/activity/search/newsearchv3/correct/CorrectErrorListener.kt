/*
 * Handles a failed correct-search request by showing a retry toast and then calling the string
 * callback with an empty string. Callers therefore receive failure as an empty result, not as an
 * exception.
 */
package com.baidu.homework.activity.search.newsearchv3.correct

import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import ui.ToastUtil

/**
 * 批量搜题「订正」：请求失败时提示，并以空字符串回调。
 */
class CorrectErrorListener(
    val callback: CorrectSearchStringCallback
) : NetRequest.ErrorListener() {
    override fun onErrorResponse(e: NetException) {
        if (PatchProxy.proxy(arrayOf(e), this, changeQuickRedirect, false, 7641, arrayOf(NetException::class.java), Void.TYPE).isSupported) {
            return
        }
        ToastUtil.showToast("请求失败，请稍后重试")
        // The callback still fires on failure, so code waiting on it gets an answer either way.
        callback.callback("")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
