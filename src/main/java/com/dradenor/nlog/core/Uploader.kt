package com.dradenor.nlog.core

import com.dradenor.net.OkHttpClientFactory
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException

/**
 * Sends log lines straight to a report url (the interceptors' instant and duration reports).
 */
class Uploader(private val client: OkHttpClient = OkHttpClientFactory.getInstance().createClientBuilder().build()) {

    /** Posts the line as the request body in the background; the answer is not looked at. */
    fun uploadLogIgnoreResult(url: String, content: String) {
        val request = Request.Builder()
            .url(url)
            .post(content.toRequestBody("text/plain; charset=utf-8".toMediaType()))
            .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                NLog.L.w("upload to $url failed: ${e.message}")
            }

            override fun onResponse(call: Call, response: Response) {
                response.close()
            }
        })
    }
}
