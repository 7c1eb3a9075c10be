/*
 * A RecyclerView adapter that shows up to three picked photo Items, each with a tap-to-preview
 * action and a delete button. addItems appends (capped at three in total), updateItems replaces
 * the contents with at most three, and clearData empties the list; each of these redraws the whole
 * list. Taps and deletes first log a statistics event that carries the id set through
 * setContentId. When a delete empties the list and a listener is set, that listener must be a
 * BookDetailCallbackHandler whose target is a ShortVideoActivity, or the casts throw.
 */
package com.syronix.homework.video.clip.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.core.parser.StatTextHelper
import androidx.recyclerview.widget.RecyclerView

import com.baidu.homework.activity.midario.fragment.BookDetailCallbackHandler
import com.bumptech.glide.Glide
import com.zhihu.matisse.internal.entity.Item
import com.zhihu.matisse.ui.PicturePreviewActivity
import com.syronix.homework.video.clip.R
import com.syronix.homework.video.clip.ui.activity.ShortVideoActivity


import app.stat2.StatisticsLogger

class CommentPhotoListAdapter(private val context: Context?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The backing list; the data getter returns this same instance, so edits made through it
     * change what the adapter shows without any notify call.
     */
    private val mOptions: java.util.ArrayList<Item> = java.util.ArrayList()

    /**
     * -1 means no position; updateItems stores the caller's position here and clearData resets it.
     */
    private var itemPosition: Int = -1
    private var contentId: String? = null
    private var listEmptyListener: OnListEmptyListener? = null



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A null context passed to the constructor throws here, on the first row created.
        val view = LayoutInflater.from(context!!).inflate(R.layout.homework_video_clip_adapter_comment_photo, parent, false)
        return PhotoViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mOptions.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PhotoViewHolder) {
            if (position < mOptions.size) {
                val data = mOptions[position]
                if (context != null) {
                    holder.icon?.let {
                        Glide.with(context).load(data.uri).into(it)
                    }
                }
                // The listener captures the bound Item rather than the position, so preview opens
                // the right photo even after earlier deletions shift rows.
                holder.itemView.setOnClickListener {
                    StatisticsLogger.logEvent(
                        "F5E_032",
                        100,
                        "content_id",
                        contentId,
                        "gradeid",
                        StatTextHelper.b()
                    )
                    // Preview needs an Activity to start for a result; with a plain Context the
                    // tap only logs the event.
                    if (context != null && context is Activity) {
                        context.startActivityForResult(
                            PicturePreviewActivity.createIntent(context, data.uri),
                            100012
                        )
                    }
                }
                holder.deleteIcon?.let {
                    it.setOnClickListener {
                        StatisticsLogger.logEvent(
                            "F5E_033",
                            100,
                            "content_id",
                            contentId,
                            "gradeid",
                            StatTextHelper.b()
                        )
                        // Removes by equality the Item captured at bind time, so it still removes
                        // the right entry after other rows moved.
                        mOptions.remove(data)
                        if (mOptions.isEmpty() && listEmptyListener != null) {
                            ShortVideoActivity.onPhotoListEmpty(
                                (listEmptyListener as BookDetailCallbackHandler).target as ShortVideoActivity
                            )
                        }
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    fun addItems(options: List<Item>?) {
        if (options  != null) {
            // at most three photos in total
            val vs = options.take(3-mOptions.size)
            vs?.let {
                mOptions.addAll(it)
            }
        }
        // Runs even when options is null, which then only redraws the current list.
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(position: Int, options: List<Item>?) {
        itemPosition = position
        mOptions.clear()
        if (options  != null) {
            // A replace rather than an append: five offered Items keep only the first three.
            val vs = options.take(3)
            vs?.let {
                mOptions.addAll(it)
            }
        }
        notifyDataSetChanged()
    }

    fun clearData() {
        itemPosition = -1
        mOptions.clear()
        notifyDataSetChanged()
    }

    val data: ArrayList<Item>
        get() = mOptions

    fun setListEmptyListener(listEmptyListener: OnListEmptyListener?) {
        this.listEmptyListener = listEmptyListener
    }

    fun setContentId(contentId: String?) {
        this.contentId = contentId
    }
}
