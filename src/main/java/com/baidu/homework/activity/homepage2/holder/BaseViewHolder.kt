/*
 * Base holder that inflates its layout into the parent without attaching it, and remembers the
 * last bound item. One ClickListener per holder carries the click guard set by
 * onBindViewHolderClick. Once a guard is set, each bind also updates the listener's current item
 * and position. The adapters set the guard at creation, before any bind. Subclasses wire their
 * views to the listener in bindClick.
 */
package com.baidu.homework.activity.homepage2.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import click.ClickGuard
import click.ClickListener

abstract class BaseViewHolder<T>(context: Context, parent: ViewGroup, layoutId: Int) :
    RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false)) {

    private val itemClickListenerDelegate = lazy { ClickListener<T>() }
    private fun getItemClickListener() = itemClickListenerDelegate.value
    var item: T? = null
    /**
     * Reading the lazy value here creates the listener when the holder is constructed.
     */
    val itemListener = getItemClickListener()

    fun <V : View> bind(id: Int): V = itemView.findViewById<V>(id)

    open fun bindClick(clickListener: ClickListener<T>) {
    }

    fun onBindViewHolder(itemData: T, position: Int) {
        // Without a guard, the listener's item and position stay unset.
        if (getItemClickListener().clickGuard != null) {
            getItemClickListener().listenerItem = itemData
            getItemClickListener().listenerPosition = position
        }
        this.item = itemData
        onBindView(itemData, position)
    }

    open fun informVisibility(visible: Boolean) {

    }

    abstract fun onBindView(itemData: T, position: Int)
    fun onBindViewHolderClick(itemClick: ClickGuard<in T>? = null) {
        if (itemClick != null) {
            getItemClickListener().clickGuard = itemClick
            bindClick(getItemClickListener())
        }
    }

}
