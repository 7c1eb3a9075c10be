/*
 * Creates item holders for KnowledgeNewListenStudyHolder's inner list, building one new
 * NewListenStudyItemHolder on each call.
 */
package com.baidu.homework.feature.home.pages.knowledge.holder

import android.content.Context
import android.view.ViewGroup
import com.baidu.homework.activity.homepage2.holder.BaseViewHolder
import homework.holder.HolderFactory

class NewListenStudyHolderFactory : HolderFactory {
    /**
     * viewType is ignored, so every view type gets the same holder class.
     */
    override fun getHolderByItemType(context: Context, parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return KnowledgeNewListenStudyHolder.NewListenStudyItemHolder(context, parent)
    }
}
