/*
 * Extends the cached hybrid web view so it follows the host activity's lifecycle. It registers as
 * an observer only when its context is itself a FragmentActivity. It then forwards resume and
 * pause to optional page hooks and releases itself on destroy.
 */
package com.dradenor.sdk.player.ui.component.mask.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.syronix.export.ContextProvider
import com.baidu.homework.common.utils.CookieStore
import com.syronix.widget.CacheHybridWebView

class LifeCycleCacheHybridWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CacheHybridWebView(context, attrs, defStyle), DefaultLifecycleObserver {

    init {
        // A wrapped context is not unwrapped. In that case the view gets no lifecycle callbacks
        // and is never released by onDestroy.
        if (context is FragmentActivity) {
            context.lifecycle.addObserver(this)
        }
        // HybridWebView has set itself up in its constructor; this adds the app's setup.
        ContextProvider.setupWebView(this, 1)
    }

    override fun onActivityResult(
        activity: Activity?,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(activity, requestCode, resultCode, data)
    }

    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
        val url = this.url
        // Cookies for the current URL are synced before the page's resume hook runs.
        CookieStore.syncCookie(url)
        // The hook is called only if the page defines it, and void(0) gives an undefined result,
        // so the loaded page is left in place.
        loadUrl("javascript:if(window&&window.fePageResume){window.fePageResume()}void(0);")
    }

    override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)
        loadUrl("javascript:if(window&&window.fePagePause){window.fePagePause()}void(0);")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)
        // Destroy follows the activity, so the view must not be reused after its host is
        // destroyed.
        release()
    }
}
