/*
 * Serves a request from a cached tar module found by the model's module name and hash, wrapping
 * the stream at the resource path in a cross-domain response tagged "tar".
 */
package com.syronix.hybrid.interceptor

import com.syronix.common.web.WebResourceResponse
import com.syronix.hybrid.cache.TarModule
import com.syronix.hybrid.cache.TarModuleManager

class WebResourceLegacyCacheInteceptor(private val model: WebResourceModel) : WebResourceInterceptor {

    override fun intercept(chain: WebResourceInterceptor.Chain): WebResourceResponse? {
        val tar: TarModule? = TarModuleManager.getLegacyTarModule(model.moduleName, model.moduleHash)
        val inputStream = tar?.getInputStream(model.resourcePath)
        // A missing module and a missing entry both leave the stream null, so either case falls
        // through to the chain.
        return if (inputStream == null) {
            chain.proceed(chain.request())
        } else {
            ExtendedWebResourceInterceptorUtil.createCrossDomainWebResourceResponse(model.mimeType, inputStream, "tar")
        }
    }

}
