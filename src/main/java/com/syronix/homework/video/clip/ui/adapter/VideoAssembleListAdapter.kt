/*
 * A RecyclerView adapter that lists VideoBeans as cover-plus-title rows and always adds one footer
 * row after the last video. submitList replaces the data, and setSelectedPosition moves the
 * highlight. A row click hands the video and its position to the listener, which is typically
 * where the caller updates the selection. Each title is built as a bold episode label, then an
 * arrow icon whose image depends on selection, then the plain title.
 */
package com.syronix.homework.video.clip.ui.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.printer.bleuuid.ViewInflater

import com.bumptech.glide.Glide
import com.syronix.homework.video.clip.R
import com.syronix.homework.video.clip.bean.VideoBean
import com.syronix.homework.video.clip.widget.CenteredImageSpan


class VideoAssembleListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val videoList = ArrayList<VideoBean>()
    private var itemClickListener: ((VideoBean, Int) -> Unit)? = null
    /**
     * -1 means no row is selected, so no item matches it in onBindViewHolder.
     */
    private var selectedPosition = -1 // 当前选中项的位置
    private val TYPE_FOOTER = 1
    private var TYPE_ITEM = 0

    fun setOnItemClickListener(listener: (VideoBean, Int) -> Unit) {
        itemClickListener = listener
    }

    /**
     * Rebinds only the old and the new row instead of the whole list: moving the selection from 2
     * to 5 redraws rows 2 and 5.
     */
    fun setSelectedPosition(position: Int) {
        val oldSelectedPosition = selectedPosition
        selectedPosition = position
        notifyItemChanged(oldSelectedPosition)
        notifyItemChanged(selectedPosition)
    }

    fun submitList(list: List<VideoBean>) {
        videoList.clear()
        videoList.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // One extra row for the footer, so an empty list still shows one row, the footer alone.
        return videoList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // The footer sits just past the last video: with four videos, positions 0 to 3 are items
        // and 4 is the footer.
        return if (position == videoList.size) TYPE_FOOTER else TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_FOOTER) {
            val view = ViewInflater.inflate(parent, R.layout.homework_video_clip_item_bottom, parent, false)
            FooterViewHolder(view)
        } else {
            val view = ViewInflater.inflate(parent, R.layout.homework_video_clip_item_video, parent, false)
            ItemViewHolder(view)
        }
    }

    /**
     * Builds a one-character placeholder and covers it with an image span, so the icon flows
     * inline with the text. The drawable's bounds are set to its intrinsic size so the span has a
     * size to draw at; if the drawable cannot be loaded, a plain space is returned.
     */
    private fun getIconSpan(context: Context, isSelect: Boolean): SpannableStringBuilder {
        val iconDrawable = if (isSelect) {
            ContextCompat.getDrawable(context, R.drawable.icon_right_arrow_selected)
        } else {
            ContextCompat.getDrawable(context, R.drawable.icon_right_arrow_unselected)
        }
        iconDrawable?.setBounds(0, 0, iconDrawable.intrinsicWidth, iconDrawable.intrinsicHeight)
        val spannableTitle = SpannableStringBuilder(" ")
        if (iconDrawable != null) {
            val centeredImageSpan = CenteredImageSpan(iconDrawable)
            spannableTitle.setSpan(centeredImageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableTitle
    }

    /**
     * For episode number 3 and title T, this yields bold "第 3 集", the arrow icon, then T without
     * bold, because each span covers only the piece it was appended with.
     */
    private fun getSpannableText(context: Context, item: VideoBean, isSelected: Boolean): CharSequence {
        return SpannableStringBuilder()
            .append("第 ", StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            .append("${item.collection.num}", StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            .append(" 集", StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            .append(getIconSpan(context, isSelected))
            .append(item.title)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            // Footer holders fall outside this branch and get no binding.
            if (position < videoList.size) {
                val video = videoList[position]
                Glide.with(holder.itemView.context)
                    .load(video.cover.url)
                    .into(holder.item_img)

                holder.itemView.setOnClickListener {
                    // The listener receives the position from bind time.
                    itemClickListener?.invoke(video, position)
                }

                // Both branches set the background and the title, so a recycled view never keeps
                // the previous row's selected look.
                if (position == selectedPosition) {
                    holder.itemView.setBackgroundResource(R.drawable.myb)
                    holder.item_title.text = getSpannableText(holder.itemView.context, video, true)
                } else {
                    holder.itemView.setBackgroundResource(R.drawable.myc)
                    holder.item_title.text = getSpannableText(holder.itemView.context, video, false)
                }
            }
        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val item_img: ImageView = itemView.findViewById(R.id.assemble_item_img)
        val item_title: TextView = itemView.findViewById(R.id.assemble_item_title)
    }

    /**
     * The footer layout is static, so this holder keeps no view references.
     */
    inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }
}
