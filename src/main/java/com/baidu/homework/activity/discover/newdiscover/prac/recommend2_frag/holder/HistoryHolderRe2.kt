/*
 * Binds the history card, which shows exactly two tiles (left and right). The card needs at least
 * two history points; with fewer, only the padding and title are updated. For a full card it binds
 * tips, logs an exposure event with subjectID "8", and fills each tile's image, name, description
 * and click listener. ReaderCallback is a LoginCallback that opens the reader for one history
 * point, using the position given to this holder's constructor.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.calendar.HistoryPointClickListener
import app.stat2.StatisticsLogger
import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.CardType
import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.PracticeCardItem
import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.StudyRecommendBaseHolder2
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.base.LoginCallback
import com.baidu.homework.common.net.model.v1.Practice_found_indexv3
import com.syronix.design.widget.RoundRecyclingImageView
import com.syronix.design.widget.UxcTipsView
import com.syronix.knowledge.R
import com.dradenor.practice.wrapper.bean.ReaderBean
import practice.bridge.PracticeLauncher

/**
 * The constructor's position is stored separately from the one passed to bindItem. Only
 * ReaderCallback reads it.
 */
class HistoryHolderRe2(activity: FragmentActivity, parent: ViewGroup, private val position: Int) :
    StudyRecommendBaseHolder2(R.layout.item_recommend_history2_re, activity, parent) {
    private val leftItemView: View = itemView.findViewById(R.id.square_item_left)
    private val rightItemView: View = itemView.findViewById(R.id.square_item_right)
    private val moreView: View = itemView.findViewById(R.id.rl_learning_path_header_more)

    private val titleView: TextView = itemView.findViewById(R.id.tvMathTitle2)
    private val tipsView: UxcTipsView = itemView.findViewById(R.id.convertToTipsView)

    /**
     * These lists are parallel: index 0 is the left tile and index 1 is the right tile. Both tiles
     * use the same child ids, so each lookup is scoped to its own tile.
     */
    private val imageViews = arrayListOf(
        leftItemView.findViewById<RoundRecyclingImageView>(R.id.imgItemBg),
        rightItemView.findViewById<RoundRecyclingImageView>(R.id.imgItemBg)
    )

    private val nameViews = arrayListOf(
        leftItemView.findViewById<TextView>(R.id.tvItemName),
        rightItemView.findViewById<TextView>(R.id.tvItemName)
    )

    private val descViews = arrayListOf(
        leftItemView.findViewById<TextView>(R.id.tvItemDesc),
        rightItemView.findViewById<TextView>(R.id.tvItemDesc)
    )

    private val itemViews = arrayListOf(leftItemView, rightItemView)


    /**
     * With fewer than two history points, the tiles and tips keep the previous bind's content. Any
     * points after the second are ignored.
     */
    override fun bindItem(position: Int, recommendData: PracticeCardItem) {
        val item = recommendData.data
        if (recommendData.type == CardType.CARD_TYPE_HISTORY && item is Practice_found_indexv3.Card_history_pointEmphasis_items) {
            applyPadding(recommendData, moreView)
            titleView.text = item.title
            
            if (item.resources.historyPointList.size >= 2) {
                bindTips(tipsView, recommendData)
                // Logged on every bind of a full card. cardIndex comes from
                // recommendData.count, not from the bindItem parameter.
                StatisticsLogger.logEvent(
                    "LX_N11_4_1",
                    "tabContent", "1",
                    "courseType", "1",
                    "gradeId", GradeHelper.getCurrentGrade().toString(),
                    "subjectID", "8",
                    "cardIndex", recommendData.count.toString()
                )

                // The range 0 until 2 matches the two-entry lists above, and the size check
                // guarantees historyPointList has both indexes.
                for (index in 0 until 2) {
                    val exercise = item.resources.historyPointList[index]

                    val background = exercise.background
                    // With a null or empty background, bind is skipped and the tile's image is
                    // cleared. The scale type below is still set.
                    if (!background.isNullOrEmpty()) {
                        imageViews[index].bind(exercise.background, 0, 0)
                    } else {
                        imageViews[index].setImageDrawable(null)
                    }

                    imageViews[index].setScaleTypes(ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_XY)

                    nameViews[index].text = exercise.name
                    descViews[index].text = exercise.desc

                    // Each tile's listener gets the whole card, this holder and its own history
                    // point.
                    itemViews[index].setOnClickListener(HistoryPointClickListener(recommendData, this, exercise))
                }
            }
        }
    }

    /**
     * The holder is held here so that its activity and constructor position are read when call
     * runs, not when the callback is created.
     */
    class ReaderCallback(
        private val holder: HistoryHolderRe2,
        private val item: Practice_found_indexv3.Card_history_pointEmphasis_items.Resources.HistoryPointListItem
    ) : LoginCallback {

        override fun call() {
            // The position is passed as its decimal string, so a holder built with position 3
            // sends "3" alongside the paper id.
            PracticeLauncher.openReader(holder.activity, ReaderBean(item.paperId, "${holder.position}"))
        }

    }
}
