/*
 * Stores the Application and the app-info provider in the library's shared holders the first time
 * it runs; any later init call returns at once, even with different arguments.
 */
package com.dradenor.infra.commoncore

import android.app.Application
import com.dradenor.infra.commoncore.app.ApplicationHolder
import com.dradenor.infra.commoncore.appinfo.BaseAppInfo
import com.dradenor.infra.commoncore.appinfo.IBaseAppInfo

/**
 * @pkg com.dradenor.infra.commoncore
 */
object CommonCoreConfig {
    @Volatile
    private var isInitialized = false

    /**
     * 初始化, application 以及 appinfo 只初始化一次
     */
    @JvmStatic
    fun init(context: Application, appInfo: IBaseAppInfo) {
        if (isInitialized) {
            return
        }

        // Must run before InitApplication.getApplication, which throws until the holder is set.
        ApplicationHolder.init(context)
        BaseAppInfo.init(appInfo)

        isInitialized = true
    }
}
