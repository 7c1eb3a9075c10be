/*
 * Shows a list of JgwItem entries as fixed-width tiles in a RecyclerView and handles their clicks.
 * Lists arrive through submitItems, which hands them to ListAdapter's submitList; the diff
 * callback then decides per item whether to rebind, comparing a() for identity and equals for
 * content. onCreateViewHolder and onBindViewHolder delegate to createHolder and bindHolder, which
 * inflate the tile and push title, image and mark state into the Holder's setters. Every method
 * first calls PatchProxy.proxy with its own id and the shared changeQuickRedirect field, and when
 * the result is supported, that result replaces the method's body. The adapter-wide lastClickTime
 * throttles clicks across all tiles.
 */
package com.baidu.homework.activity.newhomepage.knowledge.view.jgw

import app.display2.DisplayUtils
import android.app.Activity
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.R
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.common.statistics.StatisticsLogger
import com.baidu.homework.common.net.RecyclingImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.imp.splash.ADXClickHelper
import com.dradenor.parent.ext.gone
import com.dradenor.parent.ext.visible

class JGWItemAdapter(context: Activity) : ListAdapter<JgwItem, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * Kept for the click handler, which passes it to ADXClickHelper.ClickContext; the constructor
     * takes an Activity rather than a plain Context for this reason.
     */
    private val activity: Activity = context
    /**
     * Shared by every tile's click listener, so one accepted click blocks clicks on any tile for
     * the next 800 ms, not only on the same tile. Starting at 0 lets the first click pass, since
     * elapsedRealtime counts milliseconds from boot.
     */
    private var lastClickTime = 0L

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Kept in the companion so every adapter uses one callback instance. ListAdapter runs the
         * comparison off the main thread, so the callback reads no adapter state.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<JgwItem>() {
            private fun sameId(
                oldItem: JgwItem,
                newItem: JgwItem
            ): Boolean = PatchProxy.proxy(
                arrayOf<Any>(oldItem, newItem),
                this,
                changeQuickRedirect,
                false,
                4674,
                arrayOf(JgwItem::class.java, JgwItem::class.java),
                Boolean::class.javaPrimitiveType!!
            ).let {
                // Identity is whatever a() returns: two items with equal a() count as the same
                // tile even if every other field differs, so DiffUtil reports a change instead of
                // a removal plus an insertion.
                if (it.isSupported) it.result as Boolean else oldItem.a() == newItem.a()
            }

            private fun sameContent(
                oldItem: JgwItem,
                newItem: JgwItem
            ): Boolean = PatchProxy.proxy(
                arrayOf<Any>(oldItem, newItem),
                this,
                changeQuickRedirect,
                false,
                4675,
                arrayOf(JgwItem::class.java, JgwItem::class.java),
                Boolean::class.javaPrimitiveType!!
            ).let {
                // Content comparison is only as fine-grained as JgwItem's equals. When it reports
                // equal, the tile is not rebound, so a field that equals ignores will not show up
                // on screen.
                if (it.isSupported) it.result as Boolean else oldItem == newItem
            }

            // The overrides pass Any as the parameter types to PatchProxy, while the private
            // helpers pass JgwItem. Each comparison therefore goes through two proxy checks before
            // the real test runs.
            override fun areItemsTheSame(
                oldItem: JgwItem,
                newItem: JgwItem
            ): Boolean = PatchProxy.proxy(
                arrayOf<Any>(oldItem, newItem),
                this,
                changeQuickRedirect,
                false,
                4676,
                arrayOf(Any::class.java, Any::class.java),
                Boolean::class.javaPrimitiveType!!
            ).let {
                if (it.isSupported) it.result as Boolean else sameId(oldItem, newItem)
            }

            override fun areContentsTheSame(
                oldItem: JgwItem,
                newItem: JgwItem
            ): Boolean = PatchProxy.proxy(
                arrayOf<Any>(oldItem, newItem),
                this,
                changeQuickRedirect,
                false,
                4677,
                arrayOf(Any::class.java, Any::class.java),
                Boolean::class.javaPrimitiveType!!
            ).let {
                if (it.isSupported) it.result as Boolean else sameContent(oldItem, newItem)
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        i: Int
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    holder,
                    i
                ),
                this,
                changeQuickRedirect,
                false,
                4673,
                arrayOf(RecyclerView.ViewHolder::class.java, Int::class.javaPrimitiveType!!),
                Void.TYPE
            ).isSupported
        ) return
        // The cast holds because onCreateViewHolder builds holders only through createHolder,
        // unless a proxy result supplies another ViewHolder type.
        bindHolder(holder as Holder, i)
    }

    override fun onCreateViewHolder(
        group: ViewGroup,
        i: Int
    ): RecyclerView.ViewHolder {
        val isSupported = PatchProxy.proxy(
            arrayOf<Any>(group, i),
            this,
            changeQuickRedirect,
            false,
            4672,
            arrayOf(ViewGroup::class.java, Int::class.javaPrimitiveType!!),
            RecyclerView.ViewHolder::class.java
        )
        // The view type i is passed along but never used, so every position gets the same tile
        // layout.
        return if (isSupported.isSupported) isSupported.result as RecyclerView.ViewHolder else createHolder(
            group,
            i
        )
    }



    fun createHolder(
        group: ViewGroup,
        i: Int
    ): Holder {
        val proxy = PatchProxy.proxy(
            arrayOf<Any>(group, i),
            this,
            changeQuickRedirect,
            false,
            4669,
            arrayOf(ViewGroup::class.java, Int::class.javaPrimitiveType!!),
            Holder::class.java
        )
        // Inflating against group with attachToRoot false gives the view the parent's LayoutParams
        // type, but Holder's init block then replaces those params.
        return if (proxy.isSupported) proxy.result as Holder else Holder(
            LayoutInflater.from(group.context)
                .inflate(R.layout.layout_home_page_jgw_item, group, false)
        )
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val icon = itemView.findViewById<RecyclingImageView>(R.id.home_jgw_item_icon)
        private val title = itemView.findViewById<TextView>(R.id.home_jgw_item_title)
        private val mark = itemView.findViewById<TextView>(R.id.home_jgw_mark)

        init {
            val info = DisplayUtils.getScreenMetrics(itemView.context)
            // Each tile is one fifth of the screen width, whatever the RecyclerView's own width
            // is. For example, a 1080 px wide screen gives 216 px per tile, and the height wraps
            // content.
            val width = info.widthPixels / 5
            itemView.layoutParams = ViewGroup.LayoutParams(
                width,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        fun loadImage(imageUrl: String) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(imageUrl),
                    this,
                    changeQuickRedirect,
                    false,
                    4678,
                    arrayOf(String::class.java),
                    Void.TYPE
                ).isSupported
            ) return

            // Any exception from bind is printed and swallowed. Without this, a failed load would
            // abort bindHolder before setMarkVisible and the listener setup run.
            try {
                icon.bind(imageUrl)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun setIconResource(i: Int) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(i),
                    this,
                    changeQuickRedirect,
                    false,
                    4679,
                    arrayOf<Class<*>>(Int::class.javaPrimitiveType!!),
                    Void.TYPE
                ).isSupported
            ) return

            icon.setImageResource(i)
        }

        fun setTitle(text: String) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(text),
                    this,
                    changeQuickRedirect,
                    false,
                    4680,
                    arrayOf<Class<*>>(String::class.java),
                    Void.TYPE
                ).isSupported
            ) return

            title.text = text
        }

        fun setMarkVisible(z: Boolean) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(z),
                    this,
                    changeQuickRedirect,
                    false,
                    4681,
                    arrayOf<Class<*>>(Boolean::class.javaPrimitiveType!!),
                    Void.TYPE
                ).isSupported
            ) return

            if (z) {
                mark.visible()
            } else {
                mark.gone()
            }
        }

        /**
         * Holder has its own changeQuickRedirect, separate from the adapter's, and only Holder's
         * proxy calls read this one.
         */
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    fun bindHolder(
        holder: Holder,
        i: Int
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any>(holder, i),
                this,
                changeQuickRedirect,
                false,
                4670,
                arrayOf(Holder::class.java, Int::class.javaPrimitiveType!!),
                Void.TYPE
            ).isSupported
        ) return

        // getItem reads the list ListAdapter currently holds, so i must be a valid position in the
        // most recently applied list.
        val item = getItem(i)
        holder.setTitle(item.b())
        // The string from d() goes to loadImage unless it is empty, in which case e() is loaded
        // instead. Both values are used as non-null strings.
        if (item.d().isEmpty()) {
            holder.loadImage(item.e())
        } else {
            holder.loadImage(item.d())
        }
        holder.setMarkVisible(item.g())

        val itemView: View = holder.itemView
        // The timestamp is kept on the adapter, so it survives every rebind, including the one
        // from notifyItemChanged below.
        itemView.setOnClickListener {
            // Inside this lambda, this is the adapter, so the listener's proxy check uses the
            // adapter's changeQuickRedirect, not Holder's.
            if (PatchProxy.proxy(
                    arrayOf<Any>(it),
                    this,
                    changeQuickRedirect,
                    false,
                    4682,
                    arrayOf<Class<*>>(View::class.java),
                    Void.TYPE
                ).isSupported
            ) return@setOnClickListener

            // Ignore repeated clicks within 800 ms
            val now = SystemClock.elapsedRealtime()
            if (now - lastClickTime > 800) {
                lastClickTime = now
                // An empty link skips the ADX click and the DVC_006 event, but f() and the rebind
                // below still run, and the click still starts the 800 ms window.
                val link = item.c()
                if (link.isNotEmpty()) {
                    // The return value of isPreClickHandled is discarded; the call is made only
                    // for its effects.
                    ADXClickHelper.ClickContext(
                        activity,
                        8,
                        link
                    ).isPreClickHandled()
                    StatisticsLogger.logEvent(
                        "DVC_006", *arrayOf<String>(
                            "gradeId",
                            "" + GradeHelper.getCurrentGrade(),
                            "BoxIconTitle",
                            item.b()
                        )
                    )
                }
                // f() is called on the item captured at bind time, then position i is rebound.
                // That rebind attaches a fresh listener and logs DVC_005 again.
                item.f()
                notifyItemChanged(i)
            }
        }
        // Logged on every bind, not once per item. Recycled tiles scrolling back into view, diffs
        // that rebind and the notifyItemChanged after a click each log it again.
        StatisticsLogger.logEvent(
            "DVC_005",
            *arrayOf<String>(
                "gradeId",
                "" + GradeHelper.getCurrentGrade(),
                "BoxIconTitle",
                item.b()
            )
        )
    }

    /**
     * After the proxy check, the list goes to submitList, which diffs it against the current list
     * asynchronously. Submitting the same list instance again is ignored by ListAdapter, so
     * callers must pass a new list to trigger an update.
     */
    fun submitItems(list: List<JgwItem>) {
        if (!PatchProxy.proxy(
                arrayOf<Any>(list),
                this,
                changeQuickRedirect,
                false,
                4671,
                arrayOf<Class<*>>(
                    List::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            submitList(list)
        }
    }
}
