/*
 * Binds an ADX10342Item ad into a feed row: image, course name, price, button text, three sale
 * tags and a countdown. Views are looked up once at construction, and init styles five text views
 * through TextStyleHelper. bindData fills the views from the item it keeps in adItem. The
 * countdown follows the row's lifetime: it starts on attach and stops on detach or recycle.
 */
package com.baidu.homework.activity.newhomepage.a_home.holder

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.baidu.homework.R
import com.baidu.homework.activity.newhomepage.a_home.util.PriceFormatHelper
import com.baidu.homework.activity.newhomepage.a_home.widget.CountdownView
import com.baidu.homework.activity.newhomepage.a_home.widget.SaleTagView
import com.baidu.homework.activity.newhomepage.utils.TextStyleHelper
import com.baidu.homework.common.ad.ADX10342Item
import com.baidu.homework.common.ui.widget.RecyclingGIFImageView
import com.baidu.homework.common.utils.NumberParseUtils
import com.syronix.imp.splash.nativ.AdItem

class AD10342Holder(activity: Activity, layoutId: Int, parent: ViewGroup) : ADNativeNewBaseHolder(activity, layoutId, parent) {

    private val imageView: RecyclingGIFImageView = itemView.findViewById(R.id.feed_ad_img)
    private val courseNameView: TextView = itemView.findViewById(R.id.feed_ad_course_name)
    private val priceSignView: TextView = itemView.findViewById(R.id.ad_current_price_sign)
    private val currentPriceView: TextView = itemView.findViewById(R.id.ad_current_price)
    private val priceTagView: TextView = itemView.findViewById(R.id.feed_ad_price_tag)
    private val buttonView: TextView = itemView.findViewById(R.id.feed_ad_btn)
    private val tag1View: SaleTagView = itemView.findViewById(R.id.tag1)
    private val tag2View: SaleTagView = itemView.findViewById(R.id.tag2)
    private val tag3View: SaleTagView = itemView.findViewById(R.id.tag3)
    private val countdownView: CountdownView = itemView.findViewById(R.id.countdown_view)
    private var adItem: ADX10342Item? = null

    init {
        TextStyleHelper.setStyle(courseNameView)
        TextStyleHelper.setStyle(priceSignView)
        TextStyleHelper.setStyle(currentPriceView)
        TextStyleHelper.setStyle(priceTagView)
        TextStyleHelper.setStyle(buttonView)
    }

    override fun bindData(index: Int, item: AdItem) {
        super.bindData(index, item)
        // The safe cast gives null when the bound item is some other AdItem subtype. In that case
        // nothing below runs, and the views keep what the previous item set.
        adItem = currentItem as? ADX10342Item
        if (adItem != null) {
            imageView.bind(adItem?.imgUrl, R.drawable.common_uxc_placeholder_loading, R.drawable.common_uxc_placeholder_loading)
            courseNameView.text = adItem?.courseName
            priceTagView.text = adItem?.adTitle2
            buttonView.text = adItem?.buttonContent
            tag1View.setTagText(adItem?.tag1)
            tag2View.setTagText(adItem?.tag2)
            tag3View.setTagText(adItem?.tag3)
            // let supplies a non-null item for bindPrice, which fills the price view and its sign
            // view together.
            adItem?.let {
                PriceFormatHelper.bindPrice(currentPriceView, it.currentPrice, priceSignView)
            }
            countdownView.countdownDesc = adItem?.adTitle
            // finishTime arrives as text and is parsed into a Long before the countdown uses it.
            countdownView.finishTime = NumberParseUtils.parseLong(adItem?.finishTime)
        }
    }

    override fun onViewAttachedToWindow(view: View) {
        super.onViewAttachedToWindow(view)
        // The countdown starts here rather than in bindData, so it runs only while the row is
        // attached to the window.
        countdownView.start()
    }

    override fun onViewDetachedFromWindow(view: View) {
        super.onViewDetachedFromWindow(view)
        countdownView.stop()
    }

    override fun onRecycle() {
        super.onRecycle()
        // Recycling also stops the countdown, so a reused row does not keep ticking on the old
        // item's timer.
        countdownView.stop()
    }
}
