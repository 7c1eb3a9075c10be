package com.syronix.lib_correct.export

import android.app.Activity
import com.syronix.lib_correct.params.DefaultHybridSetting
import com.syronix.lib_correct.params.DefaultLoadingProvider
import com.syronix.page.UrlLoader
import com.syronix.page.setting.HybridSetting
import com.syronix.page.loading.LoadingProvider
import com.syronix.page.provider.SettingProvider

/**
 * Hooks the correction module uses for its hybrid web page; loading and settings fall back to
 * defaults unless overridden.
 */
interface IAiHybridProvider {

    fun getIUrlLoader(): UrlLoader?

    fun getLoadingProvider(): LoadingProvider {
        return DefaultLoadingProvider()
    }

    fun getHybridSetting(): SettingProvider<HybridSetting> {
        return DefaultHybridSetting()
    }


    fun onWebPageCreate(activity: Activity)

    fun onWebPageDestory(activity: Activity)
}
