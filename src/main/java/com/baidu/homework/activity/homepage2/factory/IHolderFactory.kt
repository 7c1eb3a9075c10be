/*
 * Defines a factory that builds a BaseViewHolder for a view type within a parent.
 */
package com.baidu.homework.activity.homepage2.factory

import android.content.Context
import android.view.ViewGroup
import com.baidu.homework.activity.homepage2.holder.BaseViewHolder

interface IHolderFactory {

    fun getHolderByItemType(context: Context, parent: ViewGroup, viewType: Int): BaseViewHolder<*>

}
