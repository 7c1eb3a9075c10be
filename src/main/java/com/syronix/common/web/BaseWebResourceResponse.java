package com.syronix.common.web;

import java.io.InputStream;
import java.util.Map;

/**
 * A response with status and headers set at construction, as the hybrid cache builds them.
 */
public class BaseWebResourceResponse extends WebResourceResponse {
    public BaseWebResourceResponse(String mimeType, String encoding, int statusCode, String reasonPhrase,
                                   Map<String, String> responseHeaders, InputStream data) {
        super(mimeType, encoding, statusCode, reasonPhrase, responseHeaders, data);
    }
}
