/*
 * Splits a URL into the path, module name, MIME type and module hash used by the tar cache lookup,
 * all computed once at construction.
 */
package com.syronix.hybrid.interceptor

import com.syronix.router.PageRouter
import mimetype.BaseResultHandler
import urlpath.UrlPathHelper

class WebResourceModel(url: String) {
    val resourcePath: String = UrlPathHelper.path(url)
    val moduleName: String = UrlPathHelper.moduleName(resourcePath)
    val mimeType: String = BaseResultHandler().getMimeType(url) ?: ""
    val moduleHash: String = PageRouter.getInstance().getModuleHash(moduleName) ?: ""

    fun isValid(): Boolean {
        // A null MIME type or hash was stored as an empty string, so this check rejects it just
        // like an empty path or module name.
        return mimeType.isNotEmpty() && moduleName.isNotEmpty() && moduleHash.isNotEmpty() && resourcePath.isNotEmpty()
    }
}
