/*
 * Shows one camera icon with its title and logs a statistics event naming the icon each time it is
 * bound. The item id selects an optional placeholder from a lazily supplied map, and that
 * placeholder is applied both while loading and on error, with animation turned off. The
 * companion's diffUtil compares id for identity, and compares image, link and title for content.
 */
package com.baidu.homework.feature.home.pages.knowledge.holder

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import click.ClickListener
import com.baidu.homework.activity.homepage2.holder.BaseViewHolder
import com.baidu.homework.activity.midario.widget.ConfigSupplier
import com.baidu.homework.common.net.RecyclingImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.dradenor.parent.common.net.model.v1.KsnapiHomeIndexV2
import app.stat2.StatisticsLogger

class KnowledgeJgwHolder(context: Context, parent: ViewGroup) :
    BaseViewHolder<KsnapiHomeIndexV2.CameraIconsItem>(context, parent, 2131493626) {

    companion object{
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

        val diffUtil = object : DiffUtil.ItemCallback<KsnapiHomeIndexV2.CameraIconsItem>() {
            override fun areItemsTheSame(
                oldItem: KsnapiHomeIndexV2.CameraIconsItem,
                newItem: KsnapiHomeIndexV2.CameraIconsItem
            ) = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: KsnapiHomeIndexV2.CameraIconsItem,
                newItem: KsnapiHomeIndexV2.CameraIconsItem
            ): Boolean {
                // The title is part of the content because titleView shows it, so a changed title
                // alone triggers a rebind.
                return oldItem.iconImg == newItem.iconImg && oldItem.jumpUrl == newItem.jumpUrl && oldItem.iconTitle == newItem.iconTitle;
            }
        }
    }
    private val iconPlaceholders = lazy(ConfigSupplier(1))

    // icon
    val iconView: RecyclingImageView = bind(2131298610) as RecyclingImageView
    // 标题
    val titleView: TextView = bind(2131298612) as TextView
    private val glideManager: RequestManager = Glide.with(context)


    override fun bindClick(clickListener: ClickListener<KsnapiHomeIndexV2.CameraIconsItem>) {
        itemView.setOnClickListener(clickListener)
    }

    override fun onBindView(itemData: KsnapiHomeIndexV2.CameraIconsItem, position: Int) {

        try {
            // Unchecked cast: if the supplied value is not a Map, the resulting exception lands in
            // the catch below.
            val placeholderId: Int? = (iconPlaceholders.value as Map<Int, Int>).get(itemData.id)

            val basic: RequestBuilder<Drawable> = glideManager.let { it.load(itemData.iconImg) }
            if (null != placeholderId) {
                basic.placeholder(placeholderId)
                basic.error(placeholderId)
            }
            basic.dontAnimate().into(iconView)

            // Runs after the image request, so an exception thrown while starting the load also
            // skips the title and the log event.
            titleView.setText(itemData.iconTitle)
            StatisticsLogger.logEvent("DVC_021", "icon_name", itemData.iconTitle)
        } catch (e: Exception) {
            // 加载或统计失败时忽略
        }

    }

}
