/*
 * Shows a group header row with the item's name. Its top padding depends on the adapter position:
 * 15dp for the first row and 19dp for every later row. The left, right and bottom paddings stay as
 * they were.
 */
package com.dradenor.parent.activity.practice.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.baidu.homework.activity.homepage2.holder.BaseViewHolder
import com.baidu.homework.base.AppContext
import com.dradenor.parent.R
import app.display2.DisplayUtils

class GroupHolder (context: Context, parent: ViewGroup, layoutId: Int = R.layout.item_family_group) :
    BaseViewHolder<Any?>(context, parent, layoutId) {

    private val rootLayout: ViewGroup = itemView.findViewById<View>(R.id.rootLayout) as ViewGroup

    private val nameTv: TextView = itemView.findViewById<View>(R.id.groupNameTv) as TextView


    override fun onBindView(obj: Any?, position: Int) {
        // Any item that is not a GridItemData throws ClassCastException here.
        onBindView(obj as GridItemData, position)
    }

    fun onBindView(item: GridItemData, position: Int) {
        // Both branches set the top padding because holders are recycled. A view first bound at
        // position 0 would otherwise keep 15dp when it is reused lower in the list.
        when (position) {
            0 ->{
                rootLayout.setPadding(rootLayout.paddingLeft,DisplayUtils.dpToPx(AppContext.context,15f),rootLayout.paddingRight,rootLayout.paddingBottom)
            }
            else ->{
                rootLayout.setPadding(rootLayout.paddingLeft,DisplayUtils.dpToPx(AppContext.context,19f),rootLayout.paddingRight,rootLayout.paddingBottom)
            }
        }
        nameTv.text = item.name

    }
}
