/*
 * Base for ad views that links an ad list item to exposure and click tracking. Construction builds
 * two TrackingInfo objects. The exposure one measures visible area and reports psid and rdposturl,
 * with its shown flag stored in the shared BooleanLruCache keyed by pvid, so the flag is kept
 * apart from this object. The click one reports psid, the current keywords and thirdclickurl, and
 * has a state that never records anything. bindTo places an EmptyView in a container and passes it
 * the exposure tracker and a forward to the expose callback. Subclasses supply the displayed view
 * through createView.
 */
package com.syronix.imp.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.common.net.model.v1.AdxAdExchange
import com.syronix.imp.statistics.AlwaysVisibleChecker
import com.syronix.imp.statistics.BaseStatisticsData
import com.syronix.imp.statistics.BooleanLruCache
import com.syronix.imp.statistics.ClickTracker
import com.syronix.imp.statistics.EmptyView
import com.syronix.imp.statistics.ShowState
import com.syronix.imp.statistics.TrackingInfo
import com.syronix.imp.statistics.impression.AdxItemShowStatistics
import com.syronix.imp.statistics.impression.AreaVisibilityChecker
import java.lang.ref.WeakReference

/**
 * Dsl base 基类
 */
abstract class BaseAdView(
    val context: Context,
    val listItem: AdxAdExchange.ListItem,
    val onDSLViewCreateListener: OnDSLViewCreateListener,
) {
    /**
     * Both trackers are assigned in init, before any subclass init code runs.
     */
    private lateinit var exposeTracker: TrackingInfo
    private lateinit var clickTracker: TrackingInfo
    var callback: ExposeCallback? = null
        private set
    var keywords: Array<String> = arrayOf()
        private set

    init {
        initTrackers()
    }

    private fun initTrackers() {
        exposeTracker = TrackingInfo.Builder().tracker(
            AdxItemShowStatistics(AreaVisibilityChecker(), object : BaseStatisticsData() {
                override fun getPsId(): String {
                    // A null psid or null URL list is reported as an empty string or an empty
                    // list.
                    return listItem.psid ?: ""
                }

                override fun getParamList(): MutableList<String> {
                    return listItem.rdposturl ?: mutableListOf()
                }
            })
        ).state(object : ShowState {
            // Items whose pvid is null all use the empty-string key, so they share one cached
            // shown flag.
            override fun isShown(): Boolean = BooleanLruCache.getInstance().getCached(listItem.pvid ?: "")

            override fun setShown(shown: Boolean) = BooleanLruCache.getInstance().put(listItem.pvid ?: "", shown)

        }).build()

        clickTracker = TrackingInfo.Builder().tracker(
            ClickTracker(AlwaysVisibleChecker(), object : BaseStatisticsData() {

                override fun getPsId(): String {
                    return listItem.psid ?: ""
                }

                override fun getKeys(): Array<String> {
                    // The keywords field is read each time, so the tracker always sees the array
                    // current at that moment.
                    return keywords
                }

                override fun getParamList(): List<String>? {
                    return listItem.thirdclickurl ?: mutableListOf()
                }

            })
        ).state(object : ShowState {
            // Clicks are never treated as already shown, and updates are discarded.
            override fun isShown(): Boolean = false

            override fun setShown(shown: Boolean) {
            }

        }).build()
    }

    /**
     * Reuses the first EmptyView child if one exists, so binding the same container again rewires
     * it rather than adding another. Both branches set the same fields; only weak references to
     * this object and to the scroll function are handed over.
     */
    open fun bindTo(viewGroup: ViewGroup, func: ((RecyclerView.OnScrollListener) -> Unit)?) {
        findEmptyView(viewGroup).let {
            if (it == null) {
                EmptyView().apply {
                    viewGroup.addView(this)
                }
                .also {
                    it.setVirtualViewRef(WeakReference(this))
                    func?.let { f ->
                        it.setScrollFunctionRef(WeakReference(f))
                    }
                    it.setTrackingInfo(exposeTracker)
                    it.setViewExposeListener(object : EmptyView.ViewExposeListener {
                        override fun onExpose() {
                            callback?.onExpose()
                        }
                    })
                    // Checking is switched on only after the tracker and listener are in place.
                    it.setNeedCheckingShow(true)
                }
            } else {
                it.setVirtualViewRef(WeakReference(this))
                func?.let { f ->
                    it.setScrollFunctionRef(WeakReference(f))
                }
                it.setTrackingInfo(exposeTracker)
                it.setViewExposeListener(object : EmptyView.ViewExposeListener {
                    override fun onExpose() {
                        callback?.onExpose()
                    }
                })
                it.setNeedCheckingShow(true)
            }
        }
    }

    /**
     * Only direct children are scanned; a null group or no match returns null.
     */
    private fun findEmptyView(group: ViewGroup?): EmptyView? {
        group ?: return null
        for (index in 0 until group.childCount) {
            group.getChildAt(index).let {
                if (it is EmptyView) {
                    return it
                }
            }
        }
        return null
    }

    abstract fun createView(): View

    /**
     * In HiveAdView, onAttached comes first and is followed by either onReady or onDetached,
     * depending on the render result.
     */
    interface OnDSLViewCreateListener {
        fun onReady()
        fun onAttached(view: BaseAdView)
        fun onDetached(view: BaseAdView)
    }

    /**
     * Called when the bound EmptyView reports an exposure.
     */
    interface ExposeCallback {
        fun onExpose()
    }
}
