/*
 * Holds a response that replaces a network load. It has status 200 "OK" and no headers unless the
 * six-argument constructor or the setters give others. toPlatform turns it into the platform
 * response that WebView returns from request interception. fromPlatform turns a platform response,
 * such as an HTTP error, back into this type. Setters change the object in place, so a response
 * can be adjusted before conversion.
 */
package com.syronix.common.web;

import java.io.InputStream;
import java.util.Map;

/**
 * A response that answers a page's resource request in place of the network, as the platform's
 * WebResourceResponse.
 */
public class WebResourceResponse {
    private String mimeType;
    private String encoding;
    private int statusCode = 200;
    private String reasonPhrase = "OK";
    private Map<String, String> responseHeaders;
    private InputStream data;

    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.data = data;
    }

    public WebResourceResponse(String mimeType, String encoding, int statusCode, String reasonPhrase,
                               Map<String, String> responseHeaders, InputStream data) {
        // The shorter constructor runs first, and the status, reason and headers then overwrite
        // its defaults.
        this(mimeType, encoding, data);
        this.statusCode = statusCode;
        this.reasonPhrase = reasonPhrase;
        this.responseHeaders = responseHeaders;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getReasonPhrase() {
        return reasonPhrase;
    }

    public void setStatusCodeAndReasonPhrase(int statusCode, String reasonPhrase) {
        this.statusCode = statusCode;
        this.reasonPhrase = reasonPhrase;
    }

    public Map<String, String> getResponseHeaders() {
        return responseHeaders;
    }

    public void setResponseHeaders(Map<String, String> headers) {
        this.responseHeaders = headers;
    }

    public InputStream getData() {
        return data;
    }

    public void setData(InputStream data) {
        this.data = data;
    }

    /**
     * The platform response with the same content.
     */
    public android.webkit.WebResourceResponse toPlatform() {
        android.webkit.WebResourceResponse response = new android.webkit.WebResourceResponse(mimeType, encoding, data);
        // The platform's setStatusCodeAndReasonPhrase rejects codes outside 100-299 and 400-599
        // and blank reasons, so those are not passed on, and neither is plain 200 "OK". For
        // example, 404 "Not Found" is set, while 302 "Found", 500 with "  " or 200 "OK" leave the
        // platform response as its three-argument constructor made it.
        if (statusCode >= 100 && statusCode <= 599 && (statusCode < 300 || statusCode > 399)
                && reasonPhrase != null && !reasonPhrase.trim().isEmpty()
                && (statusCode != 200 || !"OK".equals(reasonPhrase))) {
            response.setStatusCodeAndReasonPhrase(statusCode, reasonPhrase);
        }
        if (responseHeaders != null) {
            response.setResponseHeaders(responseHeaders);
        }
        return response;
    }

    public static WebResourceResponse fromPlatform(android.webkit.WebResourceResponse response) {
        // A null response in gives null out, so a missing platform response stays missing.
        if (response == null) {
            return null;
        }
        return new WebResourceResponse(response.getMimeType(), response.getEncoding(), response.getStatusCode(),
                response.getReasonPhrase(), response.getResponseHeaders(), response.getData());
    }
}
