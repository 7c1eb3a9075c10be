/*
 * Uses the loading page item offered by the SDK's page provider factory, and falls back to the
 * base LoadingProvider's item when the factory offers none.
 */
package com.syronix.lib_correct.activity

import com.syronix.lib_correct.CorrectSdk
import com.syronix.page.provider.LoadingProvider
import com.syronix.page.provider.PageItem

class ResultLoadingProvider : LoadingProvider() {

    override fun createLoadingProvider(): PageItem {
        val provider = CorrectSdk.getPageProviderFactory()
        provider?.getLoadingProvider()?.let {
            return it as PageItem
        }
        return super.createLoadingProvider()
    }
}
