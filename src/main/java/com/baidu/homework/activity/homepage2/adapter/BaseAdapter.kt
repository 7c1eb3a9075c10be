/*
 * Backs a RecyclerView with a mutable item list and takes view types from items that implement
 * ItemType. onCreateViewHolder asks the holder factory for a holder of that type and gives it the
 * click guard once. Each bind then hands the item at that position to its holder. appendItems and
 * replaceItems change the list and redraw every row.
 */
package com.baidu.homework.activity.homepage2.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import click.ClickGuard
import item.ItemType
import com.baidu.homework.activity.homepage2.holder.BaseViewHolder
import homework.holder.HolderFactory

open class BaseAdapter<T>(private val holderFactory: HolderFactory, private val itemClick: ClickGuard<in T>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = arrayListOf<T>()

    final override fun getItemCount(): Int {
        return items.size
    }

    final override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // Items that do not implement ItemType all get view type 0, and the factory receives that
        // value.
        return if (item is ItemType) {
            item.itemType()
        } else 0
    }


    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val baseViewHolder = holder as BaseViewHolder<T>
        onBindViewHolder(baseViewHolder, position)
    }

    open fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        holder.onBindViewHolder(items[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        val context = parent.context
        val viewHolder = holderFactory.getHolderByItemType(context, parent, viewType) as BaseViewHolder<T>
        viewHolder.onBindViewHolderClick(itemClick)
        return viewHolder
    }

    fun appendItems(appends: ArrayList<T>) {
        items.addAll(appends)
        // A full redraw is used because no changed range is reported.
        notifyDataSetChanged()
    }

    fun replaceItems(itemData: List<T>) {
        items.clear()
        items.addAll(itemData)
        notifyDataSetChanged()
    }
}
