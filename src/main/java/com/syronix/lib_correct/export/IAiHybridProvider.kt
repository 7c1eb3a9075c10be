/*
 * Callbacks a host app implements for the hybrid web page; only the loader and the create and
 * destroy hooks lack defaults.
 */
package com.syronix.lib_correct.export

import android.app.Activity
import app.hybrid.DefaultSettings
import app.hybrid.Settings2
import app.view.WebPageLoader
import com.syronix.page.provider.LoadingProvider

interface IAiHybridProvider {

    fun getIUrlLoader(): WebPageLoader?

    fun getLoadingProvider(): LoadingProvider {
        // The default builds a new instance on each call.
        return LoadingProvider()
    }

    fun getHybridSetting(): Settings2 {
        return DefaultSettings()
    }


    fun onWebPageCreate(activity: Activity)

    fun onWebPageDestory(activity: Activity)
}
