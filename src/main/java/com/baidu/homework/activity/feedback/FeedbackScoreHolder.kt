package com.baidu.homework.activity.feedback

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.baidu.homework.activity.homepage2.holder.BaseViewHolder
import click.ClickListener

class FeedbackScoreHolder(context: Context, parent: ViewGroup, private val maxScoreProvider: FeedbackMultiLazyFunction) :
    BaseViewHolder(context, parent, R.layout.item_feedback_score) {

    private val scoreView = bind(R.id.score_feedback) as TextView

    override fun onBindView(item: Any?, position: Int) {
        val score = item as Int
        // Positions up to and including the provider's value are selected; a value of 3 highlights
        // positions 0 to 3.
        scoreView.isSelected = position <= maxScoreProvider.invoke()
        scoreView.text = score.toString()
    }

    override fun bindClick(clickListener: ClickListener<Any?>) {
        this.itemView.setOnClickListener(clickListener)
    }
}
