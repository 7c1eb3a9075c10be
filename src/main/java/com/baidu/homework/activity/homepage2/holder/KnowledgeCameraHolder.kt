/*
 * Shows one search icon item as an image loaded through Glide, using a local placeholder chosen by
 * the item id. The diff callback lets a list decide which items changed: identity is the id, and
 * content is the image plus the jump URL. Binding goes through bindItem, and clicks are handled by
 * attaching the shared listener to the whole item view.
 */
package com.baidu.homework.activity.homepage2.holder

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import com.baidu.homework.activity.homepage2.click.ItemClickListener
import com.baidu.homework.common.net.RecyclingImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.syronix.knowledge.R
import com.dradenor.parent.common.net.model.v1.KsnapiHomeIndexV2

class KnowledgeCameraHolder(
    context: Context,
    parent: ViewGroup,
    @LayoutRes layoutId: Int =
        R.layout.homepage_knowledge_camera_holder
) : BaseViewHolder<KsnapiHomeIndexV2.SearchIconsItem>(
    context, parent, layoutId
) {

    companion object {
        /**
         * Item回调，在数据需要更新时，提供新旧数据
         */
        val diffCallback: DiffUtil.ItemCallback<KsnapiHomeIndexV2.SearchIconsItem> =
            object : DiffUtil.ItemCallback<KsnapiHomeIndexV2.SearchIconsItem>() {
                // Two items with equal ids count as the same entry, even if their images differ.
                override fun areItemsTheSame(
                    oldItem: KsnapiHomeIndexV2.SearchIconsItem,
                    newItem: KsnapiHomeIndexV2.SearchIconsItem
                ): Boolean {
                    // 类似于关键字的东西，一般类型、id放这里
                    return oldItem.id == newItem.id
                }

                // Only the image and the jump URL are compared, so a change in any other field is
                // not treated as a content change.
                override fun areContentsTheSame(
                    oldItem: KsnapiHomeIndexV2.SearchIconsItem,
                    newItem: KsnapiHomeIndexV2.SearchIconsItem
                ): Boolean {
                    // 也是其他字段的比较
                    return oldItem.iconImg == newItem.iconImg
                            && oldItem.jumpUrl == newItem.jumpUrl
                }
            }
    }

    /**
     * 占位图，按item的id取对应的图片资源
     */
    private val placeholderMap: Map<Int, Int> by lazy {
        mapOf(
            2 to R.drawable.homepage_knowledge2_big_correct,
            1 to R.drawable.homepage_knowledge2_big_search
        )
    }

    private val cameraIcon: RecyclingImageView = bind(R.id.cameraIcon)

    private val requestManager: RequestManager = Glide.with(context)

    override fun onBindView(
        itemData: KsnapiHomeIndexV2.SearchIconsItem,
        position: Int
    ) {
        bindItem(itemData, position)
    }

    override fun bindClick(clickListener: ItemClickListener<KsnapiHomeIndexV2.SearchIconsItem>) {
        itemView.setOnClickListener(clickListener)
    }

    fun bindItem(item: KsnapiHomeIndexV2.SearchIconsItem, position: Int) {
        // Ids 1 and 2 map to local drawables; any other id gives null and no placeholder.
        val placeholder = placeholderMap[item.id]
        val placeholderBuilder: RequestBuilder<Drawable> = requestManager.load(item.iconImg)
        // Without a placeholder, no fallback image is set for loading or failure.
        if (placeholder != null) {
            placeholderBuilder.placeholder(placeholder)
            placeholderBuilder.error(placeholder)
        }
        // Animation is turned off so the image is swapped in without a fade.
        placeholderBuilder.dontAnimate().into(cameraIcon)
    }
}
