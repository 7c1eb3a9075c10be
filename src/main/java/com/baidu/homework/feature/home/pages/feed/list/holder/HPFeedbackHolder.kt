/*
 * Shows a feedback card made of a bold title and a vertical list of options that does not scroll,
 * all held by one DFeedbackListAdapter that is created lazily and attached in init. Each bindData
 * call logs an event and sets the title. It then replaces the adapter's whole item list with the
 * card's option list and refreshes everything.
 */
package com.baidu.homework.feature.home.pages.feed.list.holder

import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.R
import com.baidu.homework.activity.ask_feed.listitem.AskFeedItemContract
import com.baidu.homework.activity.newhomepage.a_home.bean.HPListItem
import com.baidu.homework.feature.home.pages.feed.list.adapter.DFeedbackListAdapter
import com.syronix.bridano.core.render.view.countdown.TextStyleUtils
import app.stat2.StatisticsLogger

// 反馈卡片的 Holder
class HPFeedbackHolder(
    viewGroup: ViewGroup?,
    activity: FragmentActivity?,
    contract: AskFeedItemContract?
) : AHPBaseNlogHolder(R.layout.d_feed_list_item_feedback, activity, viewGroup, contract) {

    val titleView: TextView? by lazy { itemView.findViewById<TextView>(R.id.tvTitle) }

    val recyclerView: RecyclerView? by lazy { itemView.findViewById<RecyclerView>(R.id.rvFeedbackList) }

    val feedbackAdapter: DFeedbackListAdapter by lazy { DFeedbackListAdapter(activity, contract) }

    override fun bindData(position: Int, item: HPListItem?) {
        super.bindData(position, item)
        StatisticsLogger.logEvent("DVC_065", 100)
        titleView?.text = item?.listItem?.feedbackInfo?.title
        // 刷新反馈选项列表
        val adapter = feedbackAdapter
        val optionList = item?.listItem?.feedbackInfo?.homeOptionList
        // The holder's list position is handed to the adapter on every bind, because a reused
        // holder may now sit at a different position.
        adapter.selectedPosition = position
        // Clearing first matters because holders are reused: a card with a null or empty option
        // list ends up with no rows instead of the previous card's options.
        adapter.items.clear()
        if (!optionList.isNullOrEmpty()) {
            adapter.items.addAll(optionList)
        }
        adapter.notifyDataSetChanged()
    }
    
    init {
        titleView?.let { TextStyleUtils.applyBoldStyle(it) }

        recyclerView?.run {
            // Vertical scrolling and nested scrolling are both turned off, so drags over the
            // options do not scroll the inner list itself.
            layoutManager = object : LinearLayoutManager(activity) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            isNestedScrollingEnabled = false
            adapter = feedbackAdapter
        }
    }
}
