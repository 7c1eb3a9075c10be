/*
 * Binds hot-word entries into rows that show a rank icon, either a text title or a picture title,
 * an optional icon and, for type 0, a badge on the first three positions. RecyclerView drives
 * getItemCount, onCreateViewHolder and onBindViewHolder in turn. The holder caches the five row
 * views, and onBindViewHolder fills them from the list by position, loading remote images through
 * Glide. loadRankIcon is the helper that shows a badge. Each method first consults PatchProxy and
 * returns early with the proxy's result when the call is supported.
 */
package com.baidu.homework.index.indexsearch.hotlist

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.R
import com.baidu.homework.common.net.model.v1.Searchv2_browse_bigsearchindex
import com.baidu.homework.index.indexsearch.utils.SubjectColors
import com.bumptech.glide.Glide
import com.homework.handwriting.helper.HandwritingClickListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class IndexSearchHotWordAdapter(
    val context: Context,
    private val type: Int,
    private val items: List<Searchv2_browse_bigsearchindex.BillboardListItem.HotWordListItem>,
    val keyword: String?
) : RecyclerView.Adapter<IndexSearchHotWordAdapter.IndexSearchHotWordHolder>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Holds the five views found once at inflate time. rankIcon and rankBadge are separate
     * ImageViews: the first is chosen by the entry's idx and the second by the row's list
     * position.
     */
    class IndexSearchHotWordHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rankIcon: ImageView = view.findViewById(R.id.rank_icon)
        val titleView: TextView = view.findViewById(R.id.index_search_dialog_hot_word_item_title)
        val titlePicView: ImageView = view.findViewById(R.id.title_image)
        val iconView: ImageView = view.findViewById(R.id.icon)
        val rankBadge: ImageView = view.findViewById(R.id.rank_badge)

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Makes the view visible before loading, because onBindViewHolder hides the badge for
     * positions past the third, and a recycled row would otherwise stay hidden. Glide then loads
     * the given drawable resource id into the view.
     */
    fun loadRankIcon(imageView: ImageView, iconRes: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(imageView, iconRes), this, changeQuickRedirect, false, 24566, arrayOf<Class<*>?>(ImageView::class.java, Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        imageView.setVisibility(View.VISIBLE)
        Glide.with(context).load(iconRes).into(imageView)
    }

    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 24567, arrayOf<Class<*>?>(), Int::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Int
        }
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IndexSearchHotWordHolder {
        val result = PatchProxy.proxy(arrayOf<Any>(parent, viewType), this, changeQuickRedirect, false, 24564, arrayOf<Class<*>?>(ViewGroup::class.java, Int::class.javaPrimitiveType), IndexSearchHotWordHolder::class.java)
        if (result.isSupported) {
            return result.result as IndexSearchHotWordHolder
        }
        val view = LayoutInflater.from(context).inflate(R.layout.index_search_result_dialog_hot_word_item, parent, false)
        return IndexSearchHotWordHolder(view)
    }

    override fun onBindViewHolder(holder: IndexSearchHotWordHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(holder, position), this, changeQuickRedirect, false, 24565, arrayOf<Class<*>?>(IndexSearchHotWordHolder::class.java, Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        val iconView = holder.iconView
        val titlePicView = holder.titlePicView
        val titleView = holder.titleView
        val rankBadge = holder.rankBadge
        // The position indexes the list directly, so it must lie below items.size as reported by
        // getItemCount.
        val hotWordListItem = items[position]
        // idx is a 1-based rank; only the first 20 ranks have an icon
        val rankIndex = hotWordListItem.idx.toInt() - 1
        // For example, idx 3 maps to rankIcons[2]. An idx of 0 or above 20 gets no icon.
        if (rankIndex >= 0 && rankIndex < 20) {
            holder.rankIcon.setImageResource(SubjectColors.iconResIds[rankIndex])
        } else {
            holder.rankIcon.setImageDrawable(null)
        }
        // Order matters here. When an entry has both a title and a titlePicUrl, this block runs
        // first and shows the text, and the next block then hides the text again and shows the
        // picture.
        if (!TextUtils.isEmpty(hotWordListItem.title)) {
            titleView.setText(hotWordListItem.title)
            titleView.setVisibility(View.VISIBLE)
            titlePicView.setVisibility(View.GONE)
        }
        // a title picture replaces the text title
        if (!TextUtils.isEmpty(hotWordListItem.titlePicUrl)) {
            titleView.setVisibility(View.GONE)
            titlePicView.setVisibility(View.VISIBLE)
            Glide.with(context).load(hotWordListItem.titlePicUrl).into(titlePicView)
        }
        // The listener is rebuilt on each bind from the constant 1, the bound entry and this
        // adapter, so a recycled row reports the item it currently shows.
        holder.itemView.setOnClickListener(HandwritingClickListener(1, hotWordListItem, this))
        // Hiding the icon when no URL is given clears an icon left
        // over from a recycled row.
        if (!TextUtils.isEmpty(hotWordListItem.iconUrl)) {
            iconView.setVisibility(View.VISIBLE)
            Glide.with(context).load(hotWordListItem.iconUrl).into(iconView)
        } else {
            iconView.setVisibility(View.GONE)
        }
        // only type 0 shows badges for the top three positions
        if (type == 0) {
            // Badges follow list position, not idx. Positions 0, 1 and 2 each load a different
            // drawable, and any later position hides the badge so it does not carry over from a
            // recycled top row.
            when (position) {
                0 -> loadRankIcon(rankBadge, 2131231276)
                1 -> loadRankIcon(rankBadge, 2131231277)
                2 -> loadRankIcon(rankBadge, 2131231278)
                else -> rankBadge.setVisibility(View.GONE)
            }
        }
    }
}
