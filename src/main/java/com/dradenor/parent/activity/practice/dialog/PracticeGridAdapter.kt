/*
 * Shows a list of GridItemData rows through BaseListAdapter, which is given a shared item
 * comparator, a holder factory and an optional click guard. The factory turns each row's itemType
 * into a GroupHolder or a ChildHolder. The comparator lets list updates rebind only the rows that
 * differ. The adapter's helpers read currentList, so they reflect the most recently submitted
 * list.
 */
package com.dradenor.parent.activity.practice.dialog

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.baidu.homework.activity.homepage2.adapter.BaseListAdapter
import com.baidu.homework.activity.homepage2.holder.BaseViewHolder
import homework.holder.HolderFactory
import click.ClickGuard

class PracticeGridAdapter(itemClick: ClickGuard<in GridItemData>?) :
    BaseListAdapter<GridItemData>(
        diffUtil,
        object : HolderFactory {
            override fun getHolderByItemType(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): BaseViewHolder<*> {
                return when (viewType) {
                    // Only itemType 1 gets a GroupHolder; every other value, including 0, falls
                    // through to ChildHolder.
                    1 -> GroupHolder(context, parent)
                    else -> ChildHolder(context, parent)
                }
            }

        },
        itemClick
    ) {

    companion object {
        val diffUtil: DiffUtil.ItemCallback<GridItemData> = object : DiffUtil.ItemCallback<GridItemData>() {
            override fun areItemsTheSame(oldItem: GridItemData, newItem: GridItemData): Boolean {
                // Identity needs both id and type, so a group and a child that share an id count
                // as different rows.
                return oldItem.id == newItem.id && oldItem.type == newItem.type
            }

            // Only these four fields are compared, so a change confined to any other field does
            // not rebind the row.
            override fun areContentsTheSame(oldItem: GridItemData, newItem: GridItemData): Boolean {
                return oldItem.name == newItem.name
                        && oldItem.childSize == newItem.childSize
                        && oldItem.parentId == newItem.parentId
                        && oldItem.isSelected == newItem.isSelected
            }

        }
    }

    fun getItemData(position: Int): GridItemData {
        // Throws IndexOutOfBoundsException when position lies outside the current list.
        return currentList[position]
    }

    override fun getItemViewType(position: Int): Int {
        // Returns itemType rather than type; the factory above switches on this value.
        return currentList[position].itemType
    }

    // True when any item of type 4 has a name longer than five characters
    fun hasBookNameOverLength(): Boolean {
        return currentList.filter { it.type == 4 }.firstOrNull { it.name.length > 5 } != null
    }
}
