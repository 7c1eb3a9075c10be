/*
 * Renders feed entries as cards in a RecyclerView, using one layout for single-image items and one
 * for multi-image items. The view type picked in getItemViewType decides which holder
 * onCreateViewHolder inflates, and onBindViewHolder casts the item to the matching subtype. Both
 * holders give every row but the last a bottom margin. They load images with rounded corners into
 * RecyclingImageView and attach a click listener that carries the bound data. The context captured
 * while holders are created is later used by reportAdxClick to find the activity for an ADX click.
 */
package com.baidu.homework.feature.home.pages.education

import com.meituan.robust.ChangeQuickRedirect
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.display2.DisplayUtils
import app.feed.callbacks.FeedItemClickListener
import app.feed2.FeedItem
import app.ui4.ActivityUtils
import com.baidu.homework.R
import com.baidu.homework.activity.newhomepage.widget.RoundedTransformation
import com.baidu.homework.activity.midario.utils.AidsClickListener
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.net.RecyclingImageView
import com.syronix.imp.splash.ADXClickHelper
import com.dradenor.parent.ext.gone
import com.dradenor.parent.ext.visible

/**
 * Science content adapter.
 */
class ScienceContentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must hold only SingleImageItem and MultiImageItem entries, such as the output of
     * filterSupportedItems. Any other FeedItem gets view type 1, and its bind then fails the cast
     * to SingleImageItem.
     */
    val items = ArrayList<FeedItem>()
    /**
     * Assigned only in onCreateViewHolder, so it stays null until the first holder is created.
     */
    var context: Context? = null

    /**
     * Returns a new list and leaves the items field unchanged. For example, [SingleImageItem, a
     * String, MultiImageItem, another FeedItem] becomes [SingleImageItem, MultiImageItem].
     */
    fun filterSupportedItems(items: List<*>): List<FeedItem> {
        return items.filterIsInstance<FeedItem>().filter { it is FeedItem.SingleImageItem || it is FeedItem.MultiImageItem }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // View type 0 is the three-image layout and 1 is the single-image layout;
        // onCreateViewHolder relies on this mapping.
        return when (items[position]) {
            is FeedItem.MultiImageItem -> 0
            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> ThreeImageViewHolder(inflater.inflate(R.layout.item_science_content_3img, parent, false))
            else -> SingleImageViewHolder(inflater.inflate(R.layout.item_science_content_1img, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ThreeImageViewHolder -> (items[position] as FeedItem.MultiImageItem).let { holder.bind(it) }
            is SingleImageViewHolder -> (items[position] as FeedItem.SingleImageItem).let { holder.bind(it) }
        }
    }

    private fun reportAdxClick(url: String?) {
        // A null or empty url produces no ADX call at all.
        if (url.isNullOrEmpty()) return
        val activity = ActivityUtils.findActivity(context)
        val clickHelper = ADXClickHelper.ClickContext(activity, 8, url)
        // The value returned by isPreClickHandled is not used here.
        clickHelper.isPreClickHandled()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun reportAdxClick(adapter: ScienceContentAdapter?, url: String?) {
            // A null adapter makes this a no-op.
            adapter?.reportAdxClick(url)
        }
    }

    inner class SingleImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tv_title)
        val categoryView: TextView = itemView.findViewById(R.id.tv_category)
        val imageView: RecyclingImageView = itemView.findViewById(R.id.iv_image)

        fun bind(item: FeedItem.SingleImageItem) {
            val lp = itemView.layoutParams as? ViewGroup.MarginLayoutParams
            if (lp != null) {
                // bindingAdapterPosition is compared with the adapter's itemCount, so with 5 items
                // only position 4 gets a 0 margin and the rest get 16dp. Writing the params back
                // applies the change to the recycled view.
                lp.bottomMargin = if (bindingAdapterPosition == itemCount - 1) 0
                else DisplayUtils.dpToPx(itemView.context, 16f)
                itemView.layoutParams = lp
            }

            val data = item.item
            titleView.text = data.title
            categoryView.text = data.category
            // Only the first url is shown; a missing or empty one hides the image.
            val imgUrl = data.img.firstOrNull() ?: ""
            if (imgUrl.isEmpty()) {
                imageView.gone()
            } else {
                // Holders are recycled, so an image hidden for an earlier item must be made
                // visible again here.
                imageView.visible()
                val cornerRadius = DisplayUtils.dpToPx(imageView.context, 12f)
                // If the colour lookup throws, the stroke falls back to black.
                val cornerStrokeColor = runCatching { ContextCompat.getColor(AppContext.context, R.color.FFB2A999) }
                    .getOrDefault(Color.BLACK)
                // last argument is the corner mask
                val cornerProcessor = RoundedTransformation(
                    imageView.context,
                    cornerRadius,
                    0, 0,
                    cornerStrokeColor,
                    15
                )
                imageView.bind(
                    imgUrl,
                    R.drawable.icon_default_image_place,
                    R.drawable.icon_default_image_place,
                    cornerProcessor,
                    null
                )
            }
            // The listener is rebuilt on each bind so that it carries this item's data, not the
            // data of the item the holder showed before.
            itemView.setOnClickListener(
                FeedItemClickListener(this@ScienceContentAdapter, data)
            )
        }
    }

    inner class ThreeImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tv_title)
        val categoryView: TextView = itemView.findViewById(R.id.tv_category)
        val firstImageView: RecyclingImageView = itemView.findViewById(R.id.iv_image1)
        val secondImageView: RecyclingImageView = itemView.findViewById(R.id.iv_image2)
        val thirdImageView: RecyclingImageView = itemView.findViewById(R.id.iv_image3)

        fun bind(item: FeedItem.MultiImageItem) {
            val lp = itemView.layoutParams as? ViewGroup.MarginLayoutParams
            if (lp != null) {
                lp.bottomMargin = if (bindingAdapterPosition == itemCount - 1) 0
                else DisplayUtils.dpToPx(itemView.context, 16f)
                itemView.layoutParams = lp
            }

            val data = item.item
            titleView.text = data.title
            categoryView.text = data.category
            // With no urls all three slots are hidden. Otherwise bindImage hides each slot whose
            // url is missing; two urls, for example, leave the third slot hidden.
            if (data.img.isEmpty()) {
                firstImageView.gone()
                secondImageView.gone()
                thirdImageView.gone()
            } else {
                // corner mask per image position
                bindImage(firstImageView, data.img.getOrNull(0), 9)
                bindImage(secondImageView, data.img.getOrNull(1), 0)
                bindImage(thirdImageView, data.img.getOrNull(2), 6)
            }
            // This layout uses AidsClickListener rather than the FeedItemClickListener used by the
            // single-image holder.
            itemView.setOnClickListener(
                AidsClickListener(1, this@ScienceContentAdapter, data)
            )
        }

        /**
         * Unlike the single-image holder, this uses the _h placeholder drawable and takes the
         * corner value from the caller.
         */
        fun bindImage(imageView: RecyclingImageView, imgUrl: String?, cornerType: Int) {
            // Hiding and then returning skips the image load, so a recycled view does not keep its
            // old picture visible.
            if (imgUrl.isNullOrEmpty()) {
                imageView.gone()
                return
            }
            imageView.visible()

            val cornerRadius = DisplayUtils.dpToPx(imageView.context, 12f)
            val cornerStrokeColor = runCatching { ContextCompat.getColor(AppContext.context, R.color.FFB2A999) }
                .getOrDefault(Color.BLACK)
            val cornerProcessor = RoundedTransformation(
                imageView.context,
                cornerRadius,
                0, 0,
                cornerStrokeColor,
                cornerType
            )

            imageView.bind(
                imgUrl,
                R.drawable.icon_default_image_place_h,
                R.drawable.icon_default_image_place_h,
                cornerProcessor,
                null
            )
        }
    }
}
