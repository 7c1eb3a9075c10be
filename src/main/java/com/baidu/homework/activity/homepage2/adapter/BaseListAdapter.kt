/*
 * Binds the same kind of holders as BaseAdapter, but keeps items in ListAdapter's list. submit
 * hands over a new list, which is diffed against the old one with diffCallback. Holders come from
 * the factory and get the click guard once, when created.
 */
package com.baidu.homework.activity.homepage2.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import click.ClickGuard
import com.baidu.homework.activity.homepage2.holder.BaseViewHolder
import homework.holder.HolderFactory

open class BaseListAdapter<T>(
    private val diffCallback: DiffUtil.ItemCallback<T>,
    private val holderFactory: HolderFactory,
    private val itemClick: ClickGuard<in T>? = null
) : ListAdapter<T, RecyclerView.ViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder as BaseViewHolder<T>, position)
    }

    open fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        holder.onBindViewHolder(currentList[position], position)
    }

    /**
     * getItemViewType is not overridden here, so viewType stays 0 unless a subclass overrides it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        val context = parent.context
        val viewHolder = holderFactory.getHolderByItemType(context, parent, viewType) as BaseViewHolder<T>
        viewHolder.onBindViewHolderClick(itemClick)
        return viewHolder
    }

    /**
     * ListAdapter diffs off the main thread, so currentList can briefly still hold the previous
     * items.
     */
    fun submit(newItems: List<T>?) {
        submitList(newItems)
    }

}
