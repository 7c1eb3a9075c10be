/*
 * Binds the "exercising" recommendation card and launches the exercise the user picks. bindItem
 * acts only when the card type and payload class match. It shows the card title, then fills the
 * name, up to three tags and two buttons from the first entry of the exercise list, and logs one
 * exposure event. openExercise is throttled by PaperEntryHelper.checkJumpInterval. It logs a click
 * event, then opens a web page when a test-paper URL is present, or otherwise starts a practice
 * activity from the paper id. Before starting that activity it dismisses the tips and marks the
 * fragment's refresh helper.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.holder

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.stat2.StatisticsLogger
import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.CardType
import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.PracticeCardItem
import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.StudyRecommend2Fragment
import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.StudyRecommendBaseHolder2
import com.baidu.homework.activity.index.compliance_mode.ComplianceClickListener
import com.baidu.homework.activity.index.compliance_mode.ComplianceImageClickListener
import com.baidu.homework.activity.papers.PaperEntryHelper
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.base.PasswordValidator
import com.baidu.homework.common.net.model.v1.Practice_found_indexv3
import com.meituan.robust.ChangeQuickRedirect
import com.syronix.design.widget.UxcTipsView
import com.syronix.knowledge.R
import com.dradenor.practice.wrapper.PaperDataBeanBuilder
import dialog.SwitchClickListener
import practice.bridge.PracticeLauncher

/**
 * The child views are looked up once, when the holder is built, and reused for every bind. Each
 * bind must therefore reset anything a previous item could have left behind.
 */
class ExercisingHolderRe2(activity: FragmentActivity, parent: ViewGroup) : StudyRecommendBaseHolder2(R.layout.item_recommend_exercise2_re, activity, parent) {
    private val container2: View = itemView.findViewById(R.id.container2)
    private val titleView: TextView = itemView.findViewById(R.id.tvHolderTitle)
    private val nameView: TextView = itemView.findViewById(R.id.tvHolderName)
    private val tagOneView: TextView = itemView.findViewById(R.id.tvHolderLabel1)
    private val tagTwoView: TextView = itemView.findViewById(R.id.tvHolderLabel2)
    private val tagThreeView: TextView = itemView.findViewById(R.id.tvHolderLabel3)
    private val tagDividerOne: View = itemView.findViewById(R.id.viewHolderDivider1)
    private val tagDividerTwo: View = itemView.findViewById(R.id.viewHolderDivider2)
    private val firstButton: View = itemView.findViewById(R.id.tvHolderPrimary)
    private val secondButton: View = itemView.findViewById(R.id.tvHolderSecondary)
    private val tipsView: UxcTipsView = itemView.findViewById(R.id.convertToTipsHolder)

    /**
     * If the type or payload class does not match, nothing is changed, so the views keep whatever
     * the previous bind set.
     */
    override fun bindItem(position: Int, recommendData: PracticeCardItem) {
        val item = recommendData.data

        if (recommendData.type == CardType.CARD_TYPE_EXERCISING && item is Practice_found_indexv3.Card_user_exercising_items) {
            applyPadding(recommendData, container2)
            titleView.text = item.title

            // The whole-card click is set before the list-size check, so a card with an empty
            // exercise list still responds to taps while its name, tags and buttons stay as the
            // last bind left them.
            itemView.setOnClickListener(SwitchClickListener(2, this, recommendData))

            if (item.resources.exerList.size > 0) {
                // Only the first exercise is shown and any further entries are ignored.
                val exercising = item.resources.exerList[0]

                // This exposure event fires on every bind, so a card scrolled off and back on logs
                // it again.
                StatisticsLogger.logEvent(
                    "LX_N23_4_1",
                    "gradeId", GradeHelper.getCurrentGrade().toString(),
                    "subjectID", exercising.courseId.toString(),
                    "tidType", exercising.paperType.toString()
                )

                nameView.text = exercising.name
                // Tags and dividers are cleared first because the holder is recycled. For example,
                // a previous item with three tags followed by one with two leaves tag three blank
                // and divider two hidden. INVISIBLE keeps the layout space, so the row does not
                // shift.
                tagOneView.text = ""
                tagTwoView.text = ""
                tagThreeView.text = ""
                tagDividerOne.visibility = View.INVISIBLE
                tagDividerTwo.visibility = View.INVISIBLE


                // The checks add up: with two tags the first two blocks run, so tag two and the
                // divider before it appear. A fourth tag or more is never shown.
                if (exercising.tags.size >= 1) {
                    tagOneView.text = exercising.tags[0]
                }

                if (exercising.tags.size >= 2) {
                    tagDividerOne.visibility = View.VISIBLE
                    tagTwoView.text = exercising.tags[1]
                }

                if (exercising.tags.size >= 3) {
                    tagDividerTwo.visibility = View.VISIBLE
                    tagThreeView.text = exercising.tags[2]
                }

                // Both buttons get the same exercise and mode 2, wrapped in different listener
                // classes.
                firstButton.setOnClickListener(ComplianceClickListener(2, this, exercising))
                secondButton.setOnClickListener(ComplianceImageClickListener(2, this, exercising))
                // Tips are bound only when there is at least one exercise to show.
                bindTips(tipsView, recommendData)
            }
        }
    }

    /**
     * When the jump-interval check fails, the method returns before logging, so throttled taps
     * leave no click event.
     */
    fun openExercise(item: Practice_found_indexv3.Card_user_exercising_items.Resources.ExerListItem) {
        if (!PaperEntryHelper.checkJumpInterval()) {
            return
        }

        StatisticsLogger.logEvent(
            "LX_N23_4_2",
            "gradeId", GradeHelper.getCurrentGrade().toString(),
            "subjectID", item.courseId.toString(),
            "tidType", item.paperType.toString()
        )

        // A non-empty web URL takes priority over the paper id, and on that path the tips are not
        // dismissed and the refresh is not marked.
        if (!TextUtils.isEmpty(item.jumpTestpaperUrl)) {
            val command = ZybWebActivity.createIntent(activity, PasswordValidator.toH5Url(item.jumpTestpaperUrl))
            activity.startActivity(command)
            return
        }
        // With no paper id the click event has already been logged, but nothing opens.
        if (item.paperId.isNullOrEmpty()) {
            return
        }

        // These two steps run only on the native practice path, just before the activity starts.
        // The refresh helper is held statically on StudyRecommend2Fragment, so its mark is shared
        // beyond this holder.
        tipsHelper?.dismiss()
        StudyRecommend2Fragment.refreshHelper.markRefresh()

        // The launch bean carries the paper id, type as an Int, the extra data and the come-from
        // source.
        PracticeLauncher.startActivity(activity, PaperDataBeanBuilder(item.paperId)
            .setmType(item.paperType.toInt())
            .setExtra(item.extra)
            .setPageComeFrom(item.comeFrom)
            .build())
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
