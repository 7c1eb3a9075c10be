/*
 * Holds the study rows of a calendar card and creates one CalendarItemHolder per row. Each holder
 * gets the subject id and a wrapper around this adapter, so rows can reach the tip popup stored
 * here.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.holder

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.calendar.CalendarAdapterWrapper
import com.baidu.homework.common.net.model.v1.Practice_found_indexv3.Card_practice_items.Resources.StudyListItem
import app.tips.TipPopup

class CalendarAdapter(
    val activity: Activity,
    private val subjectId: Int
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val studyItems = ArrayList<StudyListItem>()

    /**
     * Set by addItems on every call, even when the list is empty.
     */
    var listener: TipPopup? = null

    override fun getItemCount(): Int {
        return studyItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CalendarItemHolder(activity, parent, subjectId, CalendarAdapterWrapper(this))
    }

    /**
     * getOrNull yields null for an out-of-range position, and bind ignores null.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CalendarItemHolder).bind(studyItems.getOrNull(position), position)
    }

    fun addItems(list: List<StudyListItem>, listener: TipPopup?) {
        this.listener = listener
        // An empty list keeps the current rows and skips the refresh; a non-empty one replaces
        // them all.
        list.takeIf { it.isNotEmpty() }?.let {
            this.studyItems.clear()
            this.studyItems.addAll(it)
            notifyDataSetChanged()
        }
    }

}
