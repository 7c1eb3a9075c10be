package com.syronix.hybrid.interceptor;

import com.syronix.common.web.WebResourceRequest;
import com.syronix.common.web.WebResourceResponse;

/**
 * One step in answering a page's resource request: it answers the request itself or hands it on
 * along the chain; null lets the network answer.
 */
public interface WebResourceInterceptor {
    WebResourceResponse intercept(Chain chain);

    interface Chain {
        WebResourceRequest request();

        WebResourceResponse proceed(WebResourceRequest request);
    }
}
