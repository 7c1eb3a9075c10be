/*
 * Binds a list of share channels into a horizontal RecyclerView of icon-and-label rows. Each row
 * loads its channel icon with Glide and can also show a subscript badge. The badge load goes
 * through a StudyShareImageTarget, which the holder keeps so that the next bind can cancel it. Row
 * clicks are handed to a StudyShareClickListener built from the adapter and the row position.
 */
package com.baidu.homework.activity.midario.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import collect.ListUtils2
import app.display2.DisplayUtils
import com.baidu.homework.R
import com.baidu.homework.activity.base.BaseActivity
import com.baidu.homework.activity.midario.data.BookShareConfigBean
import com.baidu.homework.activity.midario.utils.ShareChannelClickListener
import com.baidu.homework.activity.midario.utils.ViewVisibilityUtil
import com.baidu.homework.share.widgets.StateLinearLayout
import com.bumptech.glide.Glide
import midario.grade.StudyShareClickListener

class StudyShareAdapter(
    context: BaseActivity,
    val channels: List<BookShareConfigBean.BookShareChannel>?,
    val callback: ShareChannelClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The activity is kept only as a plain Context, which is used for inflation, Glide and dp
     * conversion.
     */
    val context: Context = context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return StudyShareHolder(View.inflate(context, R.layout.item_study_share, null))
    }

    class StudyShareHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val icon: ImageView = itemView.findViewById(R.id.share_channel_icon)
        val title: TextView = itemView.findViewById(R.id.share_channel_name)
        val subscriptIcon: ImageView = itemView.findViewById(R.id.subscript_image)
        val container: StateLinearLayout = itemView.findViewById(R.id.container)
        /**
         * Holds the badge load still in flight for this row, so a recycled holder can clear it
         * before binding a new channel.
         */
        var subscriptTarget: StudyShareImageTarget? = null
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data: StudyShareHolder = holder as StudyShareHolder
        val container = data.container
        val subscriptIcon = data.subscriptIcon
        // A null channel list, or no item at this position, leaves the reused row showing whatever
        // it showed before.
        channels?.let { list ->
            (ListUtils2.getOrNull(position, list) as BookShareConfigBean.BookShareChannel?)?.let { channelBean ->
                Glide.with(context).load(channelBean.channelIcon).into(data.icon)
                data.title.text = channelBean.channelName
                // Clearing first stops a late badge from an earlier channel from appearing on this
                // reused row.
                data.subscriptTarget?.let { Glide.with(context).clear(it) }
                data.subscriptTarget = null
                // A null or empty badge URL hides the badge view and leaves no pending target.
                if (channelBean.subscriptIcon.isNullOrEmpty()) {
                    ViewVisibilityUtil.applyVisibility(subscriptIcon, View.GONE)
                } else {
                    ViewVisibilityUtil.applyVisibility(subscriptIcon, View.VISIBLE)
                    data.subscriptTarget = Glide.with(context)
                        .load(channelBean.subscriptIcon)
                        .into(StudyShareImageTarget(data))
                }
                data.itemView.setOnClickListener(
                    StudyShareClickListener(this, position)
                )
                // The last item gets a smaller right padding
                if (position + 1 == list.size) {
                    // For example, with 5 channels only position 4 gets 16dp, and positions 0 to 3
                    // get 20dp.
                    container.setPadding(0, 0, DisplayUtils.dpToPx(context, 16f), 0)
                } else {
                    container.setPadding(0, 0, DisplayUtils.dpToPx(context, 20f), 0)
                }
            }
        }

    }

    override fun getItemCount(): Int {
        // A null list reports zero items, so no rows are bound.
        return channels?.size ?: 0
    }
}
