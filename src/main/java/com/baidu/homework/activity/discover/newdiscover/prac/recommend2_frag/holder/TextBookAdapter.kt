/*
 * A RecyclerView adapter that lists the sections of one textbook chapter. Callers fill the public
 * sections list and set selectedPosition. Each row shows the section name and its labels joined
 * together. Each row's click listener gets the selectedPosition value read at bind time.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.holder

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.calendar.TextBookSectionClickListener
import com.baidu.homework.common.net.model.v1.Practice_found_indexv3
import com.meituan.robust.ChangeQuickRedirect

class TextBookAdapter(val activity: Activity): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The list is mutable and exposed directly, so changes reach the screen only after the adapter
     * is notified.
     */
    val sections = arrayListOf<Practice_found_indexv3.Card_textbook_items.Resources.ChaptersItem.SectionsItem>()
    /**
     * It starts at 0 and is read only in onBindViewHolder, so a change affects only rows bound
     * afterwards.
     */
    var selectedPosition = 0

    override fun getItemCount(): Int {
        return sections.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder always returns a TextBookItemHolder.
        val myViewHolder = holder as TextBookItemHolder

        // A position outside the list leaves the row untouched instead of throwing.
        val section = sections.getOrNull(position)
        val selected = selectedPosition

        if (section != null) {
            myViewHolder.titleView.text = section.name
            // Labels are joined with no separator, so ["A", "B"] becomes "AB", and an empty labels
            // list gives an empty subtitle.
            val stringBuilder = StringBuilder("")
            for (label in section.labels) {
                stringBuilder.append(label)
            }
            myViewHolder.subtitleView.text = stringBuilder.toString()
            myViewHolder.itemView.setOnClickListener(TextBookSectionClickListener("", selected, section, myViewHolder))
        }
    }

    /**
     * The second parameter is the view type. It is ignored, so every row uses the same holder
     * class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        return TextBookItemHolder(activity, parent)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
