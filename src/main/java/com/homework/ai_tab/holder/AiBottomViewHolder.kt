/*
 * Binds one AiBottomModel into a list row. The icon goes into a RecyclingImageView and the text
 * into a TextView, and taps anywhere on the row go to the supplied handler. After each bind, the
 * model and its position are handed to AiBottomHelper.handleBottomModel with false.
 */
package com.homework.ai_tab.holder

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import app.factory.ItemClickHandler
import com.baidu.homework.common.net.RecyclingImageView
import com.homework.ai_tab.base.BaseViewHolder
import com.homework.ai_tab.bean.AiBottomModel
import com.homework.ai_tab.widget.AiBottomHelper
import com.syronix.knowledge.R

class AiBottomViewHolder(context: Context, parent: ViewGroup) :
    BaseViewHolder<Any?>(context, parent) {

    val iconView: RecyclingImageView = bind(R.id.iv_icon)
    val titleView: TextView = bind(R.id.title)

    override fun setClickListener(clickListener: ItemClickHandler<Any?>) {
        itemView.setOnClickListener(clickListener)
    }

    override fun onBindView(item: Any?, position: Int) {
        // The cast is unchecked, so callers must only ever pass AiBottomModel items to this
        // holder.
        val itemModel = item as AiBottomModel
        // A nonzero iconRes is passed as both extra arguments of bind; zero uses the one-argument
        // bind with only icon.
        if (itemModel.iconRes != 0) {
            iconView.bind(itemModel.icon, itemModel.iconRes, itemModel.iconRes)
        } else {
            iconView.bind(itemModel.icon)
        }
        titleView.text = itemModel.txt
        AiBottomHelper.handleBottomModel(itemModel, position, false)
    }
}
