/*
 * Shows a list of KnowledgeItem rows in a RecyclerView, where each item's type also serves as the
 * view type that picks its holder. Items arrive through updateKnowledgeData, addItem or
 * setItemData; addItem re-sorts items with CollectionUtils3.sort on every insert and sends the
 * matching insert notification, and removeItemById drops a row by type. Every created holder is
 * kept by weak reference in holderRefs. After scroll events from the ScrollListener registered in
 * init, updateItemVisibility walks those holders and tells each one whether it is visible and
 * whether it is selected. Most methods first offer the call to PatchProxy and return the patch's
 * result when it reports the call handled.
 */
package com.baidu.homework.feature.home.pages.knowledge.adapter

import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import collect.CollectionUtils3
import app.knowledge.KnowledgeListHandler
import com.baidu.homework.activity.search.newsearchv3.whole.DeferredActionRunnable
import com.baidu.homework.activity.search.newsearchv3.whole.SwitchRunnable
import com.baidu.homework.feature.home.data.knowledge.KnowledgeItem
import com.baidu.homework.feature.home.pages.knowledge.holder.KnBannerBottomHolder
import com.baidu.homework.feature.home.pages.knowledge.holder.KnBaseViewHolder
import com.baidu.homework.feature.home.pages.knowledge.holder.KnBottomImpViewHolder
import com.baidu.homework.feature.home.pages.knowledge.holder.KnImpNativeViewHolder
import com.baidu.homework.feature.home.pages.knowledge.holder.KnImpViewHolder
import com.baidu.homework.feature.home.pages.knowledge.holder.KnMiddleBannerViewHolder
import com.baidu.homework.feature.home.pages.knowledge.holder.KnOneItemHolder
import com.baidu.homework.feature.home.pages.knowledge.holder.KnOneItemSingleImageHolder
import com.baidu.homework.feature.home.pages.knowledge.holder.KnTitleItemHolder
import com.baidu.homework.feature.home.pages.knowledge.holder.KnowledgeListenAndStudyHolder
import com.baidu.homework.feature.home.pages.knowledge.holder.KnowledgeLogicTrainHolder
import com.baidu.homework.feature.home.pages.knowledge.holder.KnowledgeNewListenStudyHolder
import com.baidu.homework.feature.home.pages.knowledge.holder.KnowledgeNewPoemHolder
import com.baidu.homework.feature.home.pages.knowledge.holder.KnowledgeToolsHolder
import com.baidu.homework.feature.home.pages.knowledge.holder.PinyinHolder
import com.baidu.homework.feature.home.pages.knowledge.holder.StudyDataHolder
import com.google.android.material.appbar.AppBarLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dradenor.parent.stat.log
import lifecycle.LifeCycleManager
import java.lang.ref.WeakReference

/**
 * Stores the constructor arguments so onCreateViewHolder can hand them to holders. recyclerView
 * and appBarLayout may be null; a null recyclerView means no scroll listener and no scroll-to-top,
 * and a null appBarLayout means no tab offset.
 */
class KnowledgeListAdapter(
    activity: FragmentActivity,
    recyclerView: RecyclerView?,
    lifeCyclerMgr: LifeCycleManager,
    appBarLayout: AppBarLayout?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val activity: FragmentActivity
    val recyclerView: RecyclerView?
    val lifecycleManager: LifeCycleManager
    val appBarLayout: AppBarLayout?
    val scrollHandler = KnowledgeListHandler(this, Looper.getMainLooper())
    /**
     * These are the backing rows, and an index here equals the adapter position, so every
     * structural change to this list must be followed by the matching notify call.
     */
    val items = arrayListOf<KnowledgeItem>()
    /**
     * Weak references let a dropped holder be collected; a cleared entry yields a null holder, and
     * the safe calls in updateItemVisibility then do nothing for it.
     */
    val holderRefs = arrayListOf<WeakReference<KnBaseViewHolder>>()
    /**
     * Value-list items are kept unique per type, while any other item always goes through addItem,
     * so several items of one type can coexist.
     */
    fun updateKnowledgeData(knowledgeListData: KnowledgeItem) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(knowledgeListData), this,
                changeQuickRedirect, false, 23749,
                arrayOf<Class<*>?>(KnowledgeItem::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Replace an existing item of the same type, otherwise insert it
        if (knowledgeListData.isValueList()) {
            val list = (items)
            // Sorting first means titleIndex is found in the same order that addItem produces.
            CollectionUtils3.sort(list)
            var titleIndex = -1
            val itemType = knowledgeListData.getItemType()
            for (index in list.indices) {
                val item = list[index]
                if (item.getItemType() == itemType) {
                    titleIndex = index
                    break
                }
            }
            if (titleIndex != -1) {
                // Only that row is rebound, and no re-sort follows the swap.
                list[titleIndex] = knowledgeListData
                notifyItemChanged(titleIndex)
                return
            }
            val addIndex = addItem(knowledgeListData)
            // A row inserted at position 0 can land above the first shown row, so the list scrolls
            // to the top to reveal it; inserts elsewhere leave the scroll position alone.
            if (addIndex == 0) {
                recyclerView?.scrollToPosition(0)
            }
            return
        }
        addItem(knowledgeListData)
    }

    /**
     * Sends each tracked holder two signals: informVisibility, based on its pixel position inside
     * the panel, and setSelected, based on whether it is fully on screen.
     */
    fun updateItemVisibility(panel: RecyclerView) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(panel),
                this,
                changeQuickRedirect,
                false,
                23742,
                arrayOf<Class<*>?>(RecyclerView::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val manager = panel.layoutManager as? LinearLayoutManager
        // With no LinearLayoutManager or an empty list every bound is -1, so only holders with
        // position -1 pass the visible range test. The complete bounds are also -1 when no row
        // is fully shown, so the selected test needs a real position.
        val firstFullVisPosition: Int = manager?.findFirstVisibleItemPosition() ?: -1
        val firstVisPosition: Int = manager?.findFirstCompletelyVisibleItemPosition() ?: -1
        val lastFullVisPosition: Int = manager?.findLastVisibleItemPosition() ?: -1
        val lastVisPosition: Int = manager?.findLastCompletelyVisibleItemPosition() ?: -1
        // This is the app bar's bottom edge in pixels, or 0 without an app bar; it is subtracted
        // from the panel height to find the lowest top at which a row still counts as visible.
        val tabBottom = appBarLayout?.bottom ?: 0
        for (ref in holderRefs) {
            val holder = ref.get()
            // A cleared reference or an unattached holder gives -1, which fails the range test
            // whenever the layout manager reports real bounds.
            val position = holder?.layoutPosition ?: -1
            if (firstFullVisPosition <= position && position <= lastFullVisPosition) {
                val spanSize = holder?.getSpanSize() ?: 0
                val viewType = holder?.getViewType() ?: 0
                val itemView = holder?.itemView
                if (itemView != null) {
                    // First case: a row whose top is at or above the panel top counts as visible
                    // when its bottom reaches at least getSpanSize() pixels, for example top -300
                    // and bottom 120 with a span size of 100.
                    if (itemView.top <= 0 && itemView.bottom >= spanSize) {
                        holder?.informVisibility(true)
                    } else {
                        // Second case: a row starting below the panel top is visible when its top
                        // is at most the panel height minus tabBottom minus getViewType(); with
                        // height 1800, tabBottom 200 and view type 6, tops from 1 to 1594 pass.
                        if (itemView.top > 0 && itemView.top <= panel.height - tabBottom - viewType) {
                            holder?.informVisibility(true)
                        } else {
                            holder?.informVisibility(false)
                        }
                    }
                }
            } else {
                holder?.informVisibility(false)
            }
            // Selection requires the whole row on screen, and the position >= 0 check stops a
            // cleared or detached holder from matching the -1 bounds of an empty or partly shown
            // list.
            if (position >= 0 && firstVisPosition <= position && position <= lastVisPosition) {
                holder?.setSelected(true)
            } else {
                holder?.setSelected(false)
            }
        }
    }

    /**
     * Appends the item, re-sorts the whole list and notifies an insert at wherever the item
     * landed, returning that index. indexOf matches by equals, so if an equal item is already
     * present, the index of the first equal one is returned and notified.
     */
    fun addItem(knowledgeListData: KnowledgeItem): Int {
        val patchRedirect = changeQuickRedirect
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(knowledgeListData),
            this, patchRedirect, false, 23750,
            arrayOf<Class<*>?>(KnowledgeItem::class.java), Int::class.javaPrimitiveType
        )
        return if (result.isSupported) (result.result as Int) else {
            val list = items.apply {
                add(knowledgeListData)
                CollectionUtils3.sort(this)
            }
            val index = list.indexOf(knowledgeListData)
            if (index != -1) {
                notifyItemInserted(index)
            }
            index
        }
    }

    /**
     * Puts the item in place of the first item of its type without a notify (refreshItemType shows
     * it); with no item of that type it is added as addItem does.
     */
    fun setItemData(knowledgeListData: KnowledgeItem) {
        val index = items.indexOfFirst { it.getItemType() == knowledgeListData.getItemType() }
        if (index == -1) addItem(knowledgeListData) else items[index] = knowledgeListData
    }

    /**
     * Rebinds every row whose item has the given type.
     */
    fun refreshItemType(itemType: Int) {
        for (index in items.indices) {
            // Every matching row is notified, not only the first one that setItemData replaces.
            if (items[index].getItemType() == itemType) notifyItemChanged(index)
        }
    }

    override fun getItemCount(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any?>(0),
            this,
            changeQuickRedirect,
            false,
            23746, arrayOfNulls<Class<*>?>(0),
            Int::class.javaPrimitiveType
        )
        // The count comes straight from items, so it stays correct only while each list change is
        // paired with its notify call.
        return if (result.isSupported) (result.result as Int) else items.size
    }

    override fun getItemViewType(position: Int): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(Integer.valueOf(position)),
            this, changeQuickRedirect, false,
            23745, arrayOf<Class<*>?>(Int::class.javaPrimitiveType),
            Int::class.javaPrimitiveType
        )
        // The item type is returned as the view type, so it selects the branch in
        // onCreateViewHolder; a position outside items throws IndexOutOfBoundsException.
        return if (result.isSupported) (result.result as Int) else items[position].getItemType()
    }

    /**
     * Matches the given number against getItemType and removes only the first match; when nothing
     * matches, both the list and the adapter are left untouched.
     */
    fun removeItemById(itemId: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(Integer.valueOf(itemId)), this,
                changeQuickRedirect, false, 23751,
                arrayOf<Class<*>?>(Int::class.javaPrimitiveType),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val list = (items)
        var titleIndex = -1
        for (index in list.indices) {
            val item = list[index]
            if (item.getItemType() == itemId) {
                titleIndex = index
                break
            }
        }
        // A found index always lies inside the list, and the -1 "not found" value fails this test.
        if (titleIndex in 0..<list.size) {
            list.removeAt(titleIndex)
            notifyItemRemoved(titleIndex)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(holder, Integer.valueOf(position)),
                this, changeQuickRedirect, false, 23759,
                arrayOf<Class<*>?>(
                    RecyclerView.ViewHolder::class.java,
                    Int::class.javaPrimitiveType
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The cast holds because onCreateViewHolder only builds KnBaseViewHolder subclasses; the
        // second proxy lets a patch replace just the typed binding step.
        val baseHolder = holder as KnBaseViewHolder
        if (PatchProxy.proxy(
                arrayOf<Any?>(baseHolder, Integer.valueOf(position)),
                this, changeQuickRedirect, false, 23744,
                arrayOf<Class<*>?>(
                    KnBaseViewHolder::class.java,
                    Int::class.javaPrimitiveType
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The holder receives both the position and the item at that position, read from items at
        // bind time.
        baseHolder.bindData(position, items[position])
    }

    /**
     * Two patch checks guard creation, one for this override and one for the typed builder; a
     * holder returned by either patch skips holderRefs, so the visibility pass never sees it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val patchRedirect = changeQuickRedirect
        val patchResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(parent, Integer.valueOf(viewType)), this, patchRedirect, false, 23758,
            arrayOf<Class<*>?>(
                ViewGroup::class.java, Int::class.javaPrimitiveType
            ), RecyclerView.ViewHolder::class.java
        )
        if (patchResult.isSupported) {
            return patchResult.result as RecyclerView.ViewHolder
        }
        val holderResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(
                parent, Integer.valueOf(viewType)
            ),
            this,
            changeQuickRedirect,
            false,
            23743,
            arrayOf<Class<*>?>(ViewGroup::class.java, Int::class.javaPrimitiveType),
            KnBaseViewHolder::class.java
        )
        if (holderResult.isSupported) {
            return holderResult.result as KnBaseViewHolder
        }
        val pager = recyclerView
        val managerRef = lifecycleManager
        val context = activity
        // View types without a branch, such as 1, 4, 5 or 10, get a KnTitleItemHolder just like
        // type 6.
        val pass: KnBaseViewHolder = when (viewType) {
            // Only some holders receive the RecyclerView or the lifecycle manager; types 11 and 18
            // also get a runnable built around this adapter.
            2 -> KnImpViewHolder(context, parent, pager, managerRef)

            3 -> KnMiddleBannerViewHolder(context, parent, pager)

            6 -> KnTitleItemHolder(context, parent)

            7 -> KnOneItemSingleImageHolder(context, parent)

            8 -> KnOneItemHolder(context, parent)

            // The holder builds its own banner pager, adapter and listeners.
            9 -> KnBannerBottomHolder(2131492865, context, parent)

            11 -> KnImpNativeViewHolder(context, parent, managerRef, DeferredActionRunnable(this, 5))

            12 -> StudyDataHolder(context, parent)

            13 -> KnowledgeToolsHolder(context, parent)

            14 -> KnowledgeListenAndStudyHolder(
                context,
                parent
            )

            15 -> KnowledgeNewPoemHolder(
                context,
                parent
            )

            16 -> KnowledgeLogicTrainHolder(
                context,
                parent
            )

            17 -> PinyinHolder(context, parent)

            18 -> KnBottomImpViewHolder(context, parent, managerRef, SwitchRunnable(this, 7))

            19 -> KnowledgeNewListenStudyHolder(
                context,
                parent
            )

            else -> KnTitleItemHolder(context, parent)
        }
        // Holders are created once and then reused across positions, so registering each one here
        // at creation covers every holder built by the branches above.
        val ref = WeakReference(pass)
        holderRefs.add(ref)
        return pass
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(holder), this, changeQuickRedirect, false,
                23760, arrayOf<Class<*>?>(
                    RecyclerView.ViewHolder::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The same two-step patch check as onBindViewHolder applies: the first proxy covers the
        // override, the second covers the typed step.
        val baseHolder = holder as KnBaseViewHolder
        if (PatchProxy.proxy(
                arrayOf<Any?>(baseHolder), this, changeQuickRedirect, false,
                23747, arrayOf<Class<*>?>(
                    KnBaseViewHolder::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onViewRecycled(baseHolder)
        // Only KnImpViewHolder rows carry a countdown to stop; a null countdown or timer is passed
        // over by the safe calls.
        if (baseHolder is KnImpViewHolder) {
            // The countdown timer is cancelled on recycle so it stops for a row that left the screen. The
            // log line is written even when a patch replaced the cancel.
            if (!PatchProxy.proxy(
                    arrayOfNulls<Any?>(0), baseHolder, KnImpViewHolder.changeQuickRedirect, false,
                    23910, arrayOfNulls<Class<*>?>(0), Void.TYPE
                ).isSupported
            ) {
                baseHolder.adController.countdown?.timer?.cancel()
            }
            log("HIVE_KIT_TIME_CANCEL")
        }
    }

    init {
        this.activity = activity
        this.recyclerView = recyclerView
        this.lifecycleManager = lifeCyclerMgr
        this.appBarLayout = appBarLayout
        // The listener holds only this adapter; without a RecyclerView, updateItemVisibility runs
        // only when called directly.
        recyclerView?.addOnScrollListener(ScrollListener(this))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * This static entry is what ScrollListener calls. Its proxy runs with a null receiver and
         * the static flag set, and updateItemVisibility then runs its own separate patch check.
         */
        @JvmStatic
        fun dispatchScroll(adapter: KnowledgeListAdapter, view: RecyclerView) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(adapter, view), null, changeQuickRedirect,
                    true, 23761, arrayOf<Class<*>?>(
                        KnowledgeListAdapter::class.java, RecyclerView::class.java
                    ), Void.TYPE
                ).isSupported
            ) {
                return
            }
            adapter.updateItemVisibility(view)
        }
    }
}
