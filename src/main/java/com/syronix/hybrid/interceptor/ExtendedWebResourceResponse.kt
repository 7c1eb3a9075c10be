/*
 * Extends BaseWebResourceResponse with a read-only hitSrc string and passes the other six
 * constructor arguments unchanged, in order, to the base constructor.
 */
package com.syronix.hybrid.interceptor

import com.syronix.common.web.BaseWebResourceResponse
import java.io.InputStream

class ExtendedWebResourceResponse(mimeType: String, encoding: String, statusCode: Int, reasonPhrase: String, responseHeaders: Map<String, String>
        , data: InputStream, public val hitSrc: String
) : BaseWebResourceResponse(mimeType, encoding, statusCode, reasonPhrase, responseHeaders, data)
