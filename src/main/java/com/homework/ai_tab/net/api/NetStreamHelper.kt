/*
 * Holds the shared parts of streaming requests: one OkHttp client, an OkRequest built on that
 * client, and a Handler on the main looper that every stream callback task is posted to.
 */
package com.homework.ai_tab.net.api

import android.os.Handler
import android.os.Looper
import com.baidu.homework.activity.search.newsearchv3.whole.DeferredActionRunnable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.net.OkHttpClientFactory
import com.dradenor.net.v2.OkRequest
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * 流式请求使用的 OkHttp 客户端、OkRequest 与主线程 Handler
 */
object NetStreamHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Built once, when the object is first used; connection failures are not retried, and a read
     * or write that stays idle longer than one minute fails.
     */
    val httpClient: OkHttpClient = OkHttpClientFactory.getInstance().createClientBuilder().also {
        it.retryOnConnectionFailure(false)
        it.writeTimeout(1L, TimeUnit.MINUTES)
        it.readTimeout(1L, TimeUnit.MINUTES)
    }.build()

    /**
     * Created on first access and shared after that.
     */
    val okRequest by lazy { OkRequest(httpClient) }
    val mainHandler = Handler(Looper.getMainLooper())

    fun notifyCancel(requestId: String) {
        if (PatchProxy.proxy(
                arrayOf(requestId),
                this,
                changeQuickRedirect,
                false,
                26659,
                arrayOf(String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Posts the cancel work, with code 2, to the main thread instead of running it on the
        // caller's thread.
        mainHandler.post(DeferredActionRunnable(requestId, 2))
    }
}
