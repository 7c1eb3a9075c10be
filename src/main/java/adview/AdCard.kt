/*
 * Abstract base for an ad card built from an AdxAdExchange.ListItem and an AdCardCallback;
 * subclasses only supply createView. Construction builds an exposure tracking context, and
 * attachTo binds the card to an EmptyView inside a host container so that view can run show checks
 * and report them. Each step first offers the call to PatchProxy; when a patch registered in
 * changeQuickRedirect reports isSupported, its result is used and the normal body is skipped.
 */
package adview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adexposure.AdxShowTracker
import adexposure.VisibilityChecker
import ads.AdClickReporter
import ads.AdPingContext
import ads.AlwaysVisibleChecker
import com.baidu.homework.common.net.model.v1.AdxAdExchange
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.imp.bridano.HiveAdView
import com.syronix.imp.statistics.EmptyView
import java.lang.ref.WeakReference

abstract class AdCard(
    val context: Context,
    @JvmField val listItem: AdxAdExchange.ListItem,
    val callback: AdCardCallback
) {
    @JvmField
    val keys: Array<String> = emptyArray()

    /**
     * Stays null only when a patch takes over the constructor; otherwise it pairs a
     * VisibilityChecker with AdxShowBackItem for this card and uses CacheShowTracker as its flag.
     */
    var tracking: AdPingContext? = null

    init {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                38865,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            tracking = AdPingContext.Builder().apply {
                pingSender = AdxShowTracker(VisibilityChecker(), AdxShowBackItem(this@AdCard))
                flag = CacheShowTracker(this@AdCard)
            }.build()
            AdPingContext.Builder().apply {
                pingSender = AdClickReporter(AlwaysVisibleChecker(), AdxClickBackItem(this@AdCard))
                flag = NoopShowTracker()
            }.build()
        }
    }

    @JvmOverloads
    fun attachTo(
        container: ViewGroup,
        scrollFunction: (RecyclerView.OnScrollListener.() -> Unit)? = null
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(container, scrollFunction),
                this,
                changeQuickRedirect,
                false,
                38866,
                arrayOf<Class<*>>(ViewGroup::class.java, Function1::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val result = PatchProxy.proxy(
            arrayOf<Any?>(container),
            this,
            changeQuickRedirect,
            false,
            38868,
            arrayOf<Class<*>>(ViewGroup::class.java),
            EmptyView::class.java
        )
        // Reuses the first EmptyView already among the container's direct children, so calling
        // attachTo again on the same container rebinds that view instead of adding another.
        var emptyView = if (result.isSupported) {
            result.result as EmptyView?
        } else {
            (0 until container.childCount).map { container.getChildAt(it) }
                .filterIsInstance<EmptyView>().firstOrNull()
        }
        if (emptyView == null) {
            emptyView = EmptyView()
            container.addView(emptyView)
        }
        // The card and the scroll lambda are handed over through WeakReference, so the EmptyView
        // does not hold them strongly; the lambda may be null.
        emptyView.setVirtualViewRef(WeakReference(this))
        emptyView.setScrollFunctionRef(WeakReference(scrollFunction))
        // Passes tracking as it stands, which may be null if a patch replaced the constructor.
        emptyView.setTrackingInfo(tracking)
        // Exposure events go to an AdEventForwarder whose target is this card.
        emptyView.setViewExposeListener(AdEventForwarder(this@AdCard))
        emptyView.setNeedCheckingShow(true)
    }

    abstract fun createView(): View

    interface AdCardCallback {
        fun onAdAttached(ad: AdCard)
        fun onAdClicked(view: HiveAdView)
        fun onAdDismissed()
    }

    companion object {
        /**
         * Shared by every AdCard instance; while it is null, the PatchProxy checks fall through to
         * the normal bodies.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
