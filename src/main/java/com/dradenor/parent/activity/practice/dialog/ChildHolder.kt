/*
 * Shows one selectable child cell: the generic bind casts the item to GridItemData and displays
 * its name and selection, and clicks anywhere on the cell go to the given listener.
 */
package com.dradenor.parent.activity.practice.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.baidu.homework.activity.homepage2.holder.BaseViewHolder
import com.dradenor.parent.R
import click.ClickListener

class ChildHolder(context: Context, parent: ViewGroup, layoutId: Int = R.layout.item_family_child) :
    BaseViewHolder<Any?>(context, parent, layoutId) {


    private val nameTv: TextView = itemView.findViewById<View>(R.id.nameTv) as TextView


    override fun bindClick(clickListener: ClickListener<Any?>) {
        itemView.setOnClickListener(clickListener)
    }

    override fun onBindView(obj: Any?, position: Int) {
        // Any item that is not a GridItemData throws ClassCastException here.
        onBindView (obj as GridItemData, position)
    }

    fun onBindView(item : GridItemData, position: Int){
        nameTv.text = item.name

        // The selected state is set on every bind, so a recycled view never keeps the previous
        // item's selection.
        nameTv.isSelected = item.isSelected

    }

}
