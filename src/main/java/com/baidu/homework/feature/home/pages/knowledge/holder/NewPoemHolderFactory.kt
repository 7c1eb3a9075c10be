package com.baidu.homework.feature.home.pages.knowledge.holder

import android.content.Context
import android.view.ViewGroup
import com.baidu.homework.activity.homepage2.holder.BaseViewHolder
import homework.holder.HolderFactory

/**
 * 诗词
 */
class NewPoemHolderFactory(
    private val poemHolder: KnowledgeNewPoemHolder
) : HolderFactory {

    /**
     * viewType is ignored; the cover width comes from poemHolder.itemWidth, read each time a holder
     * is created.
     */
    override fun getHolderByItemType(context: Context, parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return KnowledgeNewPoemHolder.NewPoemHolder(context, parent, poemHolder.itemWidth as Int)
    }

}
