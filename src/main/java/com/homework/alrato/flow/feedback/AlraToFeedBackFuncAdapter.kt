/*
 * Shows feedback reasons in a RecyclerView, drawing every entry but the last as a checkable reason
 * row and the final entry as a different row with a fixed action caption. Taps on either kind go
 * to the FeedbackSelectionHandler listener. Reason taps also move the single selection and redraw
 * the list.
 */
package com.homework.alrato.flow.feedback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import com.homework.alrato.R
import com.meituan.robust.ChangeQuickRedirect

class AlraToFeedBackFuncAdapter(
    @JvmField val items: List<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Adapter position of the checked reason row. The starting value of -1 matches no row, so
     * nothing is checked at first. NormalVH writes this value on each tap.
     */
    @JvmField
    var selectedPosition = -1
    var listener: FeedbackSelectionHandler? = null

    /**
     * Only the last index gets type 1. With three items, positions 0 and 1 are type 0 and position
     * 2 is type 1. A one-item list has only the type-1 row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == items.size - 1) 1 else 0
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return if (viewType == 0) {
            NormalVH(inflater.inflate(R.layout.alrato_feedback_reason_item, parent, false))
        } else {
            LastVH(inflater.inflate(R.layout.alrato_feedback_protocol_item, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 0) {
            val vh = holder as NormalVH
            vh.titleView.text = items[position]
            // The icon comes from comparing the position with selectedPosition. A full rebind
            // after a tap is what clears the old check.
            vh.iconView.setImageResource(
                if (position == selectedPosition)
                    R.drawable.ic_check_feed_back_selected
                else
                    R.drawable.ic_check_feed_back_unselected
            )
        } else {
            val vh = holder as LastVH
            vh.titleView.text = items[position]
            vh.actionView.text = "色情低俗，内容质量差等 >"
            // The listener is set again on each bind. It reports the last item's text, which is
            // the same string this row shows.
            vh.itemView.setOnClickListener {
                listener?.onItemClick(items[items.size - 1])
            }
        }
    }

    interface FeedbackListener

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    inner class NormalVH(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.tvTitle)
        val iconView: ImageView = view.findViewById(R.id.ivIcon)

        init {
            // The handler is set once per holder. It reads bindingAdapterPosition at tap time, so
            // a recycled holder reports the row it currently shows.
            view.setOnClickListener {
                selectedPosition = bindingAdapterPosition
                listener?.onItemClick(items[selectedPosition])
                // Rebinds every row so the previously checked row loses its icon.
                notifyDataSetChanged()
            }
        }
    }

    class LastVH(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.tvTitle)
        val actionView: TextView = view.findViewById(R.id.tvAction)

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
