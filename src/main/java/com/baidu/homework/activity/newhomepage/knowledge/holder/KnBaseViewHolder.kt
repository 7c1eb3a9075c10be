/*
 * Base class for the knowledge list row holders. It inflates the given layout without attaching it
 * to the parent, leaving that to RecyclerView, and exposes the Activity to subclasses. Binding is
 * left to subclasses through bindData. The selected and expanded flags change only through setters
 * that call the subclass hooks on a real change.
 */
package com.baidu.homework.activity.newhomepage.knowledge.holder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.activity.newhomepage.knowledge.data.KnowledgeListItem

/**
 * 首页知识列表 ViewHolder 基类
 */
abstract class KnBaseViewHolder(mContext: Activity, parent: ViewGroup, private val layoutId: Int) :
    RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false)) {

    @JvmField
    protected var isSelected: Boolean = false

    @JvmField
    protected var isExpanded: Boolean = false

    val activity: Activity = mContext

    open val itemSpan: Int
        get() = 0

    open val itemOffset: Int
        get() = 0

    /**
     * The hook runs before the field is updated, so onSelectionChanged still sees the old
     * isSelected, and passing the current value does nothing. setExpanded follows the same order.
     */
    fun setSelected(selected: Boolean) {
        if (isSelected != selected) {
            onSelectionChanged(selected)
            isSelected = selected
        }
    }

    fun setExpanded(expanded: Boolean) {
        if (isExpanded != expanded) {
            onExpandChanged(expanded)
            isExpanded = expanded
        }
    }

    // 具体的绑定数据方法（由子类实现）
    abstract fun bindData(position: Int, listData: KnowledgeListItem)

    /*** 选中状态变更（由子类实现）*/
    open fun onSelectionChanged(selected: Boolean) {}

    /*** 展开状态变更（由子类实现）*/
    open fun onExpandChanged(expanded: Boolean) {}

    /*** 查找子视图（辅助方法）*/
    fun <V : View> findViewById(id: Int): V = itemView.findViewById(id)
}
