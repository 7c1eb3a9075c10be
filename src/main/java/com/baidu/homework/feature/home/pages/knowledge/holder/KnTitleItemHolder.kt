/*
 * Shows the title of a TitleItem in a single TextView; any other KnowledgeItem kind is ignored,
 * and the reused view keeps whatever text it last showed.
 */
package com.baidu.homework.feature.home.pages.knowledge.holder

import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.baidu.homework.feature.home.data.knowledge.KnowledgeItem

class KnTitleItemHolder(mContext: FragmentActivity, group: ViewGroup) :
    KnBaseViewHolder(2131492870, mContext, group) {
    val titleView = itemView.findViewById<TextView>(2131298619)

    override fun bindData(position: Int, listData: KnowledgeItem) {

        if (listData is KnowledgeItem.TitleItem) {
            val titleText = listData.title
            titleView.setText(titleText)
        }
    }
}
