/*
 * Shows one search icon, loading its image with Glide into a RecyclingImageView. The companion's
 * diffUtil lets a list adapter match items by id and rebind only when the image or link changes.
 * On bind, the item id looks up an optional placeholder drawable in a lazily built map. That
 * drawable is used both while loading and on error.
 */
package com.baidu.homework.feature.home.pages.knowledge.holder

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import click.ClickListener
import com.baidu.homework.activity.homepage2.holder.BaseViewHolder
import com.baidu.homework.activity.midario.widget.ValueSupplier
import com.baidu.homework.common.net.RecyclingImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.dradenor.parent.common.net.model.v1.KsnapiHomeIndexV2

/**
 *   拍题 icon Holder
 */
class KnowledgeCameraHolder(context: Context, parent: ViewGroup) :
    BaseViewHolder<KsnapiHomeIndexV2.SearchIconsItem>(context, parent, 2131493563) {
    companion object{
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

        /**
         * Items with equal id count as the same entry; fields other than iconImg and jumpUrl are
         * not compared, so a change only to them triggers no rebind.
         */
        val diffUtil = object : DiffUtil.ItemCallback<KsnapiHomeIndexV2.SearchIconsItem>() {
            override fun areItemsTheSame(
                oldItem: KsnapiHomeIndexV2.SearchIconsItem,
                newItem: KsnapiHomeIndexV2.SearchIconsItem
            ) = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: KsnapiHomeIndexV2.SearchIconsItem,
                newItem: KsnapiHomeIndexV2.SearchIconsItem
            ): Boolean {
                return oldItem.iconImg == newItem.iconImg && oldItem.jumpUrl == newItem.jumpUrl;
            }
        }
    }

    /**
     * Built on first access and then reused by every later bind of this holder.
     */
    private val iconPlaceholders = lazy(ValueSupplier(1))

    // icon
    val iconView: RecyclingImageView = bind(2131296933) as RecyclingImageView
    private val glideManager: RequestManager = Glide.with(context)


    override fun bindClick(clickListener: ClickListener<KsnapiHomeIndexV2.SearchIconsItem>) {
        itemView.setOnClickListener(clickListener)
    }

    override fun onBindView(itemData: KsnapiHomeIndexV2.SearchIconsItem, position: Int) {

        // Any exception, including a failed cast of the supplied map, is discarded, and the bind
        // ends without starting a load.
        runCatching {
            val placeholderId: Int? = (iconPlaceholders.value as Map<Int, Int>).get(itemData.id)

            val basic: RequestBuilder<Drawable> = glideManager.let { it.load(itemData.iconImg) }
            if (null != placeholderId) {
                basic.placeholder(placeholderId)
                basic.error(placeholderId)
            }
            basic.dontAnimate().into(iconView)
        }
    }

}
