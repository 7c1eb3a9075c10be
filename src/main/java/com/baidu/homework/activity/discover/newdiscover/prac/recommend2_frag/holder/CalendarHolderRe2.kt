/*
 * Shows a practice calendar card: a title block with an action link, a nested vertical list of
 * study rows fed through CalendarAdapter, and an optional tip bubble. Binding checks the card
 * type, fills the header and places the tip next to the first row of type 7. It then hands the
 * rows and the inherited tipsHelper to the adapter, so a row can dismiss the tip when opened. The
 * adapter is created once per holder and reused on every bind.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.holder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.calendar.CalendarReviewClickListener
import app.display2.DisplayUtils
import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.CardType
import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.PracticeCardItem
import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.StudyRecommendBaseHolder2
import com.baidu.homework.activity.papers.widget.CanTouchEnableScrollRecyclerView
import com.baidu.homework.common.net.model.v1.Practice_found_indexv3
import com.syronix.design.widget.UxcTipsView
import com.syronix.knowledge.R

class CalendarHolderRe2(activity: FragmentActivity, viewGroup: ViewGroup, subjectId: Int) :
    StudyRecommendBaseHolder2(R.layout.study_recommend_item_re2_calendar, activity, viewGroup) {
    /**
     * Offset in dp from the card top to the tip position for the first row.
     */
    private val tipsBaseMargin = 57.5f
    val adapter = CalendarAdapter(activity, subjectId)
    private val titleContainer = itemView.findViewById<View>(R.id.title_container)
    private val titleView = itemView.findViewById<TextView>(R.id.tv_calendar_title)
    private val subtitleView = itemView.findViewById<TextView>(R.id.tv_calendar_subtitle)
    private val actionView = itemView.findViewById<View>(R.id.tv_calendar_action)
    private val tipsView = itemView.findViewById<UxcTipsView>(R.id.calendar_tips)

    init {
        val calendarRecyclerView =
            itemView.findViewById<CanTouchEnableScrollRecyclerView>(R.id.itemRecyclerViewRe2)
        // Turns off the nested list's own scrolling.
        calendarRecyclerView.setEnableScroll(false)
        calendarRecyclerView.itemAnimator = DefaultItemAnimator()
        calendarRecyclerView.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        calendarRecyclerView.adapter = adapter
    }

    override fun bindItem(subId: Int, card: PracticeCardItem) {

        val tmpItem = card.data
        // Any other card type or data class returns before touching the views, so they keep their
        // previous content.
        if (card.type != CardType.CARD_TYPE_PRACTICE_CALENDER || tmpItem !is Practice_found_indexv3.Card_practice_items) {
            return
        }
        applyPadding(card, titleContainer)

        titleView.text = tmpItem.title
        subtitleView.text = tmpItem.subTitle
        actionView.setOnClickListener(CalendarReviewClickListener(this, card))

        updateTips(tmpItem, card)
        // An empty study list leaves the adapter's old rows in place, because addItems ignores
        // empty input.
        adapter.addItems(tmpItem.resources.studyList, tipsHelper)
    }

    // 提示文案不为空时，将提示定位到第一个 type 为 7 的条目旁
    private fun updateTips(tmpItem: Practice_found_indexv3.Card_practice_items, card: PracticeCardItem) {
        // INVISIBLE rather than GONE, so the tip keeps its space in the layout.
        if (card.popTxt.isEmpty()) {
            tipsView.visibility = View.INVISIBLE
        } else {
            val index =
                tmpItem.resources.studyList.indexOfFirst { it.type == 7L }
            // Without a type 7 row there is no anchor, so the tip is hidden even when text exists.
            if (index < 0) {
                tipsView.visibility = View.INVISIBLE
            } else {
                // Each row steps 71dp down from the 57.5dp base; for index 2 that is 142dp plus
                // 57.5dp, each converted to pixels separately.
                val topMargin = DisplayUtils.dpToPx(71f) * index + DisplayUtils.dpToPx(tipsBaseMargin)
                (tipsView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = topMargin
                tipsView.requestLayout()

                // The margin is set first, then the tip content is bound from the card.
                bindTips(tipsView, card)
            }
        }
    }

}
