/*
 * Base for card holders in a RecyclerView: each looks up an optional layout_content container in
 * its item view, and subclasses fill the card from VipCardData through bindData.
 */
package com.baidu.homework.activity.user.user_tab.holder

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.R
import com.baidu.homework.activity.user.user_tab.VipCardData

abstract class BaseCardViewHolder(val context: Context?, view: View) :
    RecyclerView.ViewHolder(view) {

    val contentLayout: ConstraintLayout? = itemView.findViewById(R.id.layout_content)

    abstract fun bindData(vipCardData: VipCardData?)
}
