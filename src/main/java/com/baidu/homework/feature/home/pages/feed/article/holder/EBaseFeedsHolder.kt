/*
 * Base class for article feed row holders: the constructor inflates the given layout into the
 * parent without attaching it, and each subclass fills the row from a FeedItem in bindData.
 */
package com.baidu.homework.feature.home.pages.feed.article.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dradenor.parent.stat.log
import app.feed2.FeedItem

abstract class EBaseFeedsHolder(
    val mContext: Context, group: ViewGroup, layoutRes: Int
) : RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(layoutRes, group, false)) {

    abstract fun bindData(position: Int, item: FeedItem)

    /**
     * Sends event FA4_023 with key BoxIconTitle. A null title is logged as an empty string.
     */
    fun logBoxIconTitle23(title: String?) {
        log("FA4_023", "BoxIconTitle", title ?: "")
    }

    fun logBoxIconTitle22(title: String?) {
        log("FA4_022", "BoxIconTitle", title ?: "")
    }

}
