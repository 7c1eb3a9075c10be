/*
 * Binds a RecyclerView of hot-list community entries. Each row shows a rank badge, a title, a
 * cover over a rounded background, an avatar, a shortened author name and a video icon.
 * onCreateViewHolder inflates a Holder that looks up its child views once, and onBindViewHolder
 * fills that holder from the item at the given position. Most fields come from the item's nested
 * ugcBiz, which may be null, so every read of it is null-tolerant. Images load through Glide with
 * corner transforms, and click listeners get the item or community together with this adapter.
 */
package com.baidu.homework.index.indexsearch.hotlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.activity.newhomepage.widget.RoundedCornerProcessor
import com.baidu.homework.activity.user.bind.BindDispatchClickListener
import com.baidu.homework.common.net.model.v1.Searchv2_browse_bigsearchindex
import com.baidu.homework.index.indexsearch.utils.SubjectColors
import com.bumptech.glide.Glide
import com.meituan.robust.ChangeQuickRedirect
import com.syronix.knowledge.R
import com.dradenor.camera.view.GlideBorderRoundTransformation
import com.dradenor.imp.ext.gone
import com.dradenor.imp.ext.visible
import com.dradenor.parent.utils.SafeScreenUtil
import listener.HotCommunityClickListener
import app.display2.DisplayUtils

class HotCommunityAdapter(
        val context: Context,
        private val keyword: String?,
        private val items: List<Searchv2_browse_bigsearchindex.BillboardListItem.HotWordListItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Caches the row's child views so that binding does not search the view tree each time.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val rankView: ImageView = itemView.findViewById(R.id.iv_rank)
        val backgroundView: ImageView = itemView.findViewById(R.id.iv_cover_background)
        val coverView: ImageView = itemView.findViewById(R.id.iv_cover)
        val videoIcon: ImageView = itemView.findViewById(R.id.iv_video_icon)
        val titleView: TextView = itemView.findViewById(R.id.tv_title)
        val avatarView: ImageView = itemView.findViewById(R.id.iv_avatar)
        val nameView: TextView = itemView.findViewById(R.id.tv_name)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds only because onCreateViewHolder creates nothing but Holder; any other
        // holder type would throw ClassCastException here.
        holder as Holder
        val videoIcon = holder.videoIcon
        val avatarView = holder.avatarView
        val coverView = holder.coverView
        val nameView = holder.nameView
        val item = items[position]

        // 排名
        val rank = item.idx.toInt() - 1
        // idx is 1-based, so idx 1..20 maps to iconResIds[0..19]; for example, idx 3 shows
        // iconResIds[2]. An idx of 0 or above 20 falls outside this range.
        if (rank in 0..19) {
            holder.rankView.setImageResource(SubjectColors.iconResIds[rank])
        } else {
            // Clearing matters because a recycled row would otherwise keep the badge of the row it
            // last showed.
            holder.rankView.setImageDrawable(null)
        }

        val community = item.bizInfo?.ugcBiz
        holder.titleView.text = community?.title

        // cover
        val cover = community?.cover
        // A missing cover or size counts as 0, and 0 > 0 is false, so such a cover is handled as
        // vertical. For example, 800x600 gives FIT_CENTER with no rounding, while 600x800 gives
        // CENTER_CROP with 8dp corners.
        val isHorizontal = (cover?.width ?: 0L) > (cover?.height ?: 0L)
        if (isHorizontal) {
            coverView.scaleType = ImageView.ScaleType.FIT_CENTER
        } else {
            coverView.scaleType = ImageView.ScaleType.CENTER_CROP
        }
        val coverRadius = if (isHorizontal) 0 else SafeScreenUtil.dp2px(8f)
        var coverCornerProcessor = RoundedCornerProcessor(context, coverRadius, 0, 0, 0x000F)
        coverCornerProcessor.scaleMode = if (isHorizontal) 3 else 2
        Glide.with(context).load(cover?.url).transform(coverCornerProcessor).into(coverView)

        // cover background
        val coverBgRadius = SafeScreenUtil.dp2px(8f)
        // The background is rounded by 8dp whatever the cover's orientation, using a new processor
        // in the reused variable.
        coverCornerProcessor = RoundedCornerProcessor(context, coverBgRadius, 0, 0, 0x000F)
        Glide.with(context).load(R.drawable.bg_hot_community_item).transform(coverCornerProcessor).into(holder.backgroundView)

        // avatar
        Glide.with(context).load(community?.avatar).placeholder(R.drawable.ufo_default_icon).error(R.drawable.ufo_default_icon)
                .transform(GlideBorderRoundTransformation(context).setRadius(DisplayUtils.dpToPx(10f))
                        .setScaleType(ImageView.ScaleType.CENTER_CROP).setCornerPos(15)).into(avatarView)

        // name
        val name = community?.uname
        if (name.isNullOrEmpty()) {
            nameView.gone()
        } else {
            nameView.visible()
            // Names over five characters are cut and get an ellipsis: "ABCDEFG" becomes
            // "ABCDE...". A null or empty name hides the view instead.
            val showName = if (name.length > 5) {
                name.substring(0, 5) + "..."
            } else {
                name
            }
            nameView.text = showName
        }

        // The icon shows only when contentType equals 12; a null community gives null here, so the
        // icon is hidden.
        if (community?.contentType == 12L) {
            videoIcon.visible()
        } else {
            videoIcon.gone()
        }

        // Listeners are set again on each bind, so a recycled row always refers to its current
        // item.
        holder.itemView.setOnClickListener(HotCommunityClickListener(item, this, community))

        listOf<View>(avatarView, nameView).forEach {
            // The avatar and the name each get their own listener instance, built with the same
            // community, which may be null.
            it.setOnClickListener(BindDispatchClickListener(4, community, this))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        val holder = Holder(LayoutInflater.from(context).inflate(R.layout.item_index_hot_community, parent, false))
        return holder
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
