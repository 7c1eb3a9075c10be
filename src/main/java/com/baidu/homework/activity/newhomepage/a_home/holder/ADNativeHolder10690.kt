/*
 * Shows one native ad in a home-feed row as a bold title and an action-button label. bindData
 * takes the first ad out of the feed item and passes it to bindAdItem. bindAdItem fills both text
 * views only for an ADX10690Item; any other ad type leaves them as they were.
 */
package com.baidu.homework.activity.newhomepage.a_home.holder

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import com.baidu.homework.activity.newhomepage.a_home.bean.HPListItem
import com.baidu.homework.common.ad.ADX10690Item
import com.syronix.imp.splash.nativ.AdItem
import com.syronix.knowledge.R
import anim.interpolator.applyFakeBold

class ADNativeHolder10690(type: Int, context: Activity, group: ViewGroup?) :
    ADNativeNewBaseHolder(type, context, group) {
    val titleText: TextView
    val buttonText: TextView

    init {
        titleText = itemView.findViewById(R.id.tv_title)
        buttonText = itemView.findViewById(R.id.tv_action)

        titleText.applyFakeBold()
    }

    override fun bindData(position: Int, item: HPListItem?) {
        super.bindData(position, item)
        // Only the first ad of the first wrapper is shown, and the cast fails at run time if that
        // entry is not an AdItem.
        if (item?.adItemWrappers != null && item.adItemWrappers[0] != null && !item.adItemWrappers[0].items.isEmpty()) {
            val ad = item.adItemWrappers[0].items[0] as AdItem
            bindAdItem(position, ad)
        }
    }

    override fun bindAdItem(position: Int, item: AdItem) {
        super.bindAdItem(position, item)
        if (item is ADX10690Item) {
            titleText.text = item.adTitle
            buttonText.text = item.buttonContent
        }
    }
}
