/*
 * Sends Volley requests for the hive module through the shared request queue. get builds a
 * throwaway InputBase that carries only the URL, while post sends the caller's own input. Both
 * wrap the input in a HiveRequest and route results through private handlers. These handlers
 * re-decode the body as UTF-8 and adapt errors to each caller's callback shape.
 */
package com.baidu.homework.hive

import com.android.volley.VolleyError
import com.baidu.homework.common.net.NetRequestHelper
import com.baidu.homework.common.net.model.v1.common.InputBase
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

object HiveNetUtils {

    @JvmStatic
    fun get(
        url: String,
        successListener: (String) -> Unit,
        errorListener: (VolleyError?) -> Unit,
    ) {
        // Sets method 0 with caching off and an empty parameter map, so the URL alone carries
        // every argument; toString returns that URL.
        val request = object : InputBase() {
            init {
                __url = url
                __method = 0
                __needCache = false
            }

            override fun getParams(): MutableMap<String?, Any?> {
                return mutableMapOf()
            }

            override fun toString(): String {
                return __url
            }
        }
        NetRequestHelper.getRequestQueue().add(
            com.baidu.homework.adx.HiveRequest(
                request,
                url,
                { onGetSuccess(successListener, it) },
                { error ->
                    onGetError(errorListener, error)
                }
            )
        )
    }

    @JvmStatic
    fun post(
        url: String,
        input: InputBase,
        successListener: (String) -> Unit,
        errorListener: (Int, Exception?) -> Unit,
    ) {
        NetRequestHelper.getRequestQueue().add(
            com.baidu.homework.adx.HiveRequest(
                input,
                url,
                { onPostSuccess(successListener, it) },
                { error ->
                    onPostError(errorListener, error)
                }
            )
        )
    }

    // 将按 ISO-8859-1 解码的响应重新按 UTF-8 解码
    private fun onGetSuccess(onSuccess: (String) -> Unit, str: String?) {
        // A null body becomes the empty string, so onSuccess always gets a non-null value.
        // Example: a two-character string holding bytes C3 A9, read as ISO-8859-1, becomes the
        // single UTF-8 character é.
        val nonNullStr = str.orEmpty()
        try {
            val charset = Charset.forName("ISO-8859-1")
            val bytes = nonNullStr.toByteArray(charset)
            onSuccess(String(bytes, Charset.forName("UTF-8")))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    private fun onGetError(onError: (VolleyError?) -> Unit, error: VolleyError?) {
        onError.invoke(error)
    }

    /**
     * Applies the same null handling and UTF-8 re-decoding as the GET path.
     */
    private fun onPostSuccess(onSuccess: (String) -> Unit, str: String?) {
        val nonNullPostStr = str.orEmpty()
        try {
            val charset = Charset.forName("ISO-8859-1")
            val bytes = nonNullPostStr.toByteArray(charset)
            onSuccess(String(bytes, Charset.forName("UTF-8")))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    private fun onPostError(onError: (Int, Exception?) -> Unit, error: VolleyError?) {
        // Only an error carrying an HTTP response reports its status code together with the error.
        // Any other failure reports -1 and a null exception.
        if (error != null && error.networkResponse != null) {
            onError.invoke(error.networkResponse.statusCode, error)
        } else {
            onError.invoke(-1, null)
        }
    }
}
