/*
 * Lists report categories as text rows, with at most one tapped row highlighted by its background.
 * A tap records its position and passes the text and position to the listener. It then redraws all
 * rows so onBindViewHolder can pick the selected or normal background.
 */
package com.homework.alrato.flow.feedback

import com.homework.alrato.R
import com.meituan.robust.ChangeQuickRedirect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class AlraToReportFuncAdapter(
    val moduleList: List<String>,
) : RecyclerView.Adapter<AlraToReportFuncAdapter.ViewHolder>() {

    interface ReportListener {
        fun onItemClick(item: String, position: Int)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var listener: FeedbackReportCallback? = null
    /**
     * NO_POSITION matches no row, so nothing is highlighted until the first tap.
     */
    var selectedPosition = RecyclerView.NO_POSITION

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.tvTitle)

        init {
            view.setOnClickListener {
                // The position is read when the row is tapped rather than stored at bind time, so
                // it matches the row's current place in the list.
                selectedPosition = bindingAdapterPosition
                listener?.onItemClick(moduleList[selectedPosition], selectedPosition)
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.alrato_feedback_report_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.titleView.text = moduleList[position]
        // Every bind sets the background explicitly, so a recycled view never keeps a stale
        // highlight.
        holder.titleView.setBackgroundResource(
            if (position == selectedPosition) R.drawable.feedback_report_bg_selected
            else R.drawable.feedback_report_bg_normal
        )
    }

    override fun getItemCount() = moduleList.size
}
