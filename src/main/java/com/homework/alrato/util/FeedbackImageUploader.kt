/*
 * Supplies the raw WebP request body and the fire-and-forget callback used for PUT uploads of
 * feedback images.
 */
package com.homework.alrato.util

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.Response
import okio.BufferedSink

/**
 * 以 WebP 格式上传的图片请求体
 */
internal class WebpRequestBody(private val bytes: ByteArray) : RequestBody() {
    override fun contentType(): MediaType? = "image/webp".toMediaTypeOrNull()
    /**
     * A known length lets OkHttp send a fixed Content-Length.
     */
    override fun contentLength(): Long = bytes.size.toLong()
    override fun writeTo(sink: BufferedSink) {
        sink.write(bytes)
    }
}

/**
 * 上传回调，结果不做处理
 */
internal class UploadCallback : Callback {
    override fun onFailure(call: Call, e: IOException) {
    }

    override fun onResponse(call: Call, response: Response) {
        // Closing the response releases its connection; failures and status codes are ignored.
        response.close()
    }
}
