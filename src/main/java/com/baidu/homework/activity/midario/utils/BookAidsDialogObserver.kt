/*
 * Tells the page inside the web view when the lifecycle owner pauses or resumes, by running a
 * script that calls fePagePause or fePageResume only if the page defines them.
 */
package com.baidu.homework.activity.midario.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.syronix.widget.CacheHybridWebView

/**
 * 弹层容器生命周期观察者：页面暂停/恢复时通知 WebView 中的前端页面。
 */
class BookAidsDialogObserver(private val webView: CacheHybridWebView?) : DefaultLifecycleObserver {
    override fun onPause(owner: LifecycleOwner) {
        // With a null web view, both callbacks do nothing.
        webView?.loadUrl("javascript:if(window&&window.fePagePause){window.fePagePause()}void(0);")
    }

    override fun onResume(owner: LifecycleOwner) {
        webView?.loadUrl("javascript:if(window&&window.fePageResume){window.fePageResume()}void(0);")
    }
}
