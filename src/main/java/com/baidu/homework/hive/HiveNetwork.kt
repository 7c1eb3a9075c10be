/*
 * Sends requests through the shared Volley request queue as HiveRequest objects and adapts their
 * results to Kotlin callbacks. requestInput takes an InputBase built by the caller and reports
 * failures as a status code plus an exception. requestGet builds its own InputBase for the URL
 * with no parameters and passes the raw VolleyError to its listener. On both paths the response
 * text is turned back into bytes and read as UTF-8 before the listener sees it. Both calls return
 * right away, and the listeners run when the queue delivers a result.
 */
package com.baidu.homework.hive

import com.android.volley.VolleyError
import com.baidu.homework.adx.HiveRequest
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.common.InputBase
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

internal object HiveNetwork {

    @JvmStatic
    fun requestInput(
        url: String,
        input: InputBase,
        successListener: (String) -> Unit,
        errorListener: (Int, Exception?) -> Unit,
    ) {
        NetRequest.getRequestQueue().add(
            HiveRequest(
                input,
                url,
                { response -> notifySuccess(successListener, response) },
                { error -> notifyError(errorListener, error) },
            ),
        )
    }

    // The response body is re-decoded from ISO-8859-1 bytes as UTF-8
    private fun notifySuccess(
        successListener: (String) -> Unit,
        response: String?,
    ) {
        // A null response reaches the listener as an empty string.
        val safeResponse = response ?: ""
        try {
            // Each char is turned back into one ISO-8859-1 byte and the bytes are then read as
            // UTF-8. For example, the two chars "Ã©" become the bytes C3 A9, which read as "é".
            successListener(
                String(safeResponse.toByteArray(Charset.forName("ISO-8859-1")), Charset.forName("UTF-8"))
            )
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    private fun notifyError(errorListener: (Int, Exception?) -> Unit, error: VolleyError?) {
        // Without error.networkResponse the code is -1 and the exception is dropped too, even
        // when error is non-null.
        if (error != null && error.networkResponse != null) {
            errorListener(error.networkResponse.statusCode, error)
        } else {
            errorListener(-1, null)
        }
    }

    @JvmStatic
    fun requestGet(
        url: String,
        successListener: (String) -> Unit,
        errorListener: (VolleyError?) -> Unit,
    ) {
        // The url, method and cache fields are set in init, so this input carries the URL with
        // caching turned off.
        val inputBase = object : InputBase() {
            init {
                super.__url = url
                super.__method = 0
                super.__needCache = false
            }

            public override fun getParams(): Map<String, Any?> {
                // A new empty map is returned on each call, so the request adds no parameters.
                return mutableMapOf()
            }

            override fun toString(): String {
                // Describes the input by its URL alone.
                return super.__url
            }
        }
        NetRequest.getRequestQueue().add(
            HiveRequest(
                inputBase,
                url,
                { response -> notifyDecodedSuccess(successListener, response) },
                { error -> notifyFailure(errorListener, error) },
            )
        )
    }

    // The response body is re-decoded from ISO-8859-1 bytes as UTF-8
    private fun notifyDecodedSuccess(
        successListener: (String) -> Unit,
        response: String?,
    ) {
        val safeResponse = response ?: ""
        try {
            successListener(
                String(safeResponse.toByteArray(Charset.forName("ISO-8859-1")), Charset.forName("UTF-8"))
            )
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    private fun notifyFailure(errorListener: (VolleyError?) -> Unit, error: VolleyError?) {
        // The error is passed on unchanged, including null, unlike notifyError, which turns it
        // into a status code.
        errorListener(error)
    }
}
