/*
 * Base for ad views rendered from an AdxAdExchange list item, wiring show and click ping reporting
 * at construction. The constructor builds two TrackingInfo objects: one whose reporter pings the
 * item's rdposturl under a show event and keeps its trigger state in TriggerStore under the item's
 * pvid, and one whose reporter pings thirdclickurl under a click event with a trigger that never
 * reports as fired. trackView then attaches or reuses an EmptyView child in the given parent and
 * hands it the visibility info, a weak reference to this view and an optional scroll hook. It also
 * forwards the EmptyView's expose callback to dslViewInteractionListener, while subclasses supply
 * the rendered View through getView.
 */
package com.syronix.imp.dsl

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.common.net.model.v1.AdxAdExchange
import com.syronix.imp.statistics.ClickLogReporter
import com.syronix.imp.statistics.ClickLogSender
import com.syronix.imp.statistics.EmptyView
import com.syronix.imp.statistics.PingProvider
import com.syronix.imp.statistics.TrackingInfo
import com.syronix.imp.statistics.TriggerCondition
import com.syronix.imp.statistics.TriggerStore
import com.syronix.imp.statistics.m.ShowLogReporter
import com.syronix.imp.statistics.m.ShowLogSender
import java.lang.ref.WeakReference

/**
 * DSL渲染View
 */
abstract class DSLView(
    val context: Context,
    val listItem: AdxAdExchange.ListItem,
    val onDSLViewCreateListener: OnDSLViewCreateListener
) {
    /**
     * Both are assigned in init, so they are non-null after construction unless a caller later
     * replaces them.
     */
    var visibilityTrackingInfo: TrackingInfo? = null
    var clickTrackingInfo: TrackingInfo? = null

    //点击ping
    var clickPingExtraParams: Array<String> = arrayOf()

    init {
        initLogReporter()
    }

    private fun initLogReporter() {
        val showReporter = ShowLogReporter(ShowLogSender(), object :
            PingProvider {
            override fun getAdxListItem(): AdxAdExchange.ListItem = listItem
            override fun getPingBackEventName(): String = "ADX_ITEM_SHOW_BACK"
            override fun getPsId(): String = listItem.psid.orEmpty()
            override fun getPingUrls(): List<String> = listItem.rdposturl.orEmpty()
        })

        val clickReporter = ClickLogReporter(ClickLogSender(), object :
            PingProvider {
            override fun getAdxListItem(): AdxAdExchange.ListItem = listItem
            override fun getPingBackEventName(): String = "ADX_ITEM_CLICK_BACK"
            override fun getPsId(): String = listItem.psid.orEmpty()
            override fun getPingUrls(): List<String> = listItem.thirdclickurl.orEmpty()
            // Reads the property on every call, so params set after construction still reach the
            // click ping.
            override fun getPingExtraParams(): Array<String> = clickPingExtraParams
        })


        TrackingInfo.Builder()
            .setReporter(showReporter)
            .setTriggerCondition(object : TriggerCondition {
                // Keyed by pvid; every item whose pvid is null falls back to the same empty key
                // and so shares one flag.
                override fun isTriggered(): Boolean =
                    TriggerStore.getInstance().isTriggered(listItem.pvid.orEmpty())

                override fun setTriggered(triggered: Boolean) =
                    TriggerStore.getInstance().setTriggered(listItem.pvid.orEmpty(), triggered)
            })
            .build().let { visibilityTrackingInfo = it }

        TrackingInfo.Builder()
            .setReporter(clickReporter)
            .setTriggerCondition(object : TriggerCondition {
                // Never reports as triggered and ignores setTriggered, so no triggered state is
                // ever kept for clicks.
                override fun isTriggered(): Boolean = false
                override fun setTriggered(triggered: Boolean) {}
            })
            .build().let { clickTrackingInfo = it }
    }

    abstract fun getView(): View

    /**
     * Returns the first EmptyView among direct children only, or null for a null group or when
     * none is found.
     */
    private fun obtainEmptyView(viewGroup: ViewGroup?): EmptyView? {
        viewGroup ?: return null
        for (i in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(i)
            if (child is EmptyView) return child
        }
        return null
    }

    /**
     * Track the exposure of the DSL view.
     * 追踪 DSL view 曝光
     *
     * @param viewGroup parent view 组件父容器
     * @param scrollListener 接收 RecyclerView.OnScrollListener 的函数
     */
    @JvmOverloads
    open fun trackView(viewGroup: ViewGroup, scrollListener: ((RecyclerView.OnScrollListener) -> Unit)? = null) {
        // Reusing an existing EmptyView keeps repeated calls on the same parent from stacking
        // tracker views; its fields are overwritten with this view's data.
        var emptyView = obtainEmptyView(viewGroup)
        if (emptyView == null) {
            emptyView = EmptyView()
            viewGroup.addView(emptyView)
        }
        emptyView.virtualViewRef = WeakReference(this)
        // A null scrollListener leaves any earlier scroll reference on a reused EmptyView in
        // place.
        scrollListener?.let {
            emptyView.scrollFunctionRef = WeakReference(it)
        }
        emptyView.trackingInfo = visibilityTrackingInfo
        emptyView.viewExposeListener = {
            dslViewInteractionListener?.onDSLViewShow()
        }
        emptyView.isNeedCheckingShow = true
    }

    //DSL 交互事件回调listener
    var dslViewInteractionListener: DSLViewInteractionListener? = null

    interface DSLViewInteractionListener {
        fun onDSLViewShow()
        fun onDSLViewClick(params: Array<Any>?)
    }

    interface OnDSLViewCreateListener {
        fun beforeDSLViewCreate(dslView: DSLView)

        /**
         * DSL 渲染成功
         */
        fun onDSLViewCreate(dslView: DSLView)

        /**
         * DSL 渲染失败
         */
        fun onDSLViewCreateFailed()
    }
}
