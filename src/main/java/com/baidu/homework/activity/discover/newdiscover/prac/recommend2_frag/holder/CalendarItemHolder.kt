/*
 * Renders one study row of a calendar card and opens it when tapped. bind logs an exposure event,
 * fills the title and up to three tag labels, wires both the row and its button to click
 * listeners, and greys out rows already done. openItem logs a click, marks the feed for refresh
 * and dismisses the tip popup for type 7 rows. It then routes by data: a test paper URL opens a
 * web page, types 8 and 9 start a practice paper or web page after a jump interval check, and
 * other types go through ObriZoJumper.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.holder

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.calendar.CalendarAdapterWrapper
import app.calendar.CalendarItemClickListener
import app.calendar.ReaderStartTask
import app.calendar.StudyItemClickListener
import app.stat2.StatisticsLogger
import com.meituan.robust.ChangeQuickRedirect
import com.baidu.homework.activity.base.BaseActivity
import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.StudyRecommend2Fragment
import com.baidu.homework.activity.papers.PaperEntryHelper
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.base.AppEnvironment
import com.baidu.homework.common.net.model.v1.Practice_found_indexv3.Card_practice_items.Resources.StudyListItem
import com.syronix.knowledge.R
import com.dradenor.practice.wrapper.PaperDataBeanBuilder
import com.baidu.homework.activity.discover.plan.ObriZoJumper
import practice.bridge.PracticeLauncher

/**
 * groupType receives the subject id from CalendarAdapter; listener wraps the owning adapter so
 * openItem can reach its tip popup.
 */
class CalendarItemHolder(
    val activity: Activity, private val parent: ViewGroup?,
    @JvmField val groupType: Int,
    private val listener: CalendarAdapterWrapper?
) :
    RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.study_recommend_item_re2_calendar_item, parent, false)) {
    private val titleView = itemView.findViewById<TextView>(R.id.tv_holder_title)
    private val actionButton = itemView.findViewById<Button>(R.id.btn_holder_action)
    private val tagView1 = itemView.findViewById<TextView>(R.id.tv_holder_label_1)
    private val tagView2 = itemView.findViewById<TextView>(R.id.tvHolderLabel2)
    private val tagView3 = itemView.findViewById<TextView>(R.id.tvHolderLabel3)
    private val tagDivider1 = itemView.findViewById<View>(R.id.divider_holder_1)
    private val tagDivider2 = itemView.findViewById<View>(R.id.divider_holder_2)

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * A null item, as from an out-of-range position, leaves the views as they were.
     */
    fun bind(item: StudyListItem?, position: Int) {
        if (item == null) {
            return
        }
        // Logged on every bind, including when a recycled holder is bound again, with the row
        // position as tidIndex.
        StatisticsLogger.logEvent("LX_N23_1_1","gradeId",GradeHelper.getCurrentGrade().toString(),
            "subjectID",item.courseId,"tidType",item.type.toString(),"tidIndex",position.toString())
        titleView.text = item.title
        bindLabels(item)

        // Listeners are attached on every bind, so a recycled holder never keeps the previous
        // item.
        itemView.setOnClickListener(CalendarItemClickListener(this, item, position))
        actionButton.setOnClickListener(StudyItemClickListener(this, item, position))

        // This comes after setOnClickListener because attaching a listener makes the view
        // clickable again; setting isClickable here is what leaves a done row inert. Any done
        // value of 1 or more counts as done.
        if (item.done >= 1) {
            itemView.isClickable = false
            actionButton.isEnabled = false
            titleView.setTextColor(activity.resources.getColor(R.color.color_disable))
            actionButton.text = "已完成"
        } else {
            itemView.isClickable = true
            actionButton.isEnabled = true
            titleView.setTextColor(activity.resources.getColor(R.color.color_326BC0))
            actionButton.text = "去练习"
        }
    }

    /**
     * Labels and dividers are reset first because holders are reused. For example, a list of two
     * tags fills two labels and shows only the first divider. Tags beyond the third are not shown.
     */
    private fun bindLabels(item: StudyListItem) {
        tagView1.text = ""
        tagView2.text = ""
        tagView3.text = ""
        tagDivider1.visibility = View.INVISIBLE
        tagDivider2.visibility = View.INVISIBLE
        if (item.tags.size >= 1) {
            tagView1.text = item.tags[0]
        }
        if (item.tags.size >= 2) {
            tagDivider1.visibility = View.VISIBLE
            tagView2.text = item.tags[1]
        }

        if (item.tags.size >= 3) {
            tagDivider2.visibility = View.VISIBLE
            tagView3.text = item.tags[2]
        }
    }

    // 打开具体题目
    fun openItem(item: StudyListItem, tidIndex: Int) {
        StatisticsLogger.logEvent("LX_N23_1_2","gradeId",GradeHelper.getCurrentGrade().toString(),
            "subjectID",item.courseId,"tidType",item.type.toString(),"tidIndex",tidIndex.toString())
        // Flags the recommend fragment's refresh helper before any navigation, whichever branch
        // follows.
        StudyRecommend2Fragment.refreshHelper.markRefresh()
        // Closes the tip popup reached through the wrapper and its adapter; if any link is null,
        // nothing happens.
        if (item.type == 7L){
            listener?.adapter?.listener?.dismiss()
        }
        // 如果跳转试卷URL不为空，处理跳转
        if (!TextUtils.isEmpty(item.jumpTestpaperUrl)) {
            activity.startActivity(
                ZybWebActivity.createIntent(
                    activity, AppEnvironment.toH5Url(
                        item
                            .jumpTestpaperUrl
                    )
                )
            )
            return
        }

        val type = item.type
        val paperId = item.paperId
        val bookId = item.bookId
        val pointId = item.pointId
        val jumpUrl = item.jumpUrl
        val comeFrom = item.comeFrom
        val paperType = item.paperType
        val extra = item.extra
        val course = item.course
        val source = item.source
        val flagId = item.flagId
        val tidCount = item.tidCount
        when (type) {
            // When checkJumpInterval returns false, the tap is dropped without feedback.
            9L -> if (PaperEntryHelper.checkJumpInterval()) {
                // englishType 4 opens jumpUrl as given, without toH5Url.
                if (item.englishType == 4) {
                    // 打开英语WebView
                    activity.startActivity(ZybWebActivity.createIntent(activity, item.jumpUrl))
                } else {
                    // paperType is converted to Int for setmType.
                    val builder8 = PaperDataBeanBuilder(paperId)
                    PracticeLauncher.startActivity(
                        activity, builder8.setmType(paperType.toInt()).setExtra(extra)
                            .setPageComeFrom(comeFrom)
                            .build()
                    )

                }
            }

            8L -> if (PaperEntryHelper.checkJumpInterval()) {
                // historyType 1 goes through checkLogin with a ReaderStartTask; if the activity is
                // not a BaseActivity, nothing opens.
                if (item.historyType == 1) {
                    if (activity is BaseActivity) activity.checkLogin(
                        ReaderStartTask(
                            this,
                            item
                        )
                    )
                } else {
                    val builder8 = PaperDataBeanBuilder(paperId)
                    PracticeLauncher.startActivity(
                        activity, builder8.setmType(paperType.toInt())
                            .setExtra(extra)
                            .setPageComeFrom(comeFrom)
                            .build()
                    )
                }
            }

            else -> {
                // The constant 1 and the Long conversions of source and tidCount are passed as
                // coded. A null intent is ignored, so the tap does nothing.
                val intent =
                    ObriZoJumper.createPaperIntent(
                        activity, type, paperId, bookId, pointId,
                        jumpUrl, comeFrom, 1, paperType, extra, course, source.toLong(),
                        flagId, tidCount.toLong()
                    )
                if (intent != null) {
                    activity.startActivity(intent)
                }
            }
        }
    }

}
