package com.syronix.common.web;

import android.net.Uri;

import java.util.Map;

/**
 * A resource request of a page, as the platform's WebResourceRequest.
 */
public interface WebResourceRequest {
    Uri getUrl();

    boolean isForMainFrame();

    boolean isRedirect();

    boolean hasGesture();

    String getMethod();

    Map<String, String> getRequestHeaders();
}
