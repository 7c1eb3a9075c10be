/*
 * Binds only the first AdItem of the first wrapper into a group card and rounds the card's corners
 * to 8dp when itemView is a RoundRelativeLayout.
 */
package com.baidu.homework.feature.home.pages.feed.list.holder

import android.content.Context
import android.view.ViewGroup
import com.baidu.homework.activity.ask_feed.listitem.AskFeedItemContract
import com.baidu.homework.activity.ask_feed.widget.RoundRelativeLayout
import com.baidu.homework.activity.newhomepage.a_home.bean.HPListItem
import com.syronix.imp.splash.nativ.AdItem
import app.display2.DisplayUtils

/**
 * 只展示第一个广告的分组卡片
 */
open class ADNewGroupSinglePagerHolder protected constructor(
    context: Context,
    askFeedItemContract: AskFeedItemContract,
    parent: ViewGroup?
): ADNewGroupBaseHolder(context, askFeedItemContract, parent) {

    final override fun bindData(position: Int, item: HPListItem?) {
        // Every check guards the index that follows it; for example, with no wrappers, or a first
        // wrapper whose items are empty, bindAdItem is never called.
        if (null != item?.adItemWrappers && item.adItemWrappers.isNotEmpty() && null != item.adItemWrappers[0] && item.adItemWrappers[0].items.isNotEmpty()) {
            bindAdItem(position, item.adItemWrappers[0].items[0] as AdItem)
        }
    }

    final override fun bindAdItem(position: Int, item: AdItem?) {
        super.bindAdItem(position, item)
        // 卡片设置8dp圆角
        (itemView as? RoundRelativeLayout)?.apply {
            // The radius is converted from 8dp to pixels for the current display density.
            setRoundLayoutRadius(DisplayUtils.dpToPx(context, 8f))
        }
    }
}
