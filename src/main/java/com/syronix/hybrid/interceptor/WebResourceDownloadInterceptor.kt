/*
 * Starts a module download as a side effect of any request whose URL maps to a module, when the
 * hybrid config allows downloads, then passes the request on.
 */
package com.syronix.hybrid.interceptor

import com.syronix.common.web.WebResourceResponse
import com.syronix.router.PageRouter
import com.syronix.export.HybridManager

class WebResourceDownloadInterceptor : WebResourceInterceptor {

    override fun intercept(chain: WebResourceInterceptor.Chain): WebResourceResponse? {
        val request = chain.request()
        val url = request.url.toString()
        val hybridConfig = HybridManager.getInstance().hybridConfig
        if (hybridConfig.isDownloadEnabled()) {
            // Fetch the module serving this url when the hybrid config allows it
            val moduleName = PageRouter.resolveModuleName(url)
            if (moduleName != null) {
                PageRouter.getInstance().downloadModule(moduleName, null)
            }
        }
        // Runs whether or not a download was started, so this interceptor never supplies a
        // response itself.
        return chain.proceed(request)
    }
}
