/*
 * A head startup task that calls WebViewMultiProcessUtil.fixWebView and overrides runOnProcess.
 */
package com.baidu.homework.launch.main_task

import com.baidu.homework.common.utils.WebViewMultiProcessUtil
import com.homework.launchmanager.task.HeadTask

/**
 *WebView多进程的task
 */
class WebViewMultiProcessTask : HeadTask("WebViewMultiProcessTask") {
    override fun run() {
        WebViewMultiProcessUtil.fixWebView()
    }

    override fun runOnProcess(): Int {
        // A fixed 0, independent of any state.
        return 0
    }
}
