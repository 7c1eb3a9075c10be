/*
 * Shows a product-style native ad in a home-feed row: an image, title, subtitle, two red bold
 * price texts, a tag and an optional extra label. bindData forwards the first ad of the item's
 * first wrapper to bindAdItem, which fills the views only for an ADX12667Item. init styles the
 * price views once, and each bind fills them. HintTextBinder updates the prices after the plain
 * text fields are set.
 */
package com.baidu.homework.activity.newhomepage.a_home.holder

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.baidu.homework.activity.ask_feed.widget.NoBottomPaddingTextView
import com.baidu.homework.activity.newhomepage.a_home.bean.HPListItem
import com.baidu.homework.common.ad.ADX12667Item
import com.baidu.homework.common.net.RecyclingImageView
import com.syronix.imp.splash.nativ.AdItem
import com.syronix.knowledge.R
import app.countdown.HintTextBinder
import anim.interpolator.applyFakeBold

class ADNativeHolder12227(type: Int, context: Activity, group: ViewGroup?) :
    ADNativeNewBaseHolder(type, context, group) {
    val titleText: TextView
    val subtitleText: TextView
    val oldPriceText: NoBottomPaddingTextView
    val currentPriceText: NoBottomPaddingTextView
    val tagText: TextView
    val imageView: RecyclingImageView
    val extraText: TextView

    init {
        imageView = itemView.findViewById(R.id.riv_image)
        extraText = itemView.findViewById(R.id.tv_left_tag)
        titleText = itemView.findViewById(R.id.tv_title)
        subtitleText = itemView.findViewById(R.id.tv_subtitle)
        oldPriceText = itemView.findViewById(R.id.tv_left_price)
        currentPriceText = itemView.findViewById(R.id.tv_right_price)
        // Field names differ from the layout ids: tagText reads tv_left_oldprice and extraText
        // reads tv_left_tag.
        tagText = itemView.findViewById(R.id.tv_left_oldprice)
        // Both price views share one parsed color and are bolded once here, not on each bind.
        val color: Int = Color.parseColor("#FF0000")
        oldPriceText.applyFakeBold()
        currentPriceText.applyFakeBold()
        oldPriceText.setTextColor(color)
        currentPriceText.setTextColor(color)
    }

    override fun bindData(position: Int, item: HPListItem?) {
        super.bindData(position, item)
        if (item?.adItemWrappers != null && item.adItemWrappers[0] != null && !item.adItemWrappers[0].items.isEmpty()) {
            val ad = item.adItemWrappers[0].items[0] as AdItem
            bindAdItem(position, ad)
        }
    }

    override fun bindAdItem(position: Int, item: AdItem) {
        super.bindAdItem(position, item)
        if (item is ADX12667Item) {
            titleText.text = item.adTitle
            subtitleText.text = item.adTitle2
            val currentPrice = item.currentPrice
            // This direct write runs before HintTextBinder.update, which gets the same view and
            // price, so anything update writes to currentPriceText wins.
            currentPriceText.text = currentPrice
            tagText.text = item.adtitle3
            // An empty adtitle4 hides extraText with GONE, so it takes no space. A non-empty one
            // makes it visible again, which undoes a hide left by an earlier binding.
            if (item.adtitle4.isEmpty()) {
                extraText.visibility = View.GONE
            } else {
                extraText.visibility = View.VISIBLE
                extraText.text = item.adtitle4
            }
            HintTextBinder.INSTANCE.update(
                currentPriceText, item.currentPrice, oldPriceText
            )
            try {
                imageView.bind(item.img,
                    2131231663,
                    2131231663
                )
            } catch (e: Exception) {
                // On failure, bind again without the resource ids
                imageView.bind(item.img, 0, 0)
            }
        }
    }

}
