/*
 * Wraps each network-level request so that an IllegalStateException or
 * ArrayIndexOutOfBoundsException thrown while proceeding cancels the call and surfaces as an
 * IOException. OkHttp reports that IOException through Callback.onFailure for enqueued calls.
 * Other exceptions pass through unchanged.
 */
package com.homework.alrato.util

import debug.DebugConfig
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * OkHttp 网络拦截器，捕获底层连接异常并转换为 IOException
 * 处理"state: 0"、ArrayIndexOutOfBoundsException等底层异常，避免 crash
 */
class OkHttpStateInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request().newBuilder().build()
        return try {
            chain.proceed(request)
        } catch (e: IllegalStateException) {
            // The "state: 0" message only adds an extra error line; every IllegalStateException is
            // converted the same way.
            if (e.message == "state: 0") {
                if(DebugConfig.debugEnabled) AlraToLog.logError("okhttp state: 0")
            }
            // Cancel failures are only logged, so the IOException below is still thrown.
            runCatching {
                chain.call().cancel()
            }.onFailure {
                if(DebugConfig.debugEnabled) AlraToLog.logError(it.message?:"cancel throwable")
            }
            if(DebugConfig.debugEnabled) AlraToLog.logInfo("OkHttp state error: ${e.message}")
            // 转换为 IOException，上层可捕获
            throw IOException("AlraTo OkHttp state error", e)
        }
        catch (e: ArrayIndexOutOfBoundsException) {
            runCatching {
                chain.call().cancel()
            }.onFailure {
                if(DebugConfig.debugEnabled) AlraToLog.logError(it.message?:"cancel throwable")
            }
            if(DebugConfig.debugEnabled) AlraToLog.logInfo("OkHttp state error: ${e.message}")
            // 转换为 IOException，上层可捕获
            throw IOException("AlraTo OkHttp ArrayIndexOutOfBoundsException error", e)
        }
    }
}
