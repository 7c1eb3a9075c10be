/*
 * Binds a SingleImageItem into a row with a title, a category, one image and a bottom divider. The
 * image view is removed when item.img is empty. Otherwise its first entry is loaded through a
 * RoundedTransformation with a 12 dp radius over the ic_bg_light_blue color. The divider is hidden
 * at the last adapter position, and a row click goes to ItemClickListener with type 0 and the
 * current item.
 */
package com.baidu.homework.feature.home.pages.feed.article.holder

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.baidu.homework.activity.newhomepage.widget.RoundedTransformation
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.net.RecyclingImageView
import com.syronix.knowledge.R
import com.dradenor.parent.ext.gone
import com.dradenor.parent.ext.invisible
import com.dradenor.parent.ext.visible
import app.display2.DisplayUtils
import app.feed2.FeedItem
import itemclick.ItemClickListener

class EFeedsSingleImgHolder(mContext: Context, group: ViewGroup) :
    EBaseFeedsHolder(mContext, group, R.layout.ic_item_article_feed_single_img) {

    private val titleView: TextView = itemView.findViewById(R.id.title)
    private val categoryView: TextView = itemView.findViewById(R.id.category)
    private val imageView: RecyclingImageView = itemView.findViewById(R.id.image_1)
    private val lineView: View = itemView.findViewById(R.id.line)

    override fun bindData(position: Int, listData: FeedItem) {
        if (listData is FeedItem.SingleImageItem) {
            val item = listData.item
            // Logged on every bind, including rebinds of recycled rows.
            logBoxIconTitle22(item.title)
            titleView.text = item.title
            titleView.gravity = Gravity.LEFT
            categoryView.text = item.category
            if (item.img.isEmpty()) {
                imageView.gone()
            } else {
                imageView.visible()
                // Only the first image is used; any further entries are ignored.
                val data = item.img.firstOrNull()
                val roundCornerSize = DisplayUtils.dpToPx(AppContext.instance, 12f)
                // Opaque black is used when looking up the color throws.
                val bright =
                    kotlin.runCatching { ContextCompat.getColor(AppContext.instance, R.color.ic_bg_light_blue) }
                        .getOrDefault(0xFF000000.toInt())
                val drawable = R.drawable.ic_bg_article_feed_img_left_round_15
                val processor = RoundedTransformation(mContext, roundCornerSize, 0, 0, bright, 15)
                imageView.bind(data, drawable, drawable, processor, null)
            }
            // With a null bindingAdapter the comparison fails and the divider stays visible.
            // Example: in a list of 5, position 4 hides it.
            if (position == bindingAdapter?.itemCount?.minus(1)) {
                lineView.invisible()
            } else {
                lineView.visible()
            }
            itemView.setOnClickListener(ItemClickListener(0, item, this@EFeedsSingleImgHolder))
        }
    }
}
