/*
 * Shows an ad entry in the knowledge list. The holder inflates the ad item layout and, when bound
 * to an ad list entry, hands the ad its container view. When the item becomes visible, it logs an
 * exposure event.
 */
package com.baidu.homework.activity.newhomepage.knowledge.holder

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.baidu.homework.activity.newhomepage.knowledge.data.KnListData
import com.baidu.homework.common.stat.StatHelper
import com.syronix.knowledge.R

class KnAdItemHolder(activity: Activity, parent: ViewGroup) :
    KnBaseViewHolder(activity, parent, R.layout.a_homepage_knowledge_list_ad_item) {

    private val adContainer: FrameLayout = itemView.findViewById(com.alrato.ms.R.id.ad_container)

    override fun bindData(position: Int, listData: KnListData) {
        // Other entry types leave the container untouched.
        if (listData is KnListData.KnAdListData) {
            listData.ad.bindView(adContainer)
        }
    }

    override fun onExposed(exposed: Boolean) {
        //当持有item view窗口可见时，触发
        if(exposed){
            StatHelper.logEvent("FA4_002")
        }
    }
}
