/*
 * Starts an immediate offline-resource download for a page URL, but only while the hybrid config
 * reports itself enabled.
 */
package com.syronix.page

import com.syronix.export.HybridManager
import com.syronix.router.PageRouter

class ResourceHandleHelper : IResourceHandleHelper{

    override fun downloadResourceAtOnce(pageUrl:String?) {
        val hybridManager = HybridManager.getInstance()
        val hybridConfig = hybridManager.hybridConfig
        if (hybridConfig.isEnabled()) {
            // If no module name resolves from the URL, nothing is downloaded.
            PageRouter.resolveModuleName(pageUrl)?.let {
                PageRouter.getInstance().downloadModule(it, null)
            }
        }
    }
}
