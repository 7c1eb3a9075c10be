/*
 * Shows a ranked list of content entries, followed by one footer row that has no bound data.
 * setItems replaces the stored list and triggers a full redraw. getItemCount adds one slot, and
 * getItemViewType turns the last slot into the footer. Each item row shows a cover, a "TOP n"
 * label, a badge, a title whose top margin depends on its measured width, and a horizontal tag
 * list built by buildTags. Binding a row logs a view event, and tapping it logs a click and opens
 * its link; the click casts the constructor context to Activity.
 */
package com.baidu.homework.activity.newhomepage.d_home.adapter

import app.display2.DisplayUtils
import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.activity.newhomepage.a_home.bean.HPListItem
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.base.ContextHolder
import com.baidu.homework.common.stat.StatisticsUtil
import com.baidu.homework.common.net.RecyclingImageView
import com.baidu.homework.common.net.model.v1.UgcstationFeedV2Homepage
import com.syronix.imp.util.ScreenUtil
import com.syronix.imp.splash.ADXClickHelper

class DRankListAdapter(
    private val context: Context,
    private val tabTitle: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each view is looked up once per holder on first access; the first read of rankView also
     * loads a typeface from assets and applies it.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val coverImage: RecyclingImageView? by lazy {
            itemView.findViewById(R.id.hp_s_item_img)
        }
        val container: LinearLayout? by lazy {
            itemView.findViewById(R.id.hp_s_item_content)
        }
        val rankView: TextView? by lazy {
            itemView.findViewById<TextView>(R.id.hp_s_item_rank).apply {
                paint?.typeface = Typeface.createFromAsset(BaseApplication.getApplication().assets, "MiSans.ttf")
            }
        }
        val badge: ImageView? by lazy {
            itemView.findViewById(R.id.hp_s_icon_badge)
        }
        val title: TextView? by lazy {
            itemView.findViewById(R.id.hp_s_item_title)
        }
        val tagList: RecyclerView? by lazy {
            itemView.findViewById(R.id.hp_s_item_tag_list)
        }
    }


    companion object {
        private const val TYPE_ITEM = 0
        private const val TYPE_FOOTER = 1
    }

    private var selectedPosition = -1
    private val items = mutableListOf<HPListItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_FOOTER) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.hp_s_item_quesion_more, parent, false)
            return FooterViewHolder(view)
        } else {
            val layoutId = R.layout.hp_s_item_d_style_rank
            val view = LayoutInflater.from(context).inflate(layoutId, parent, false)
            return ViewHolder(view)
        }
    }

    /**
     * With n items, positions 0 to n-1 are items and position n is the footer; for example, with 5
     * items, position 5 is the footer.
     */
    override fun getItemViewType(position: Int): Int = if (position == items.size) TYPE_FOOTER else TYPE_ITEM

    /**
     * The count is at least 1, so the footer is shown even when there are no items.
     */
    override fun getItemCount(): Int = items.size + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder && position < items.size) {
            val item = items[position]
            val contentItem = item?.listItem?.getContentItem()
            holder.coverImage?.bind(contentItem?.cover?.url)
            // The rank is 1-based, so position 0 shows "TOP 1".
            holder.rankView?.text = "TOP ${position + 1}"

            // Positions 0 to 2 (TOP 1 to 3) get the top background and later rows get the order
            // background; both branches set one so a recycled holder never keeps a stale
            // background.
            if (position > 2) {
                holder.rankView?.setBackgroundResource(R.drawable.hp_s_bg_rank_style_d_order)
            } else {
                holder.rankView?.setBackgroundResource(R.drawable.hp_s_bg_rank_style_d_top)
            }
            // The badge shows only when contentType is the string "12", and it is hidden otherwise
            // so recycled rows reset.
            holder.badge?.visibility = if (contentItem?.contentType == "12") View.VISIBLE else View.GONE
            val params = holder.container?.layoutParams as? LinearLayout.LayoutParams
            val titleTemp = holder.title
            // A null title is measured as an empty string, giving width 0 and so the larger
            // margin.
            val textWidth = titleTemp?.paint?.measureText(contentItem?.title ?: "") ?: 0f
            // At density 3, 127dp is 381px, so a 1080px-wide screen allows 699px; a title
            // measuring 750px would get the 14dp margin.
            val maxWidth = ScreenUtil.getScreenSize().x - DisplayUtils.dpToPx(ContextHolder.getContext(), 127f)
            // long titles get a smaller top margin
            if (textWidth > maxWidth) {
                params?.topMargin = DisplayUtils.dpToPx(ContextHolder.getContext(), 14f)

            } else {
                params?.topMargin = DisplayUtils.dpToPx(ContextHolder.getContext(), 23f)
            }
            // Assigning the params back is what applies the changed margin to the layout.
            holder.container?.layoutParams = params
            holder.title?.text = contentItem?.title ?: ""

            // A new layout manager and adapter are set on every bind, so a recycled row shows only
            // the current item's tags.
            holder.tagList?.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = DRankLabelAdapter(buildTags(contentItem?.tags))
                isNestedScrollingEnabled = false
            }


            // This runs on every bind, so a row scrolled back into view logs the event again.
            StatisticsUtil.logEvent(
                "F5D_041",
                100,
                "content_id",
                contentItem?.contentId,
                "tab_name",
                tabTitle ?: ""
            )
            holder.itemView.setOnClickListener { view ->
                StatisticsUtil.logEvent(
                    "F5D_042",
                    100,
                    "content_id",
                    contentItem?.contentId,
                    "tab_name",
                    tabTitle ?: ""
                )
                // If there is no jumpUrl, the click is still logged but nothing opens; sid is
                // appended as an empty value when absent.
                val jumpUrl = Uri.parse(contentItem?.jumpUrl ?: return@setOnClickListener).buildUpon()
                    .appendQueryParameter("sid", contentItem?.recExt?.sid ?: "")
                    .build()
                    .toString()

                // The constructor context must be an Activity, or this cast throws.
                ADXClickHelper.Builder(context as Activity,8,jumpUrl).execute()
            }
        } else if (holder is FooterViewHolder) {

        }
    }

    // keeps the first tag of type 1 and one tag of type 2
    private fun buildTags(tagItems: List<UgcstationFeedV2Homepage.ContentListItem.TagsItem>?): List<UgcstationFeedV2Homepage.ContentListItem.TagsItem> {
        // The result holds at most two tags, with the type-1 tag first when it exists.
        val dstTags = mutableListOf<UgcstationFeedV2Homepage.ContentListItem.TagsItem>()
        val tag1 = tagItems?.firstOrNull{ it.tagType == 1L }
        if (tag1 != null) {
            dstTags.add(tag1)
        }
        // Type-2 tags are passed through two helper calls, and the result is cast to a nullable
        // tag so a missing one is skipped.
        val tag2 = tagItems?.filter { it.tagType == 2L }?.let { kotlin.a.l_2.a(it) }
            ?.let { kotlin.a.l_2.f(it) as UgcstationFeedV2Homepage.ContentListItem.TagsItem? }
        if (tag2 != null) {
            dstTags.add(tag2)
        }
        return dstTags
    }

    inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    fun setItems(newItems: List<HPListItem>?) {
        /**
         * Null or empty input is ignored, so the adapter keeps showing the previous items.
         */
        if (newItems == null || newItems.isEmpty()) {
            return
        }
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }
}
