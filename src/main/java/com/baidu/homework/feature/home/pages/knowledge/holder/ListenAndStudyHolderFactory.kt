/*
 * Creates item holders for KnowledgeListenAndStudyHolder's inner list, building one new
 * ListenAndStudyItemHolder on each call.
 */
package com.baidu.homework.feature.home.pages.knowledge.holder

import android.content.Context
import android.view.ViewGroup
import com.baidu.homework.activity.homepage2.holder.BaseViewHolder
import homework.holder.HolderFactory

class ListenAndStudyHolderFactory : HolderFactory {
    /**
     * viewType is ignored, so every view type gets the same holder class.
     */
    override fun getHolderByItemType(context: Context, parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return KnowledgeListenAndStudyHolder.ListenAndStudyItemHolder(context, parent)
    }
}
