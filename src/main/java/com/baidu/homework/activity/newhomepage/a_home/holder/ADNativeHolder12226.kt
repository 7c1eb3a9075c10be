/*
 * Shows one native ad in a home-feed row as a title over an image. bindData passes the first ad of
 * the item's first wrapper to bindAdItem, which acts only for an ADX12666Item; other ad types
 * leave both views unchanged.
 */
package com.baidu.homework.activity.newhomepage.a_home.holder

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import com.baidu.homework.activity.newhomepage.a_home.bean.HPListItem
import com.baidu.homework.common.ad.ADX12666Item
import com.baidu.homework.common.net.RecyclingImageView
import com.syronix.imp.splash.nativ.AdItem
import com.syronix.knowledge.R

class ADNativeHolder12226(type: Int, context: Activity, group: ViewGroup?) :
    ADNativeNewBaseHolder(type, context, group) {
    val titleText: TextView
    val imageView: RecyclingImageView

    init {
        titleText = itemView.findViewById(R.id.tv_title)
        imageView = itemView.findViewById(R.id.riv_image)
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
        // A non-ADX12666Item ad sets neither view, so both keep whatever was last written to them.
        if (item is ADX12666Item) {
            titleText.text = item.adTitle
            // The catch takes any Exception from the first bind call. The second call has no
            // guard, so an exception there propagates to the caller.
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
