/*
 * Base for knowledge-list row holders: inflates the given layout into the parent without attaching
 * it, and leaves binding of a KnowledgeItem to subclasses. It keeps visible and selected flags
 * whose setters call a subclass hook only when the value really changes. View type and span size
 * default to 0.
 */
package com.baidu.homework.feature.home.pages.knowledge.holder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.feature.home.data.knowledge.KnowledgeItem

abstract class KnBaseViewHolder(i: Int, private val mContext: Activity, parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(i, parent, false)) {
    open fun getViewType(): Int{
        return 0
    }

    open fun getSpanSize(): Int{
        return 0
    }

    @JvmField
    var visible = false

    abstract fun bindData(position: Int, listData: KnowledgeItem)

    val activity: Activity
        get() = mContext

    /**
     * The cast is unchecked, so a wrong V fails only where the result is used; a missing id throws
     * at once, because a null result cannot be held in a non-null View.
     */
    protected fun <V : View> bind(i: Int): V {
        val view: View = itemView.findViewById(i)
        return view as V
    }

    fun informVisibility(value: Boolean) {
        // The hook runs before the field changes, so onVisibilityChanged still reads the old value
        // from visible; equal values are ignored.
        if (visible != value) {
            onVisibilityChanged(value)
            visible = value
        }
    }

    protected open fun onVisibilityChanged(value: Boolean) {}

    @JvmField
    var selected = false

    fun setSelected(value: Boolean) {
        if (selected != value) {
            onSelectedChanged(value)
            selected = value
        }
    }

    protected open fun onSelectedChanged(value: Boolean) {}
}
