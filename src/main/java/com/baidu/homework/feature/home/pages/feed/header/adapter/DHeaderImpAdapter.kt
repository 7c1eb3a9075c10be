/*
 * Feeds a list of home-page rows to a RecyclerView in which ad rows are drawn by holders that the
 * ads themselves supply. getItemViewType maps each ADX ad's factory view type to a fresh code
 * above 1000 and stores the factory under that code. onCreateViewHolder then looks that code up to
 * build the holder, which relies on RecyclerView asking for a view type before creating a holder
 * for it. Rows with a modelInfo use its modelStyle and all other rows use 0, and holders that
 * cannot be built fall back to DefaultHolder.
 */
package com.baidu.homework.feature.home.pages.feed.header.adapter

import android.util.SparseArray
import android.util.SparseIntArray
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import ad.splash2.FeedViewHolderFactory
import app.list.ItemHolder
import com.baidu.homework.activity.ask_feed.listitem.AskFeedItemPresenter
import com.baidu.homework.activity.newhomepage.a_home.bean.HPListItem
import com.baidu.homework.activity.newhomepage.a_home.holder.ADNewBaseHolder
import com.baidu.homework.activity.newhomepage.a_home.holder.AHPBaseHolder
import com.baidu.homework.feature.home.components.feed.DefaultHolder
import com.syronix.imp.splash.nativ.ADXAdItem
import com.syronix.imp.splash.nativ.AdItem

import collect.ListUtils2

import java.util.concurrent.atomic.AtomicInteger

class DHeaderImpAdapter(val activity : FragmentActivity, val itemListener: AskFeedItemPresenter) :
    RecyclerView.Adapter<AHPBaseHolder>() {

    /**
     * Filled by callers; the adapter must be notified after any change.
     */
    val items: MutableList<HPListItem> = mutableListOf()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Ad wrappers take priority over modelInfo, so a row that has both gets the ad's view type.
     */
    override fun getItemViewType(position: Int): Int {

        items[position]?.apply {

            when {
                adItemWrappers?.isNotEmpty() == true && adItemWrappers!![0] != null -> {
                    val firstWrapper = adItemWrappers!![0]!!
                    return getItemViewType(adItemWrappers!!)
                }
                listItem?.modelInfo != null -> {
                    return listItem?.modelInfo!!.modelStyle
                }
                else -> return 0
            }
        }

        return 0
    }

    override fun onBindViewHolder(holder: AHPBaseHolder, position: Int) {

        holder.apply {

            // Only ADNewBaseHolder instances are bound, and only for rows with a non-empty wrapper
            // list; any other holder receives no data here.
            if (this is ADNewBaseHolder) {
                ListUtils2.getOrNull(position, items)?.apply {

                    if (adItemWrappers?.isNotEmpty() == true) {
                        bindData(position, this@apply)
                    }
                }
            }
        }
    }

    /**
     * The holder comes from the factory that getItemViewType recorded for viewType. Without one,
     * it is built from the first ad of the first row's first wrapper; if that ad is not an ADX
     * item, a DefaultHolder is returned.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AHPBaseHolder {

        // On the normal path, a code issued by getItemViewType yields that ad's stored factory.
        // Codes 0 and 101 and model styles find nothing here and fall through.
        val mappedHolder = viewDataMap[viewType]?.createFeedViewHolder(parent, activity, itemListener)
        if (mappedHolder is AHPBaseHolder) return mappedHolder

        // The fallback looks only at the first row's first wrapper and first ad, whichever row
        // actually needs the holder.
        val item: HPListItem? = ListUtils2.firstOrNull(items)
        val adItemWrapper = item?.adItemWrappers?.let { ListUtils2.firstOrNull(it) }
        val adItems = adItemWrapper?.items
        val adItem: AdItem? = if (item != null && item.adItemWrappers != null && adItemWrapper != null && adItems != null) {

            ListUtils2.firstOrNull(adItems) as AdItem?

        } else {
            null
        }

        val isAdx = adItem is ADXAdItem
        if (isAdx) {

            val adxItem = adItem as ADXAdItem
            val viewHolderFactory = adxItem.viewData
            var holder: RecyclerView.ViewHolder? = null

            if (viewHolderFactory is FeedViewHolderFactory) {
                holder = viewHolderFactory.createFeedViewHolder(parent, activity, itemListener)
            }
            if (holder == null && viewHolderFactory is FeedViewHolderFactory) {
                holder = viewHolderFactory.createFeedViewHolder(parent, activity, itemListener)
            }

            // A factory result that is null or not an AHPBaseHolder falls back to DefaultHolder.
            return if (holder is AHPBaseHolder) {
                holder
            } else {
                DefaultHolder(activity)
            }
        }
        return DefaultHolder(activity)
    }

    /**
     * The counter and maps grow for the adapter's lifetime. Codes are issued in order, 1001, 1002
     * and so on, and are never reused.
     */
    val viewTypeCounter = AtomicInteger(0)
    val viewDataMap = SparseArray<FeedViewHolderFactory>()
    /**
     * Maps an ad factory's viewType to its issued code; a missing key reads as 0, which means no
     * code has been issued yet.
     */
    val adTypeMap = SparseIntArray()

    fun getItemViewType(adItemWrappers: List<ItemHolder?>): Int {
        if (adItemWrappers.isEmpty()) {
            return 0
        }
        // The first wrapper must be non-null; a wrapper with no items gives 0.
        val hashMap = adItemWrappers[0]!!
        val item = hashMap.items.getOrNull(0)
        if (item is ADXAdItem) {
            // An ADX ad without a factory gets the fixed code 101, which has no entry in
            // viewDataMap.
            val viewDataFactory = item.viewData as FeedViewHolderFactory? ?: return 101
            // Different factories that share a viewType share one code, and so one stored factory.
            val adType = viewDataFactory.viewType

            // Each distinct ad view type gets its own item view type above 1000
            return if (adTypeMap[adType] == 0) {
                // For example, the first ad type seen gets 1001 and its factory is stored under
                // it. A later ad with the same viewType reuses 1001 and keeps the first factory.
                val newAdTypeCode = 1000 + viewTypeCounter.incrementAndGet()
                adTypeMap.put(adType, newAdTypeCode)
                viewDataMap.put(newAdTypeCode, viewDataFactory)
                newAdTypeCode
            } else {
                adTypeMap[adType]
            }
        }
        // Ads that are not ADX items, and wrappers with no items, get the plain type 0.
        return 0
    }
}
