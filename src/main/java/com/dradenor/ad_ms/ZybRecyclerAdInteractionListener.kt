/*
 * Base recycler-ad listener that hides adContainer when rendering fails, but only when isLast is
 * true; subclasses supply the remaining callbacks.
 */
package com.dradenor.ad_ms

import android.view.View
import android.view.ViewGroup

import com.meishu.sdk.core.ad.recycler.RecylcerAdInteractionListener

abstract class ZybRecyclerAdInteractionListener(private val isLast: Boolean,
                                                var adContainer: ViewGroup? = null) : RecylcerAdInteractionListener{

    override fun onAdRenderFailed() {
        if (isLast) {
            adContainer?.visibility = View.GONE
        }
    }
}
