/*
 * Shows a list of homepage NPS options, binding each item's image and name. Every row gets a
 * FeedClickListener that receives the item and this adapter. Rows are inflated in
 * onCreateViewHolder, and the holder looks up its views lazily.
 */
package com.baidu.homework.feature.home.pages.feed.list.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feedback.FeedClickListener
import com.baidu.homework.activity.ask_feed.listitem.AskFeedItemContract
import com.baidu.homework.activity.search.newsearchv3.whole.SearchValueSupplier
import com.baidu.homework.activity.midario.MidaRioViewFinder2
import com.baidu.homework.activity.midario.MidaRioViewLookup
import com.baidu.homework.common.net.RecyclingImageView
import com.baidu.homework.common.net.model.v1.Nps_scene_homepage
import com.baidu.homework.common.utils.nps.NPSReportNewUtil
import com.meituan.robust.ChangeQuickRedirect

class DFeedbackListAdapter(
    @JvmField val context: Context?,
    @JvmField val contract: AskFeedItemContract?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    val items = ArrayList<Nps_scene_homepage.Nps.HomeOptionListItem>()
    @JvmField
    var selectedPosition = -1
    /**
     * The report helper is built on the first read of npsReportUtil, and later reads return the
     * same instance.
     */
    val npsReportLazy = lazy(SearchValueSupplier(1))

    val npsReportUtil: NPSReportNewUtil
        get() = npsReportLazy.value as NPSReportNewUtil

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        val item = items[position]
        (viewHolder.imageView.value as RecyclingImageView?)?.bind(item.img)
        (viewHolder.titleView.value as TextView?)?.text = item.name
        // A new listener is attached on each bind, so a recycled row reports the item it currently
        // shows.
        viewHolder.itemView.setOnClickListener(FeedClickListener(2, item, this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(2131493134, parent, false))
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each view is looked up on the first access of value and then kept for the holder's life;
         * onBindViewHolder skips a view that resolves to null.
         */
        val imageView = lazy(MidaRioViewLookup(view, 5))
        val titleView = lazy(MidaRioViewFinder2(view, 5))
    }

}
