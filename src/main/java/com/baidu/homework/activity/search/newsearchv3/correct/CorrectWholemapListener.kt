/*
 * Turns a successful wholemap response into its pid and passes it to the string callback.
 * onResponse goes through two proxy checks before the callback runs: one on the untyped data and
 * one on the cast Wholemap.
 */
package com.baidu.homework.activity.search.newsearchv3.correct

import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Wholemap
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 批量搜题「订正」：wholemap 请求成功后把 pid 交给回调。
 */
class CorrectWholemapListener(
    val callback: CorrectSearchStringCallback
) : NetRequest.ResponseListener<Any?>() {
    override fun onResponse(data: Any?) {
        if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 7640, arrayOf(Any::class.java), Void.TYPE).isSupported) {
            return
        }
        // data must be a Wholemap or null; a null response stops at the !! below and never reaches
        // the callback.
        val wholemap = data as Wholemap?
        if (PatchProxy.proxy(arrayOf<Any?>(wholemap), this, changeQuickRedirect, false, 7639, arrayOf<Class<*>?>(Wholemap::class.java), Void.TYPE).isSupported) {
            return
        }
        callback.callback(wholemap!!.pid)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
