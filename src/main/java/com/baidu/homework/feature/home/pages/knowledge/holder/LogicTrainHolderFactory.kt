package com.baidu.homework.feature.home.pages.knowledge.holder

import android.content.Context
import android.view.ViewGroup
import com.baidu.homework.activity.homepage2.holder.BaseViewHolder
import homework.holder.HolderFactory

/**
 * 逻辑训练
 */
class LogicTrainHolderFactory(
    private val trainHolder: KnowledgeLogicTrainHolder
) : HolderFactory {

    /**
     * viewType is ignored; the cover size comes from trainHolder.childItemSize, read each time a holder
     * is created.
     */
    override fun getHolderByItemType(context: Context, parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return KnowledgeLogicTrainHolder.LogicTrainHolder(context, parent, trainHolder.childItemSize)
    }

}
