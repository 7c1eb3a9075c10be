/*
 * Shows each practice chapter as a RecyclerView row with a title and a grid of its sub-sections,
 * and opens a sub-section's page in a web activity when a cell is tapped. The grid cell image size
 * is computed once in init from the screen width and passed to each
 * PracticeMathInitiationGridAdapter built for a row. lastChapter decides which row and section
 * carry the marker, and currentOrigin picks the log event sent on a tap. updateData replaces the
 * rows and the marker together and redraws the whole list.
 */
package com.dradenor.parent.activity.practice

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.display2.DisplayUtils
import com.baidu.homework.activity.web.ZybWebActivity
import com.dradenor.parent.R
import com.dradenor.parent.activity.practice.widget.PracticeMathChapterCardView
import com.dradenor.parent.activity.practice.widget.RecordGridView
import com.dradenor.parent.common.net.model.v1.ParentarithPracticeMathinitiationchapters
import com.dradenor.parent.stat.log

class PracticeMathInitiationChapterRecyclerAdapter(
    var context: Context,
    var mChapterData: MutableList<ParentarithPracticeMathinitiationchapters.PreChaptersItem>,
    var lastChapter: ParentarithPracticeMathinitiationchapters.PreLastChapter,
    var currentOrigin: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var screenWidth = 0
    var screenMargin = 0
    var recyclerMargin = 0
    var recyclerItemMargin = 0
    private var imageWidth = 0
    private var imageHeight = 0

    var onItemClickListener: PracticeMathChapterCardView.OnItemClickListener? = null

    init {
        screenWidth = DisplayUtils.getScreenMetrics(context).widthPixels
        screenMargin = DisplayUtils.dpToPx(this.context, 32f)
        recyclerMargin = DisplayUtils.dpToPx(this.context, 32f)
        recyclerItemMargin = DisplayUtils.dpToPx(this.context, 12f)
        // Cell width is half the space left after both margins and the gap between two cells, and
        // height keeps a 142:95 ratio. For example, a 1080 px wide screen at 3x density gives
        // (1080-96-96-36)/2 = 426 px wide and 426*95/142 = 285 px high.
        imageWidth = (screenWidth - screenMargin - recyclerMargin - recyclerItemMargin) / 2
        imageHeight = imageWidth * 95 / 142
    }

    fun updateData(
        chapterData: List<ParentarithPracticeMathinitiationchapters.PreChaptersItem>,
        mLastChapter: ParentarithPracticeMathinitiationchapters.PreLastChapter
    ) {
        // Refills the list object passed in at construction instead of replacing it, so the
        // caller's reference to that list sees the change too.
        mChapterData.clear()
        mChapterData.addAll(chapterData)
        lastChapter = mLastChapter
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mChapterData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder as PracticeMathInitiationChapterHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createChapterHolder(parent, viewType)
    }

    /**
     * A new grid adapter and click listener are attached on every bind, because a recycled holder
     * may have shown another chapter before.
     */
    fun onBindViewHolder(holder: PracticeMathInitiationChapterHolder, position: Int) {
        val item = mChapterData[position]
        var lastSectionId = lastChapter.sectionId
        // Only the chapter studied last marks its section; -10086 matches no section
        if (lastChapter.chapterId.toInt() != item.chapterId) {
            lastSectionId = -10086L
        }
        val pos = position
        val child: LinearLayout = holder.lastDriver
        // Only the final row shows the last_driver view.
        if (pos == mChapterData.size - 1) {
            child.visibility = View.VISIBLE
        } else {
            child.visibility = View.GONE
        }

        holder.mathTextView.text = item.chapterName

        holder.mathGridView.setAdapter(
            PracticeMathInitiationGridAdapter(
                context,
                item.preSubSections,
                imageWidth,
                imageHeight,
                lastSectionId
            )
        )
        // The tapped item is read back from the grid's own adapter. The lambda's position
        // parameter is the cell index and shadows the row position.
        holder.mathGridView.setOnItemClickListener({ parant, view, position, id ->
            val subChapterInfo = holder.mathGridView.adapter
                .getItem(position) as? ParentarithPracticeMathinitiationchapters.PreChaptersItem.PreSubSectionsItem
            // A currentOrigin other than 0 or 1 sends no log but still opens the page.
            when (currentOrigin) {
                0 -> log("KS_N21_1_2", "exerciseName", subChapterInfo?.sectionName!!)
                1 -> log("KS_N23_1_2", "exerciseName", subChapterInfo?.sectionName!!)
            }
            context.startActivity(
                ZybWebActivity.createIntent(
                    context,
                    subChapterInfo?.jumpUrl
                )
                    .putExtra("landscapeScreenFull", true)
            )
        })
    }

    fun createChapterHolder(
        parent: ViewGroup,
        viewType: Int
    ): PracticeMathInitiationChapterHolder {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.practice_math_initiation_chapter_layout, parent, false)
        return PracticeMathInitiationChapterHolder(view)
    }

    /**
     * Looks up the three child views once per inflated row, so later binds do not search the view
     * tree again.
     */
    class PracticeMathInitiationChapterHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val mathGridView: RecordGridView = itemView.findViewById(R.id.math_grid_view_initiation)
        val mathTextView: TextView = itemView.findViewById(R.id.math_text_initiation)
        val lastDriver: LinearLayout = itemView.findViewById(R.id.last_driver)
    }
}
