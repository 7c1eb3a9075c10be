/*
 * Supplies what a result page needs from the host: attach and detach around an activity, plus its
 * config. The loader and view default to WebPageLifecycleHelper and ErrorRetryView unless
 * overridden.
 */
package com.syronix.lib_correct.api

import android.app.Activity
import com.syronix.lib_correct.webpage.ErrorRetryView
import com.syronix.lib_correct.webpage.WebPageLifecycleHelper
import com.syronix.page.PageConfig
import com.syronix.page.model.PageItem2
import com.syronix.page.view.PageView
import com.syronix.page.loader.PageLoader

interface PageProvider {
    fun attach(activity: Activity)
    fun detach(activity: Activity)
    fun getPageConfig(): PageConfig
    fun getPageLoader(): PageLoader<PageItem2> {
        return WebPageLifecycleHelper()
    }

    fun getPageView(): PageView {
        return ErrorRetryView()
    }
}
