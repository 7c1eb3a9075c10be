/*
 * Declares one factory method mapping a view type, with context and parent, to a view holder of
 * any item type.
 */
package com.baidu.homework.activity.homepage2.factory

import android.content.Context
import android.view.ViewGroup
import com.baidu.homework.activity.homepage2.holder.BaseViewHolder

interface HolderFactory {

    /**
     * 根据ViewType创建ViewHolder
     */
    fun getHolderByItemType(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<*>

}
