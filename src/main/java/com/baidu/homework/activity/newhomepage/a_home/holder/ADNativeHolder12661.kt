/*
 * Shows a timed-offer native ad in a home-feed row: module name, countdown, cover image, tag,
 * title, subtitle, two prices and a button label. Either constructor looks up the same views and
 * styles them. bindData forwards the first ad of the item's first wrapper to bindAdItem, which
 * fills the views only for an ADX12661Item. The countdown gets its description and end time on
 * bind. It is started when the row is attached to the window and stopped on detach and in
 * onDestroy.
 */
package com.baidu.homework.activity.newhomepage.a_home.holder

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.baidu.homework.activity.ask_feed.listitem.AskFeedItemContract
import com.baidu.homework.activity.newhomepage.a_home.bean.HPListItem
import com.baidu.homework.activity.newhomepage.a_home.widget.CountdownView
import com.baidu.homework.common.ad.ADX12661Item
import com.baidu.homework.common.net.RecyclingImageView
import com.baidu.homework.common.utils.NumberParseUtils
import com.syronix.imp.splash.nativ.AdItem
import com.dradenor.parent.ext.cropCorner
import com.syronix.knowledge.R
import app.countdown.HintTextBinder
import anim.interpolator.applyFakeBold

class ADNativeHolder12661 : ADNativeNewBaseHolder {
    val moduleNameText: TextView
    val countdownView: CountdownView
    val imageView: RecyclingImageView
    val tagText: TextView
    val titleText: TextView
    val subtitleText: TextView
    val priceText: TextView
    val oldPriceText: TextView
    val buttonText: TextView

    /**
     * This constructor and the presenter one below repeat the same lookups and styling, so a new
     * or renamed view must be handled in both.
     */
    constructor(type: Int, activity: Activity?, group: ViewGroup?) : super(type, activity, group) {
        moduleNameText = itemView.findViewById(R.id.tv_module_name)
        countdownView = itemView.findViewById(R.id.countdown_view)
        imageView = itemView.findViewById(R.id.cover_iv)
        tagText = itemView.findViewById(R.id.tag_text)
        titleText = itemView.findViewById(R.id.title_text)
        subtitleText = itemView.findViewById(R.id.subtitle_text)
        priceText = itemView.findViewById(R.id.tv_left_price)
        oldPriceText = itemView.findViewById(R.id.tv_right_price)
        buttonText = itemView.findViewById(R.id.btn_action)

        // cropCorner and the fake-bold styling are applied once here, at construction, not on each
        // bind.
        imageView.cropCorner(8)
        priceText.applyFakeBold()
        oldPriceText.applyFakeBold()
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
        if (item is ADX12661Item) {
            moduleNameText.text = item.moduleName
            countdownView.countdownDesc = item.adTitle3
            // finishTime is converted with NumberParseUtils.parseLong before it is handed to the
            // countdown. Ticking is started from onViewAttachedToWindow, not here.
            countdownView.finishTime = NumberParseUtils.parseLong(item.finishTime)
            try {
                imageView.bind(item.img,
                    2131231663,
                    2131231663
                )
            } catch (e: Exception) {
                // On failure, bind again without the resource ids
                imageView.bind(item.img, 0, 0)
            }
            tagText.text = item.tag1
            titleText.text = item.adTitle
            subtitleText.text = item.adTitle2
            // Argument positions match ADNativeHolder12227: the tv_right_price view goes first and
            // the tv_left_price view last. So oldPriceText here plays the part that
            // currentPriceText plays there.
            HintTextBinder.INSTANCE.update(
                oldPriceText, item.currentPrice, priceText
            )
            buttonText.text = item.buttonContent
        }
    }


    /**
     * Same as the first constructor, except that the presenter is passed to the superclass.
     */
    constructor(
        type: Int,
        activity: Activity?,
        group: ViewGroup?,
        presenter: AskFeedItemContract
    ) :
            super(type, activity, group, presenter) {
        moduleNameText = itemView.findViewById(R.id.tv_module_name)
        countdownView = itemView.findViewById(R.id.countdown_view)
        imageView = itemView.findViewById(R.id.cover_iv)
        tagText = itemView.findViewById(R.id.tag_text)
        titleText = itemView.findViewById(R.id.title_text)
        subtitleText = itemView.findViewById(R.id.subtitle_text)
        priceText = itemView.findViewById(R.id.tv_left_price)
        oldPriceText = itemView.findViewById(R.id.tv_right_price)
        buttonText = itemView.findViewById(R.id.btn_action)

        imageView.cropCorner(8)
        priceText.applyFakeBold()
        oldPriceText.applyFakeBold()
    }

    override fun onViewAttachedToWindow(v: View) {
        super.onViewAttachedToWindow(v)
        // Starting here and stopping on detach ties the countdown to the time the row is attached
        // to the window, so detached rows do not keep ticking.
        countdownView.start()
    }

    override fun onViewDetachedFromWindow(v: View) {
        super.onViewDetachedFromWindow(v)
        countdownView.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping here as well covers a holder that is destroyed without first being detached.
        countdownView.stop()
    }

}
