/*
 * Waits 1.5 seconds without blocking, then fills the WebView pool twice, but only if the activity
 * is not finishing by then.
 */
package com.baidu.homework.index.indexsearch.utils

import android.app.Activity
import kotlinx.coroutines.delay

object DelayedActivityCheck {
    
    suspend fun checkActivity(activity: Activity) {
        delay(1500)
        // 延迟后 Activity 仍未结束时才执行
        if (!activity.isFinishing) {
            WebViewPool.fillPool(WebViewPool.INSTANCE)
            WebViewPool.fillPool(WebViewPool.INSTANCE)
        }

    }


}
