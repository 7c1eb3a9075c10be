/*
 * Binds one textbook chapter card in the practice recommendation list. The card has a header with
 * the chapter's name and description, a nested vertical list of its sections, and a "more" button.
 * The constructor connects the nested list to an adapter owned by this holder, and does so only
 * once. Each bindItem call then pushes the chapter's sections into that same adapter, rebinds the
 * button and logs a statistics event. A patch hook may take over the bind, and only textbook cards
 * that carry a ChaptersItem change any view.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.holder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.homework.R
import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.CardType
import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.PracticeCardItem
import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.StudyRecommendBaseHolder2
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.activity.papers.widget.CanTouchEnableScrollRecyclerView
import com.baidu.homework.common.net.model.v1.Practice_found_indexv3
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import home.knowledge.callbacks.ClickHandler
import app.stat2.StatisticsLogger
import app.tips.IndexListener
import app.tips.RecommendIndexForwarder

/**
 * Passes a fixed layout resource id to the base holder, which supplies itemView, so every
 * findViewById below depends on that layout containing these ids.
 */
class TextBookHolderRe2(activity: FragmentActivity, parent: ViewGroup, callback: RecommendIndexForwarder?) :
    StudyRecommendBaseHolder2(2131494213, activity, parent) {

    val callback: IndexListener? = callback

    val headerView: View = itemView.findViewById(R.id.header_container)
    val chapterNameView: TextView = itemView.findViewById(R.id.chapterName)

    val chapterDescView: TextView = itemView.findViewById(R.id.chapterDescription)
    val moreView: View = itemView.findViewById(R.id.toMore)

    /**
     * There is one adapter per holder, reused across binds, so recycling this holder swaps the
     * adapter's contents instead of building a new list.
     */
    val adapter = TextBookAdapter(activity)

    init {
        (itemView.findViewById<CanTouchEnableScrollRecyclerView>(R.id.item_recycler)).apply {
            setEnableScroll(false)
            itemAnimator = DefaultItemAnimator()
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            adapter = this@TextBookHolderRe2.adapter
        }
    }

    override fun bindItem(position: Int, data: PracticeCardItem) {
        // When a patch handles this call, the method returns before any view is touched.
        if (PatchProxy.proxy(
                arrayOf<Any?>(position, data),
                this,
                changeQuickRedirect,
                false,
                1835,
                arrayOf<Class<*>?>(
                    Int::class.javaPrimitiveType,
                    PracticeCardItem::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The card's count also serves as its index: it becomes the adapter's selected position
        // and the logged cardIndex.
        val cardIndex = data.count
        val item = data.data
        // Any other card type or payload leaves every view, including the nested list, as the
        // previous bind left it.
        if (data.type == CardType.CARD_TYPE_TEXTBOOK && item is Practice_found_indexv3.Card_textbook_items.Resources.ChaptersItem) {
            applyPadding(data, headerView)
            val chapterName = item.chapterInfo.name
            chapterNameView.text = chapterName
            val chapterDesc = item.chapterInfo.desc
            chapterDescView.text = chapterDesc
            val sections: List<Practice_found_indexv3.Card_textbook_items.Resources.ChaptersItem.SectionsItem> = item.sections
            val subject = item.chapterInfo.courseId.toString()
            // Replace the adapter's sections with this chapter's, unless patched
            val textBookAdapter = this.adapter
            // This is the adapter's own live list, and it is edited in place with clear and
            // addAll.
            val sectionList = textBookAdapter.sections
            // Guarded by the adapter's patch hook rather than this holder's, so a patch registered
            // on the adapter can take over the section update on its own.
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(sections, cardIndex, subject),
                    textBookAdapter,
                    TextBookAdapter.changeQuickRedirect,
                    false,
                    1827,
                    arrayOf<Class<*>?>(
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        String::class.java
                    ),
                    Void.TYPE
                ).isSupported
            ) {
                // An empty section list keeps the previous sections and selected position. For
                // example, count 2 with three sections sets selectedPosition to 2 and shows those
                // three rows after the full refresh.
                if (!sections.isEmpty()) {
                    textBookAdapter.selectedPosition = cardIndex
                    sectionList.clear()
                    sectionList.addAll(sections)
                    textBookAdapter.notifyDataSetChanged()
                }
            }
            // The listener is set again on every bind so that it carries the card shown now, not
            // one bound earlier.
            moreView.setOnClickListener(
                ClickHandler(1, data, this)
            )
            // Arguments alternate between key and value. The grade is read from GradeHelper at
            // bind time, and the subject comes from the chapter's course id, so every rebind of a
            // card logs again.
            StatisticsLogger.logEvent(
                "LX_N11_4_1",
                "tabContent",
                "1",
                "courseType",
                "1",
                "gradeId",
                GradeHelper.getCurrentGrade()
                    .toString(),
                "subjectID",
                item.chapterInfo.courseId.toString(),
                "cardIndex",
                cardIndex.toString()
            )
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
