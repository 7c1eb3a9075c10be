/*
 * Ties a cached hybrid web view to its hosting activity's lifecycle: resume tracks the current URL
 * and calls the page's fePageResume hook, pause calls fePagePause, and destroy releases the view.
 * Nothing is observed unless the constructing context is a FragmentActivity.
 */
package com.baidu.homework.common.video.multiple

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.baidu.homework.common.utils.UrlUtils
import com.syronix.widget.CacheHybridWebView

class LifeCycleCacheHybridWebView @JvmOverloads constructor(
    context: Context, attrRes: AttributeSet, defStyle: Int = 0
) : CacheHybridWebView(context, attrRes, defStyle), DefaultLifecycleObserver {
    init {
        if (context is FragmentActivity) {
            context.lifecycle.addObserver(this)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
        UrlUtils.track(url)
        // The window checks make this a no-op on pages lacking the hook, and void(0) keeps the
        // script's result from replacing the page.
        loadUrl("javascript:if(window&&window.fePageResume){window.fePageResume()}void(0);")
    }

    override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)
        loadUrl("javascript:if(window&&window.fePagePause){window.fePagePause()}void(0);")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)
        release()
    }
}
