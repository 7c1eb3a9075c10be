/*
 * Binds one score cell of a rating row, showing the item's score and highlighting it when its
 * position is at or below the currently chosen maximum.
 */
package com.baidu.homework.activity.feedback

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.baidu.homework.R
import com.baidu.homework.activity.homepage2.holder.BaseViewHolder
import click.ClickListener

class FeedbackScoreHolder(context: Context, parent: ViewGroup, private val maxScoreProvider: () -> Int) :
    BaseViewHolder<Int>(context, parent, R.layout.item_feedback_score) {

    private val scoreView = bind<TextView>(R.id.score_feedback)

    override fun onBindView(itemData: Int, position: Int) {
        val score = itemData
        // With maxScoreProvider returning 3, positions 0 through 3 are selected, so four cells are
        // highlighted.
        scoreView.isSelected = position <= maxScoreProvider.invoke()
        scoreView.text = score.toString()
    }

    override fun bindClick(clickListener: ClickListener<Int>) {
        this.itemView.setOnClickListener(clickListener)
    }
}
