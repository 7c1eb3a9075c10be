/*
 * Shows one camera-shortcut entry: onBindView loads the item's icon image into the icon view and
 * sets its title text. When the item's id has a local drawable in iconResourceMap, that drawable
 * is used as both placeholder and error image. Every bind also logs a stats event with the title.
 * The shared diff callback lets a list adapter match entries by id.
 */
package com.baidu.homework.activity.homepage2.holder

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import click.ClickListener
import com.baidu.homework.common.net.RecyclingImageView
import com.baidu.homework.common.stat.StatsManager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.syronix.knowledge.R
import com.dradenor.parent.common.net.model.v1.KsnapiHomeIndexV2.CameraIconsItem

class KnowledgeJgwHolder(
    context: Context,
    parent: ViewGroup,
    @LayoutRes layoutId: Int = R.layout.jgw_item_holder
) :
    BaseViewHolder<CameraIconsItem>(
        context,
        parent,
        layoutId
    ) {

    companion object {
        /**
         * Entries count as the same when their ids match. A row is only redrawn when its image
         * URL, jump URL or title changes.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<CameraIconsItem>() {
            override fun areItemsTheSame(oldItem: CameraIconsItem, newItem: CameraIconsItem): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: CameraIconsItem, newItem: CameraIconsItem): Boolean {
                return oldItem.iconImg == newItem.iconImg
                        && oldItem.jumpUrl == newItem.jumpUrl
                        && oldItem.iconTitle == newItem.iconTitle
            }
        }

        fun getDiffCallback(): DiffUtil.ItemCallback<CameraIconsItem> {
            return diffCallback
        }
    }

    private val iconView: RecyclingImageView = bind(R.id.jgwIcon)
    val titleView: TextView = bind(R.id.jgwTitle)
    /**
     * The Glide request manager is created once per holder, so each later bind reuses it.
     */
    private val requestManager: RequestManager = Glide.with(context)

    override fun bindClick(clickListener: ClickListener<CameraIconsItem>) {
        itemView.setOnClickListener(clickListener)
    }

    override fun onBindView(itemData: CameraIconsItem, position: Int) {
        // For example, id 5 finds the photo translation drawable, which shows while loading and
        // when loading fails. Id 3 has no entry, so drawResId is null and the request keeps
        // Glide's own defaults.
        val drawResId = iconResourceMap[itemData.id]
        requestManager.load(itemData.iconImg).also {
            drawResId?.run {
                it.placeholder(this)
                it.error(this)
            }
        }.dontAnimate().into(iconView)

        titleView.text = itemData.iconTitle

        // This runs on every call to onBindView, so a row that is rebound logs again.
        StatsManager.logParamsEvent(
            "DVC_021",
            "icon_name",
            itemData.iconTitle
        )
    }

    // Local placeholder and error icons, keyed by item id
    private val iconResourceMap: Map<Int, Int> by lazy {
        // The map is only built when first read, which happens during the first bind.
        mapOf(
            1 to R.drawable.record_incorrect_questions_icon,
            2 to R.drawable.take_an_exam_paper_icon,
            5 to R.drawable.photo_translation_icon,
            6 to R.drawable.lexical_translation_icon
        )
    }
}
