/*
 * Each call builds a new client from the shared one and adds a fresh OkHttpStateInterceptor as a
 * network interceptor.
 */
package com.homework.alrato.util

import http.ClientHolder
import okhttp3.OkHttpClient

/**
 * 基于公共 OkHttpClient 构建带状态拦截器的客户端
 */
object HttpClientHolder {

    fun getClient(): OkHttpClient {
        return ClientHolder.getInstance().newBuilder()
            .addNetworkInterceptor(OkHttpStateInterceptor())
            .build()
    }
}
