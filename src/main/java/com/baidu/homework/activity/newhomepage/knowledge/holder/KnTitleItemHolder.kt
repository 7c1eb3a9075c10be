/*
 * Shows a list row's title text, for rows whose data is the title variant of KnListData.
 */
package com.baidu.homework.activity.newhomepage.knowledge.holder

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView

import com.baidu.homework.activity.newhomepage.knowledge.data.KnListData

class KnTitleItemHolder(mContext: Activity, parent: ViewGroup) : KnBaseViewHolder(mContext, parent, R.layout.kn_item_title) {
    private val titleView: TextView = itemView.findViewById(R.id.tv_title)

    override fun bind(position: Int, listData: KnListData) {
        // Any other variant leaves the text as it was.
        if (listData is KnListData.KnTitleData) {
            titleView.text = listData.title
        }
    }
}
