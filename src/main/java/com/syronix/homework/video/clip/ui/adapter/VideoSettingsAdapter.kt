/*
 * Shows video setting rows of three kinds (speed choices, actions and dividers) in a RecyclerView.
 * getItemViewType maps each item subtype to a view-type constant, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder casts the holder back by item type. A speed row
 * builds one text view per option each time it binds. Every tap goes through the one listener,
 * which gets either a speed value or an action type.
 */
package com.syronix.homework.video.clip.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syronix.homework.video.clip.widget.VideoSettingItem
import com.syronix.knowledge.R
import app.display2.DisplayUtils

class VideoSettingsAdapter(
    private val context: Context,
    private val items: List<VideoSettingItem>,
    private val listener: (Any) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_SPEED = 0
        private const val VIEW_TYPE_ACTION = 1
        private const val VIEW_TYPE_DIVIDER = 2
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The `when` has no else branch, so it must stay exhaustive over the item subtypes; a new
     * subtype needs a branch here and in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is VideoSettingItem.Speed -> VIEW_TYPE_SPEED
            is VideoSettingItem.Action -> VIEW_TYPE_ACTION
            is VideoSettingItem.Divider -> VIEW_TYPE_DIVIDER
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Raw layout resource ids for the speed, action and divider rows
        return when (viewType) {
            VIEW_TYPE_SPEED -> {
                val view = inflater.inflate(2131493625, parent, false)
                SpeedViewHolder(view)
            }

            VIEW_TYPE_ACTION -> {
                val view = inflater.inflate(2131493623, parent, false)
                ActionViewHolder(view)
            }

            else -> {
                val view = inflater.inflate(2131493624, parent, false)
                DividerViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The casts rely on getItemViewType having picked the holder for this same position; a
        // mismatched holder would throw ClassCastException.
        when (item) {
            is VideoSettingItem.Speed -> (holder as SpeedViewHolder).bind(item)
            is VideoSettingItem.Action -> (holder as ActionViewHolder).bind(item)
            is VideoSettingItem.Divider -> Unit
        }
    }

    inner class SpeedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val speedOptionsLayout: LinearLayout = itemView.findViewById(R.id.ll_speed_options)

        fun bind(item: VideoSettingItem.Speed) {
            // Clearing first keeps a rebind, from recycling or from the tap's notifyItemChanged,
            // from stacking duplicate option views.
            speedOptionsLayout.removeAllViews()

            item.speeds.forEach { speed ->
                val speedView = TextView(context).apply {
                    text = speed.toString()
                    textSize = 12f
                    setPadding(
                        DisplayUtils.dpToPx(16f),
                        0, 0, 0
                    )
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )

                    // Only an option equal to currentSpeed is drawn in the highlight colour; if
                    // none match, every option is grey.
                    if (speed == item.currentSpeed) {
                        setTextColor(Color.parseColor("#F54327"))
                    } else {
                        setTextColor(Color.parseColor("#626466"))
                    }

                    // The listener sees the new speed before currentSpeed changes. The item is
                    // then updated in place and the row is rebound, which moves the highlight to
                    // the tapped option.
                    setOnClickListener {
                        listener(speed)
                        item.currentSpeed = speed
                        notifyItemChanged(bindingAdapterPosition)
                    }
                }

                speedOptionsLayout.addView(speedView)
            }
        }
    }

    inner class ActionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val icon: ImageView = itemView.findViewById(R.id.iv_icon)
        private val title: TextView = itemView.findViewById(R.id.tv_title)
        private val arrow: ImageView = itemView.findViewById(R.id.iv_arrow)

        fun bind(item: VideoSettingItem.Action) {
            icon.setImageResource(item.iconRes)
            title.text = item.title
            arrow.visibility = if (item.showArrow) View.VISIBLE else View.GONE

            // The click handler is replaced on every bind, so a recycled row reports the
            // actionType of the item it now shows.
            itemView.setOnClickListener {
                listener(item.actionType)
            }
        }
    }

    /**
     * Divider rows show static layout only; onBindViewHolder binds nothing for them.
     */
    inner class DividerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
