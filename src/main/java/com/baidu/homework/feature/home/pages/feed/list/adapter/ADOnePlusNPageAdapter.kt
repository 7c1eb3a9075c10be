/*
 * Pages a list of ad items in a ViewPager, building each page's view from the item's viewData
 * factory. It returns the added view itself as the page key, so a plain equality check matches
 * pages to their views.
 */
package com.baidu.homework.feature.home.pages.feed.list.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.baidu.homework.activity.ask_feed.listitem.AskFeedItemContract
import ad.splash2.FeedViewHolderFactory
import com.baidu.homework.feature.home.pages.feed.list.holder.ADNewGroupBaseHolder
import com.syronix.imp.splash.nativ.AdItem

class ADOnePlusNPageAdapter(
    private val context: Context,
    val adItems: ArrayList<AdItem>,
    private val askFeedItemContract: AskFeedItemContract,
) : PagerAdapter() {

    override fun getCount(): Int {
        // The count reads the list directly, so changes to adItems need notifyDataSetChanged to
        // reach the pager.
        return adItems.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view.equals(`object`)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val nAdItem = adItems[position]
        val viewData = nAdItem.viewData
        val holderFactory = viewData as FeedViewHolderFactory
        // Needs an Activity context and viewData being a FeedViewHolderFactory; otherwise either
        // cast throws.
        val nativeAdHolder = holderFactory.createViewHolder(context as Activity, container) as ADNewGroupBaseHolder?

        val adView: View = if (nativeAdHolder == null) {
            // A null holder still yields an empty placeholder, so the pager always has a view to
            // add and later remove.
            View(context)
        } else {
            nativeAdHolder.bindAdItem(position, nAdItem)
            nativeAdHolder.itemView
        }

        container.addView(adView)
        return adView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The object is the view returned by instantiateItem, so this cast holds.
        container.removeView(`object` as View)
    }
}
