/*
 * Binds the question-type card, which shows exactly three chapter tiles. It follows the same flow
 * as the history card. A full card needs at least three chapters; with fewer, only the padding and
 * title change. A full card binds tips, logs an exposure event with subjectID "3", and sets each
 * tile's image, name, description and a RecommendCardClickListener.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.calendar.RecommendCardClickListener
import app.stat2.StatisticsLogger
import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.CardType
import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.PracticeCardItem
import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.StudyRecommendBaseHolder2
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.common.net.model.v1.Practice_found_indexv3
import com.syronix.design.widget.RoundRecyclingImageView
import com.syronix.design.widget.UxcTipsView
import com.syronix.knowledge.R
import com.meituan.robust.ChangeQuickRedirect

class QTypeHolderRe2(activity: FragmentActivity, parent: ViewGroup) : StudyRecommendBaseHolder2(R.layout.item_recommend_qtype2_re, activity, parent) {
    private val firstItemView: View = itemView.findViewById(R.id.qtype_item_left)
    private val secondItemView: View = itemView.findViewById(R.id.square_item_center)
    private val thirdItemView: View = itemView.findViewById(R.id.qtype_item_right)
    private val moreView: View = itemView.findViewById(R.id.qtype_header_more)

    private val titleView: TextView = itemView.findViewById(R.id.tvQTypeTitle)
    private val tipsView: UxcTipsView = itemView.findViewById(R.id.textBookTips3)

    /**
     * The lists are parallel by index: 0 is firstItemView, 1 is secondItemView and 2 is
     * thirdItemView. Each lookup is scoped to its tile because all three share child ids.
     */
    private val imageViews = arrayListOf(
        firstItemView.findViewById<RoundRecyclingImageView>(R.id.imgItemBg),
        secondItemView.findViewById<RoundRecyclingImageView>(R.id.imgItemBg),
        thirdItemView.findViewById<RoundRecyclingImageView>(R.id.imgItemBg)
    )

    private val nameViews = arrayListOf(
        firstItemView.findViewById<TextView>(R.id.tvItemName),
        secondItemView.findViewById<TextView>(R.id.tvItemName),
        thirdItemView.findViewById<TextView>(R.id.tvItemName)
    )

    private val descViews = arrayListOf(
        firstItemView.findViewById<TextView>(R.id.tvItemDesc),
        secondItemView.findViewById<TextView>(R.id.tvItemDesc),
        thirdItemView.findViewById<TextView>(R.id.tvItemDesc)
    )

    private val itemViews = arrayListOf(firstItemView, secondItemView, thirdItemView)


    /**
     * With fewer than three chapters, the tiles keep whatever the previous bind set. Chapters
     * after the third are never shown.
     */
    override fun bindItem(position: Int, recommendData: PracticeCardItem) {
        val item = recommendData.data
        if (recommendData.type == CardType.CARD_TYPE_Q_TYPE && item is Practice_found_indexv3.Card_textbook_qtype_items) {
            applyPadding(recommendData, moreView)
            titleView.text = item.title
            
            if (item.resources.chapters.size >= 3) {
                bindTips(tipsView, recommendData)
                // Logged on each bind of a full card. cardIndex comes from recommendData.count.
                StatisticsLogger.logEvent(
                    "LX_N11_4_1",
                    "tabContent", "1",
                    "courseType", "1",
                    "gradeId", GradeHelper.getCurrentGrade().toString(),
                    "subjectID", "3",
                    "cardIndex", recommendData.count.toString()
                )

                // The size check above guarantees indexes 0 to 2 exist in chapters.
                for (index in 0 until 3) {
                    val exercise = item.resources.chapters[index]

                    val background = exercise.background
                    // A null or empty background skips bind for that tile only and clears its
                    // image. The name, desc and click are still set.
                    if (!background.isNullOrEmpty()) {
                        imageViews[index].bind(exercise.background, 0, 0)
                    } else {
                        imageViews[index].setImageDrawable(null)
                    }

                    // The scale type is applied on both the bind and the cleared path.
                    imageViews[index].setScaleTypes(ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_XY)

                    nameViews[index].text = exercise.name
                    descViews[index].text = exercise.desc

                    // Each tile's listener gets the card, this holder and that tile's chapter.
                    itemViews[index].setOnClickListener(RecommendCardClickListener(recommendData, this, exercise))
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
