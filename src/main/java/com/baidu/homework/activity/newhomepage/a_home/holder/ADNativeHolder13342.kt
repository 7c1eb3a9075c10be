/*
 * Fills a home-feed card from one native ad item of the ADX13342Item subtype: course name, a
 * rounded image, a countdown, prices, subtitle, button text and up to three sale tags. bindData
 * takes the first item of the first ad wrapper and passes it to bindAdItem, which runs the base
 * binding and then fills this card's own views. The countdown starts when the card is attached to
 * the window and stops on detach or destroy, so it only runs while the card is attached.
 */
package com.baidu.homework.activity.newhomepage.a_home.holder

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import anim.interpolator.applyFakeBold
import app.countdown.HintTextBinder
import com.baidu.homework.R
import com.baidu.homework.activity.ask_feed.listitem.AskFeedItemContract
import com.baidu.homework.activity.newhomepage.a_home.bean.HPListItem
import com.baidu.homework.activity.newhomepage.a_home.widget.CountdownView
import com.baidu.homework.activity.newhomepage.a_home.widget.SaleTagView
import com.baidu.homework.common.ad.ADX13342Item
import com.baidu.homework.common.net.RecyclingImageView
import com.baidu.homework.common.utils.NumberParseUtils
import com.syronix.imp.splash.nativ.AdItem
import com.dradenor.parent.ext.cropCorner
import com.dradenor.parent.ext.gone

class ADNativeHolder13342 : ADNativeNewBaseHolder {

    private val courseNameView: TextView = itemView.findViewById(R.id.ad_native_course_name)
    private val imageView: RecyclingImageView = itemView.findViewById(R.id.ad_native_img)
    private val countdownView: CountdownView = itemView.findViewById(R.id.ad_native_cdown)
    private val originalPriceView: TextView = itemView.findViewById(R.id.ad_native_original_price)
    private val currentPriceView: TextView = itemView.findViewById(R.id.ad_native_current_price)
    private val subtitleView: TextView = itemView.findViewById(R.id.ad_native_subtitle)
    private val buttonView: TextView = itemView.findViewById(R.id.ad_native_button)
    private val saleTag1View: SaleTagView = itemView.findViewById(R.id.ad_native_sale_tag_1)
    private val saleTag2View: SaleTagView = itemView.findViewById(R.id.ad_native_sale_tag_2)
    private val saleTag3View: SaleTagView = itemView.findViewById(R.id.ad_native_sale_tag_3)

    constructor(viewType: Int, activity: Activity?, parent: ViewGroup?) :
            super(viewType, activity, parent)

    constructor(viewType: Int, activity: Activity?, parent: ViewGroup?, presenter: AskFeedItemContract) :
            super(viewType, activity, parent, presenter)

    /**
     * Runs for both constructors, after the view fields above have been looked up from itemView.
     */
    init {
        imageView.cropCorner(8)
        originalPriceView.applyFakeBold()
        currentPriceView.applyFakeBold()
    }

    override fun bindData(position: Int, itemData: HPListItem?) {
        super.bindData(position, itemData)

        // Returns without touching any view when there is no item, wrapper or first item, so a
        // recycled card keeps its previous content.
        if (itemData == null || itemData.adItemWrappers == null || itemData.adItemWrappers[0] == null || itemData.adItemWrappers[0].items.isEmpty()) {
            return
        }
        // Only the first item of the first wrapper is shown; any further items are ignored.
        bindAdItem(position, itemData.adItemWrappers[0].items[0] as AdItem)
    }

    override fun bindAdItem(position: Int, adItem: AdItem) {
        super.bindAdItem(position, adItem)
        // Other ad types still get the base binding, but this card's own views are left as they
        // were.
        if (adItem !is ADX13342Item) {
            return
        }

        // courseName
        val courseName = adItem.courseName
        courseNameView.text = courseName

        // img
        try {
            // If binding with the placeholder drawables throws, the image is bound again with 0 in
            // place of both drawable ids.
            imageView.bind(adItem.img, R.drawable.ad_native_img_holder_13342, R.drawable.ad_native_img_holder_13342)
        } catch (e: Exception) {
            imageView.bind(adItem.img, 0, 0)
        }

        // countdown
        val countdownDesc = adItem.adTitle
        // adTitle is the countdown's description text; adTitle2 below is the separate subtitle.
        countdownView.countdownDesc = countdownDesc
        countdownView.finishTime = NumberParseUtils.parseLong(adItem.finishTime)

        // current price & original price
        val currentPrice = adItem.currentPrice
        // originalPriceView is handed to the binder together with the current price, and the
        // item's original price is not read here.
        HintTextBinder.INSTANCE.update(currentPriceView, currentPrice, originalPriceView)

        // subtitle
        subtitleView.text = adItem.adTitle2

        // button
        buttonView.text = adItem.buttonContent

        // sale tag 1
        val saleTag1Text = adItem.tag1
        // A null or empty tag hides its view. A non-empty tag sets VISIBLE again, because a
        // recycled card may have hidden this view for an earlier item.
        if (saleTag1Text.isNullOrEmpty()) {
            saleTag1View.gone()
        } else {
            saleTag1View.visibility = View.VISIBLE
            saleTag1View.setTagText(adItem.tag1)
        }

        // sale tag 2
        val saleTag2Text = adItem.tag2
        if (saleTag2Text.isNullOrEmpty()) {
            saleTag2View.gone()
        } else {
            saleTag2View.visibility = View.VISIBLE
            saleTag2View.setTagText(adItem.tag2)
        }

        // sale tag 3
        val saleTag3Text = adItem.tag3
        if (saleTag3Text.isNullOrEmpty()) {
            saleTag3View.gone()
        } else {
            saleTag3View.visibility = View.VISIBLE
            saleTag3View.setTagText(adItem.tag3)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown when the card is destroyed.
        countdownView.stop()
    }

    override fun onViewAttachedToWindow(v: View) {
        super.onViewAttachedToWindow(v)
        // Starts the countdown only while the card is attached.
        countdownView.start()
    }

    override fun onViewDetachedFromWindow(v: View) {
        super.onViewDetachedFromWindow(v)
        // Stopped on detach and started again on the next attach.
        countdownView.stop()
    }
}
