/*
 * Binds a MultiImageItem into a row with a title, a category, up to three images and a bottom
 * divider. bindData logs the title and fills in the text. It then shows one image view per entry
 * in item.img: the first and third use a RoundedTransformation with a 12 dp radius, and the middle
 * one binds without a transformation. The divider is hidden at the last adapter position. A click
 * on the row goes to FeedClickListener with type 1 and the current item.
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
import app.feedback.FeedClickListener

class EFeedsMultiImgHolder(mContext: Context, group: ViewGroup) :
    EBaseFeedsHolder(mContext, group, R.layout.ic_item_article_feed_multi_img) {
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    private val titleView: TextView = itemView.findViewById(R.id.title)
    private val categoryView: TextView = itemView.findViewById(R.id.category)
    private val image1View: RecyclingImageView = itemView.findViewById(R.id.image_1)
    private val image2View: RecyclingImageView = itemView.findViewById(R.id.image_2)
    private val image3View: RecyclingImageView = itemView.findViewById(R.id.image_3)
    private val lineView: View = itemView.findViewById(R.id.line)

    override fun bindData(position: Int, listData: FeedItem) {
        if (listData is FeedItem.MultiImageItem) {
            val item = listData.item
            // Logged on every bind, so a row that scrolls back into view logs its title again.
            logBoxIconTitle22(item.title)
            titleView.text = item.title
            titleView.gravity = Gravity.LEFT
            categoryView.text = item.category
            // With no images, all three views leave the layout. Otherwise the second and third
            // start invisible and keep their space until the loop shows the ones that have data.
            // Example: two images leave image_3 invisible, not gone, so the first two keep their
            // widths.
            if (item.img.isEmpty()) {
                image1View.gone()
                image2View.gone()
                image3View.gone()
            } else {
                image2View.invisible()
                image3View.invisible()
            }
            // Only indices below img.size are bound, so at most three images are shown and any
            // extra entries are ignored.
            for (index in 0..2) {
                if (item.img.size > index) {
                    // An exception while binding one image is printed and skipped, and the
                    // remaining indices still bind.
                    try {
                        when (index) {
                            0 -> {
                                image1View.visible()
                                val data = item.img.getOrNull(0)
                                // A 12 dp radius converted to pixels for the current display
                                // density.
                                val roundCornerSize = DisplayUtils.dpToPx(AppContext.instance, 12f)
                                // Falls back to opaque black if looking up the color throws.
                                val bright =
                                    kotlin.runCatching {
                                        ContextCompat.getColor(AppContext.instance, R.color.ic_bg_light_blue)
                                    }.getOrDefault(0xFF000000.toInt())
                                val drawable = R.drawable.ic_bg_article_feed_img_left_round_12
                                val processor = RoundedTransformation(mContext, roundCornerSize, 0, 0, bright, 9)
                                image1View.bind(data, drawable, drawable, processor, null)
                            }

                            1 -> {
                                image2View.visible()
                                val data = item.img.getOrNull(1)
                                val drawable = R.drawable.ic_bg_article_feed_img_left_round_0
                                image2View.bind(data, drawable, drawable)
                            }

                            2 -> {
                                image3View.visible()
                                val data = item.img.getOrNull(2)
                                val roundCornerSize = DisplayUtils.dpToPx(AppContext.instance, 12f)
                                val bright =
                                    kotlin.runCatching {
                                        ContextCompat.getColor(AppContext.instance, R.color.ic_bg_light_blue)
                                    }.getOrDefault(0xFF000000.toInt())
                                val drawable = R.drawable.ic_bg_article_feed_img_right_round_12
                                val processor = RoundedTransformation(mContext, roundCornerSize, 0, 0, bright, 6)
                                image3View.bind(data, drawable, drawable, processor, null)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // When the holder is detached, bindingAdapter is null, the comparison is false and the
            // divider stays visible. Example: with 10 items, only position 9 hides it.
            if (position == bindingAdapter?.itemCount?.minus(1)) {
                lineView.invisible()
            } else {
                lineView.visible()
            }
            // A new listener carrying the current item replaces the old one on every bind, so
            // recycled rows do not open stale items.
            itemView.setOnClickListener(FeedClickListener(1, this@EFeedsMultiImgHolder, item))
        }
    }
}
