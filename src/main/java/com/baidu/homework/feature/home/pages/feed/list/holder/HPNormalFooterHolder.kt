/*
 * Footer view holder for a list laid out as a staggered grid. When its view is attached to the
 * window, it lets a registered Robust patch handle the call. Otherwise it marks its layout params
 * as full-span, so the footer stretches across every column.
 */
package com.baidu.homework.feature.home.pages.feed.list.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.baidu.homework.activity.ask_feed.listitem.AskFeedItemContract
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class HPNormalFooterHolder(layoutId: Int, context: Context?, viewGroup: ViewGroup?, contract: AskFeedItemContract?) : AHPBaseNlogHolder(layoutId, context, viewGroup, contract) {
    final override fun onViewAttachedToWindow(v: View) {
        // A patch that reports support for this method has already run in its place, so the
        // default body is skipped.
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 23591, arrayOf(View::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onViewAttachedToWindow(v)
        val layoutParams = itemView.layoutParams
        // Only StaggeredGridLayoutManager params carry a span flag, so under any other layout
        // manager the params stay unchanged.
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            (layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
