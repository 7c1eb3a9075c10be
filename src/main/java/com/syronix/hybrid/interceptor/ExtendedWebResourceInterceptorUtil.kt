package com.syronix.hybrid.interceptor

import java.io.InputStream

/**
 * Builds the responses that the hybrid cache gives in place of the network.
 */
object ExtendedWebResourceInterceptorUtil {

    /**
     * A UTF-8 response that any origin may read; hitSrc names the cache it came from.
     */
    @JvmStatic
    fun createCrossDomainWebResourceResponse(mimeType: String, data: InputStream, hitSrc: String): ExtendedWebResourceResponse {
        val headers = HashMap<String, String>()
        headers["Access-Control-Allow-Origin"] = "*"
        return ExtendedWebResourceResponse(mimeType, "UTF-8", 200, "OK", headers, data, hitSrc)
    }
}
